/*
 * Keeps one field for each kind of payment dialog, plus the parameter objects last used to open
 * them. showPurchase, showResult and showPay first copy their arguments into a fresh params
 * object, and showInfo has none. Then, unless the activity is finishing, each method builds or
 * reuses its dialog and shows it. The shared progress dialog is hidden at those points, but the
 * info, result and pay screens leave it up for codes 403, 404 and 115. Dialogs call back into the
 * manager, for example ResultDialog.dismiss calls dismissPurchase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public final class DialogManager {
    public LoadingDialog progressDialog;
    public CaptchaPurchaseDialog purchaseDialog;
    public PurchaseDialog payDialog;
    public WebViewDialog infoDialog;
    public ResultDialog resultDialog;
    public SplashDialog confirmDialog;
    
    public PurchaseParams purchaseParams;
    public ResultParams resultParams;
    public ShowPayParams payParams;

    /**
     * Does nothing when no progress dialog was ever created or it is already hidden, so callers
     * can call it repeatedly.
     */
    public final void dismissProgress() {
	if(progressDialog != null && progressDialog.isShowing()) {
	    progressDialog.dismiss();
	}
    }
    
    /**
     * The arguments go into purchaseParams before the isFinishing check, so they are recorded even
     * when nothing is shown.
     */
    public final void showPurchase(Activity activity, PayParams2 params, DialogCallback config) {
	this.purchaseParams = new PurchaseParams(this, (byte)0);
	this.purchaseParams.payInfo = params;
	this.purchaseParams.context = activity;
	this.purchaseParams.config = config;

	if(!activity.isFinishing()) {
	    // The existing dialog is reused only when it belongs to this same activity, and it is then
	    // refreshed with the new params. A dialog bound to another activity is replaced.
	    if(purchaseDialog == null || purchaseDialog.getContext() != activity) {
		purchaseDialog = new CaptchaPurchaseDialog(activity, params, config, this);
	    }else{
		purchaseDialog.updateParams(params);
	    }	
	    purchaseDialog.show();
	    // Progress is hidden only after the purchase dialog has been shown.
	    if(progressDialog != null && progressDialog.isShowing())
		progressDialog.dismiss();
	}
    }

    public final void showProgress(Context context) {
	// The context is cast to Activity, so a non-Activity context throws ClassCastException;
	// showInfo, showResult and showPay do the same.
	if(!((Activity)context).isFinishing()) {
	    // A new LoadingDialog is made when none exists or when getOwnerActivity differs from the
	    // given context.
	    if(progressDialog == null || progressDialog.getOwnerActivity() != context) {
		progressDialog = new LoadingDialog(context);
	    }
	    // show is skipped when the dialog is already visible, so repeated calls do not reshow it.
	    if(!progressDialog.isShowing())
		progressDialog.show();
	}
    }

    public final void showInfo(Context context, int code, String message, PurchaseCallback returnObject,
	    Handler handler, Handler handler1, HashMap extras, DialogCallback config) {
	// Unlike showPurchase, this builds a new WebViewDialog on every call.
	if(!((Activity)context).isFinishing()) {
	    if(code != 403&&
		    code != 404 && code != 115)
		if(progressDialog != null && progressDialog.isShowing())
		    progressDialog.dismiss();
	    infoDialog = new WebViewDialog(context, returnObject, handler, handler1,
		    message, code, extras, config, this);
	    infoDialog.show();
	}
    }

    public final void showResult(Context context, int code, PurchaseCallback returnObject,
	    Handler successHandler, Handler failHandler, HashMap returnParams, DialogCallback config) {
	    
	// Every argument is stored in resultParams before the isFinishing check, so the last request
	// is kept even when the activity is closing.
	this.resultParams = new ResultParams(this, (byte)0);
	this.resultParams.code = code;
	this.resultParams.context = context;
	this.resultParams.config = config;
	this.resultParams.returnObject = returnObject;
	this.resultParams.handler = successHandler;
	this.resultParams.handler1 = failHandler;
	this.resultParams.extras = returnParams;	
	    
	    
	if(!((Activity)context).isFinishing()) {
	    if(code != 403 && code != 404 && code != 115)
		if(progressDialog != null && progressDialog.isShowing())
		    progressDialog.dismiss();
	    resultDialog = new ResultDialog(context, returnObject, successHandler, failHandler, code, returnParams, config, this);
	    resultDialog.show();
	}
    }

    public final void showPay(Context context, int code, PurchaseCallback returnObject,
	    Handler successHandler, Handler failHandler, DialogCallback config, PayParams2 payInfo) {
	this.payParams = new ShowPayParams(this, (byte)0);
	this.payParams.payInfo = payInfo;
	this.payParams.code = code;
	this.payParams.context = context;
	this.payParams.config = config;
	this.payParams.returnObject = returnObject;
	this.payParams.handler = successHandler;
	this.payParams.handler1 = failHandler;

	if(!((Activity)context).isFinishing()) {
	    if(code != 403 && code != 404 && code != 115)
		if(progressDialog != null && progressDialog.isShowing())
		    progressDialog.dismiss();
	    payDialog = new PurchaseDialog(
		    (Activity)context, successHandler, failHandler, returnObject, payInfo, config, this);
	    // Code 1 marks the new pay dialog as already purchased before it is shown.
	    if(1 == code)
		payDialog.alreadyPurchased = true;
	    payDialog.show();
	}
    }

    /**
     * Only hides the dialog; the instance stays in purchaseDialog so showPurchase can reuse it for
     * the same activity.
     */
    public final void dismissPurchase() {
	if(purchaseDialog != null && purchaseDialog.isShowing())
	    purchaseDialog.dismiss();
    }

}
