/*
 * Handles the result of a SafClient check and either lets PaymentManager proceed or reports a
 * failure through BillingCallback. On result 0 it starts the client, runs check, and routes the
 * outcome. reportResult chooses the failure callback from the manager's current step. The static
 * safPassed flag keeps the latest verdict for the whole process.
 */
package unnamed;

import android.content.Context;

/**
 * Saf监听，处理检查结果，是SafCallback接口的实现类。
 */
public final class SafResultHandler implements SafCallback {
    private Context context;
    /**
     * The flag is static and shared by all instances. It is set true on result 0, reset to false
     * by check codes -300 and -400, and left true by -500.
     */
    public static boolean safPassed = false;
    private BillingCallback payCallback;
    private SafClient safClient;
    private MarkStepHandler stepHandler;
    private PaymentManager paymentManager;


    public SafResultHandler(final Context context,
                            PaymentManager paymentManager, BillingCallback payCallback,
                            SafClient safClient, MarkStepHandler stepHandler) {
        this.context = context;
        this.payCallback = payCallback;
        this.safClient = safClient;
        this.stepHandler = stepHandler;
        this.paymentManager = paymentManager;
    }

    /**
     * Clears PaymentManager.inProgress, then maps the step to a callback: 2 gives
     * onQueryFinish(514), 3 gives onBillingFinish(435), 4 gives onQueryFinish(470), and 1 or any
     * other step gives onInitFinish(223).
     */
    private void reportResult(int initResult) {
        PaymentManager.inProgress = false;

        switch (initResult) {
            default:
                payCallback.onInitFinish(223);
                return;
            case 1:
                payCallback.onInitFinish(223);
                return;
            case 2:
                payCallback.onQueryFinish(514, null);
                return;
            case 3:
                payCallback.onBillingFinish(435, null);
                return;
            case 4:
                payCallback.onQueryFinish(470, null);
                return;
        }
    }

    /**
     * Saf监听，处理检查结果，是SafCallback接口的实现方法。
     */
    @Override
    public final void onResult(int safResult) {
        String mPackageName = safClient.getPackageName();
        paymentManager.setPackageName(mPackageName);


        // Result 2 only stops the client, and any result other than 0 or 2 returns without
        // stopping it.
        switch (safResult) {
            case 0:
                safPassed = true;
                if (safClient != null)
                    safClient.start(IntentActions.SAF_ACTION);

                final Context context1 = context;
                // The step is read before check runs and is passed to reportResult when the check
                // fails.
                final int step = paymentManager.getStep();
                int checkresult = safClient.check(IntentActions.SAF_ACTION);

                Logger2.debug("SAFListener", "checkresult=" + checkresult);

                // A check code of 0, or any nonzero code not listed below, falls through to
                // proceed. Codes -300, -400 and -500 report failure through reportResult, while
                // -200 ends without reporting or proceeding.
                if (checkresult == 0) {
                    Logger2.debug("SAFListener", "package name=" + mPackageName);
                } else {
                    if (checkresult == -300) {
                        safPassed = false;
                        reportResult(step);
                        break;
                    }

                    if (checkresult == -500) {
                        safPassed = true;
                        reportResult(step);
                        break;
                    }

                    if (checkresult == -200) {
                        break;
                    }

                    if (checkresult == -400) {
                        safPassed = false;
                        reportResult(step);
                        break;
                    }
                }
                paymentManager.proceed(context1);
                break;

            case 2:
                break;

            default:
                return;
        }

        // The client is stopped after result 0, whatever check returned, and after result 2.
        safClient.stop();

    }


}
