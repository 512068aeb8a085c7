/*
 * Payment back end contract: supplies named parameter maps and places an order from a flat string
 * map.
 */
package unnamed;

import java.util.Map;

public interface PaymentGateway {
	Map<String, Map<String, String>> getPayParameters();

	void order(Map<String, String> params);
}
