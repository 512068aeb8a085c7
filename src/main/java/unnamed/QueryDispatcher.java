/*
 * Runs an order-id lookup first against a local SQLite store and then against a remote query,
 * sharing one OrderQueryResponse and the caller's DialogCallback between them. Both stores are
 * consulted in that order even if the first succeeds. The error code from the last one wins, and
 * it is written back to ErrorCodes and returned.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import mm.purchasesdk.core.error.PurchaseException;

public class QueryDispatcher
{
    private static final String logTag;
    
    static
    {
        logTag = QueryDispatcher.class.getSimpleName();
    }
    
    public static int dispatchQueries(final Context context, final DialogCallback dialogCallback)
    {
        final ArrayList<OrderStore> list = new ArrayList<OrderStore>();
        list.add(new SqliteOrderStore(context));
        list.add(new RemoteOrderQuery(context));
        final OrderQueryResponse orderQueryResponse = new OrderQueryResponse();
        int errorCode = 0;
        final Iterator<OrderStore> iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                final OrderStore orderStore = iterator.next();
                try {
                    orderStore.getVerifiedOrderId((SdkResponse)orderQueryResponse, dialogCallback);
                    // A store reports its outcome through the global ErrorCodes value rather than
                    // its return value, so that value is read back right after the call.
                    errorCode = ErrorCodes.getErrorCode();
                }
                catch (PurchaseException exception) {
                    Logger2.error(QueryDispatcher.logTag, "load query failure: " + exception.errorCode);
                    errorCode = exception.errorCode;
                }
            }
            else {
                Logger2.debug(QueryDispatcher.logTag, "queryOrderId retCode =" + errorCode);
                ErrorCodes.setErrorCode(errorCode);
                break;
            }
        }
        return errorCode;
    }
}
