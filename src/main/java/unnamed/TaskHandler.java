package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class TaskHandler extends Handler {
    final PurchaseManager owner;

    TaskHandler(PurchaseManager paramPurchaseManager) {
        owner = paramPurchaseManager;
    }

    @Override
    public final void handleMessage(Message paramMessage) {

        int msgWhat = paramMessage.arg1;

        PurchaseCallback msgObjCallback = (PurchaseCallback) paramMessage.obj;

        msgObjCallback.setCode(msgWhat);

        switch (paramMessage.what) {
        case 0:
            PurchaseManager localPurchaseManager2 = owner;
            Handler localHandler2 = localPurchaseManager2.taskHandler;
            Handler localHandler3 = owner.uiHandler;
            PurchaseManager localPurchaseManager3 = owner;
            PaymentTaskThread localTaskThread3 = localPurchaseManager3.taskThread;
            Object localObject = localTaskThread3.getOrderInfo();
            PaymentSdk.sendInitResult(localHandler2,

                    msgObjCallback, msgWhat,

                    localPurchaseManager3.taskThread, (DialogCallback) localObject);

            break;

        case 5:
            SdkLogger.debug(PurchaseManager.TAG, "mTaskThread.getInfo() = "
                    + owner.taskThread.getOrderInfo());

            msgObjCallback.onBillingFinish(owner.taskThread.getOrderInfo(), owner.context,
                    owner.callback);

            break;

        case 1:
            PaymentSdk.notifyOrderStatus(msgObjCallback, msgWhat,
                    owner.taskThread.getOrderInfo());

            break;
        case 2:
            Context localContext7 = owner.context;
            Handler localHandler8 = owner.taskHandler;
            Handler localHandler9 = owner.uiHandler;
            int i8 = msgWhat;
            PaymentTaskThread localTaskThread10 = owner.taskThread;
            DialogCallback localObject12 = owner.taskThread.getOrderInfo();
            PurchaseManager localPurchaseManager9 = owner;
            DialogManager localIPurchaseListener7 = localPurchaseManager9.callback;
            PaymentSdk.handlePurchase(localContext7,
                            localHandler8,

                            localHandler9,

                            msgObjCallback,

                            i8,

                            localObject12,

                            localTaskThread10,

                            localIPurchaseListener7);

            break;
        case 3:
            msgObjCallback.onStepFinish(owner.taskThread, msgWhat);

            break;
        case 7:
            PurchaseManager localPurchaseManager7 = owner;
            Context localContext5 = localPurchaseManager7.context;
            PurchaseManager localPurchaseManager8 = owner;
            Handler localHandler6 = localPurchaseManager8.taskHandler;
            Handler localHandler7 = owner.uiHandler;

            PurchaseManager localPurchaseManager10 = owner;
            PaymentTaskThread localTaskThread8 = localPurchaseManager10.taskThread;
            PurchaseManager localPurchaseManager12 = owner;
            DialogManager localIPurchaseListener5 = localPurchaseManager12.callback;

            PaymentSdk.startPurchase(localContext5, localHandler6, localHandler7,
                    msgObjCallback, msgWhat, localTaskThread8,
                    localIPurchaseListener5);

            break;
        case 4:
            PurchaseManager localPurchaseManager5 = owner;
            PaymentTaskThread localTaskThread6 = localPurchaseManager5.taskThread;
            PurchaseManager localPurchaseManager6 = owner;
            DialogManager localIPurchaseListener3 = localPurchaseManager6.callback;
            PaymentSdk.submitTask(localTaskThread6, localIPurchaseListener3);
            break;
        default: {
            break;
        }

        }
        super.handleMessage(paramMessage);
    }
}
