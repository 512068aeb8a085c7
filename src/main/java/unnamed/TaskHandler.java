/*
 * Dispatches PurchaseManager work messages on the handler's thread. message.what selects the step,
 * and arg1 carries a result code. That code is stored on the PurchaseCallback passed in obj before
 * the matching PaymentSdk or callback method runs with the owner's context, handlers, task thread
 * and callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    /**
     * owner.taskThread must be non-null for codes 0 to 5 and 7, since each of those branches reads
     * it.
     */
    final PurchaseManager owner;

    TaskHandler(PurchaseManager purchaseManager) {
        owner = purchaseManager;
    }

    @Override
    public final void handleMessage(Message message) {

        int msgWhat = message.arg1;

        // obj must be a PurchaseCallback: any other type throws ClassCastException, and null fails
        // on setCode.
        PurchaseCallback msgObjCallback = (PurchaseCallback) message.obj;

        msgObjCallback.setCode(msgWhat);

        switch (message.what) {
        case 0:
            PaymentSdk.sendInitResult(owner.taskHandler, msgObjCallback, msgWhat,
                    owner.taskThread, owner.taskThread.getOrderInfo());

            break;

        case 5:
            Logger2.debug(PurchaseManager.TAG, "mTaskThread.getInfo() = "
                    + owner.taskThread.getOrderInfo());

            msgObjCallback.onBillingFinish(owner.taskThread.getOrderInfo(), owner.context,
                    owner.callback);

            break;

        case 1:
            PaymentSdk.notifyOrderStatus(msgObjCallback, msgWhat,
                    owner.taskThread.getOrderInfo());

            break;
        case 2:
            PaymentSdk.handlePurchase(owner.context, owner.taskHandler, owner.uiHandler,
                    msgObjCallback, msgWhat, owner.taskThread.getOrderInfo(), owner.taskThread,
                    owner.callback);

            break;
        case 3:
            msgObjCallback.onStepFinish(owner.taskThread, msgWhat);

            break;
        case 7:
            PaymentSdk.startPurchase(owner.context, owner.taskHandler, owner.uiHandler,
                    msgObjCallback, msgWhat, owner.taskThread, owner.callback);

            break;
        case 4:
            PaymentSdk.submitTask(owner.taskThread, owner.callback);
            break;
        // Other codes only set the code on the callback before the base handler runs.
        default: {
            break;
        }

        }
        super.handleMessage(message);
    }
}
