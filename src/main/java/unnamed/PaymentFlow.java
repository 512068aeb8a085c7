/*
 * Runs the remote order-status query and reports an int result code. Only the first store is
 * consulted, through an if rather than a loop. Statuses 105, 2 and 1 need the parsed paycode
 * result, which becomes the PayParams2 listener and is reported as 105; other statuses clear the
 * stored phone number and end with 709, and a store exception records and returns 110.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public class PaymentFlow {
    private static final String TAG = PaymentFlow.class.getSimpleName();

    public static int runFlow(Context context, PayParams2 payParams, DialogCallback params) {
        ArrayList stores = new ArrayList();
        stores.add(new RemoteOrderQuery(context));
        AuthRequestBuilder request = new AuthRequestBuilder();
        AuthResponseParser response = new AuthResponseParser();
        Iterator iterator = stores.iterator();

        if(iterator.hasNext()) {
            OrderStore store = (OrderStore)iterator.next();

            try {
                int status = store.getOrderStatus(request, response, params);
                if(105 == status || 2 == status || 1 == status) {
                    RequestData result = response.result;
                    if(result == null) {
                        ErrorCodes.setLastError(709);
                        return 709;
                    }

                    payParams.listener = result;
                    return 105;
                }

                (new SqliteOrderStore(context)).clearPhoneNum();
            } catch (mm.purchasesdk.core.h.e ex) {
                ErrorCodes.setLastError(110);
                return 110;
            }
        }

        return 709;
    }
}
