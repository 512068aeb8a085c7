/*
 * Handles the back and finish buttons of a WebViewDialog: it shows progress, records which button
 * was pressed, loads the dialog's pay mode and parameters into the controller and posts a message
 * carrying the controller to the dialog's handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

final class WebViewClickListener implements View.OnClickListener {

    final WebViewDialog owner;


    WebViewClickListener(WebViewDialog aOwner) {
        owner = aOwner;
    }

    @Override
    public void onClick(View v) {
        if (((Activity) owner.context).isFinishing()) {
            Logger2.logWarn("WebViewLayout", "Activity is finished!");
            return;
        }

        this.owner.callback.showProgress(owner.context);
        int id = v.getId();
        Message message = owner.handler.obtainMessage();
        switch (id) {
            // Ids come from WebViewDialog.buildContent, where 1 is back and 2 is finish; any other
            // id leaves the pending code unchanged.
            case 1:
                //点击了返回
                Logger2.log("WebViewLayout", "onClick KAlipayBackButtonType");
                PurchaseCallback.setPendingCode(1);
                break;
            case 2:
                //点击了完成
                Logger2.log("WebViewLayout", "onClick KAlipayFinishButtonType");
                PurchaseCallback.setPendingCode(2);
                break;
        }

        owner.controller.setCode(owner.payMode);
        owner.controller.setExtras(owner.params);
        AppUtil.setFlag(true);
        // The message goes to owner.handler with what and arg1 both set to 2 and the controller as
        // obj.
        message.what = 2;
        message.arg1 = 2;
        message.obj = owner.controller;
        message.sendToTarget();
    }
}
