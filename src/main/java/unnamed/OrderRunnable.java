/*
 * Wraps an order map so that whichever thread runs it hands the order to the activity's
 * payManager.
 */
package unnamed;

import com.ralvovia.minininja.android.MinininjaActivity;

import java.util.Map;

public final class OrderRunnable implements Runnable {
	final MinininjaActivity activity;
	
	private final Map order;
	
	public OrderRunnable(MinininjaActivity activity, Map order){
		this.activity = activity;
		this.order = order;
	}

	@Override
	public final void run() {
		activity.payManager.order(order);
		
	}

}
