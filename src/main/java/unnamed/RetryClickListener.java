/*
 * Resets a PurchaseDialog's phone-payment screen for a new attempt: it swaps the phone text and
 * button back to an edit field, then rebuilds the lower rows of the root layout as a code row, a
 * fresh confirm button, a notice built from the order's result message and the footer.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

final class RetryClickListener implements View.OnClickListener {

	final PurchaseDialog owner;
	
	RetryClickListener(PurchaseDialog aOwner){
		owner=aOwner;
	}

    @Override
    public void onClick(View v) {
        owner.phoneNumber = "";
        owner.phoneLayout.removeView(owner.phoneText);
        owner.phoneLayout.removeView(owner.phoneButton);
        // verified takes the old alreadyPurchased value before that flag is cleared; swapping
        // these two lines would always set it to false.
        owner.verified = owner.alreadyPurchased;
        owner.alreadyPurchased = false;
        owner.phoneLayout.addView(owner.phoneEdit);

        // All lower rows are removed first so that the re-added ones appear in order, with the
        // footer last.
        owner.rootLayout.removeView(owner.boughtLayout);
        owner.rootLayout.removeView(owner.buttonLayout);
        owner.rootLayout.removeView(owner.codeLayout);
        owner.rootLayout.removeView(owner.noticeLayout);
        owner.rootLayout.removeView(owner.footerView);
        View validationRow = owner.createCodeRow();
        owner.rootLayout.addView(validationRow);
        // A new Button is created on each retry and styled with the confirm listener.
        owner.confirmButton = new Button(owner.context);
        owner.rootLayout.addView(owner.styleButton(owner.confirmButton,
                owner.confirmClickListener,
                "确 认"));

        //支付成功提示
        String billingNotice = "欢迎您使用中国移动手机话费支付功能，支付成功后系统会向您发送提示短信，请注意查收.";
        AppUtil.showTip(billingNotice);
        AppUtil.reportOrder(owner.orderInfo.resultMsg);
        // billingNotice is a non-empty constant, so this always runs. The tip view shows
        // orderInfo.resultMsg.
        if (billingNotice.trim().length() != 0) {
            View tipView = PurchaseDialog.buildNoticeView(owner,
                    owner.orderInfo.resultMsg);
            owner.rootLayout.addView(tipView);
        }

        owner.rootLayout.addView(owner.footerView);
    }
}
