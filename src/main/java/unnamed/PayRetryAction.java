/*
 * Runs the same steps as PayCancelAction: record the amount for the pay type when the remind box
 * is checked, dismiss the dialog, then show an upgrade-needed message or finish the activity.
 */
package unnamed;

import safiap.framework.ui.UpdateHintActivity;

public final class PayRetryAction implements ActionListener {
    private int payType;
    private int amountOne;
    private int amountTwo;
    private UpdateHintActivity activity;

    public PayRetryAction(UpdateHintActivity activity, int payType, int amountOne,
            int amountTwo) {
        this.activity = activity;
        this.payType = payType;
        this.amountOne = amountOne;
        this.amountTwo = amountTwo;
    }

    @Override
    public final void onCancel() {
        UpdateHintActivity.getLogger().debug(
                "canceled ... , isChecked: "
                        + UpdateHintActivity.getDialog(activity).isRemindChecked());
        // Only a checked box leads to a record: type 30001 stores amountOne under FIRST_PAY_KEY,
        // type 30002 stores amountTwo under SECOND_PAY_KEY.
        if (UpdateHintActivity.getDialog(activity).isRemindChecked()) {
            if (payType == 30001) {
                PayStatistics.record(
                        activity, IntentActions.FIRST_PAY_KEY, amountOne);
            }
            if (payType == 30002) {
                PayStatistics.record(
                        activity, IntentActions.SECOND_PAY_KEY, amountTwo);
            }
        }

        UpdateHintActivity.getDialog(activity).dismiss();

        // With an upgrade required the activity stays open for the message; otherwise it closes.
        if (UpdateHintActivity.isUpgradeRequired(activity)) {
            UpdateHintActivity.showMessage(activity, "您需要升级后才能继续支付");
        } else {
            activity.finish();
        }
    }
}
