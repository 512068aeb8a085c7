/*
 * Dispatches messages for the PaymentManager on the handler's thread. Code 9 merges an incoming
 * order into the manager's callback, settles the priority and runs the manager's current step.
 * Code 2 attaches a signature before passing the result on. Codes 0, 1, 3 and 5 hide progress and
 * close everything, code 8 shows msg.obj as a short toast, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ServiceHandler extends Handler {
	
	final PaymentManager service;

	ServiceHandler(PaymentManager service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
			DialogCallback result = (DialogCallback) msg.obj;
			service.callback.merge(result.copy());
			// A blank priority in the merged callback is replaced by the freshly loaded static
			// value, while a non-blank one overwrites the static value so later orders reuse it.
			if (service.callback.priority == null
					|| service.callback.priority.trim().length() <= 0) {
				service.loadPriority();
				service.callback.priority = PaymentManager.priority;
			} else {
				PaymentManager.priority = service.callback.priority;
			}

			MarkStepHandler runnable = new MarkStepHandler(
					service, service.callback);
			runnable.runStep(service.context, service.step);
			break;
		case 2:
			DialogCallback dialogResult = (DialogCallback) msg.obj;
			// Only results with a non-blank orderId are signed. The signature error is stored
			// either way, and a nonzero error sets resultCode 400 in place of the signature.
			if (dialogResult.orderId != null
					&& dialogResult.orderId.trim().length() > 0) {
				String signature = SignatureHelper.getSignature();
				int lastError = SignatureHelper.getLastError();
				dialogResult.signatureError = lastError;
				if (lastError == 0) {
					dialogResult.signature = signature;
				} else
					dialogResult.resultCode = 400;
			}
			service.handleResult(dialogResult);
			break;
		case 0:
			service.hideProgress();
			AppUtil.closeAll();
			break;
		case 1:
			service.hideProgress();
			AppUtil.closeAll();
			break;
		case 5:
			service.hideProgress();
			AppUtil.closeAll();
			break;
		case 8:
			Toast.makeText(service.context, (String) msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			service.hideProgress();
			AppUtil.closeAll();
			break;
		}
	}
}
