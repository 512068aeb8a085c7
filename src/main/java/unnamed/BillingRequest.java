package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.StringWriter;

import mm.purchasesdk.fingerprint.IdentifyApp;

import org.xmlpull.v1.XmlSerializer;

public class BillingRequest extends RequestBuilder {
	private final String TAG = BillingRequest.class.getSimpleName();

	private String sessionId;
	private String statusCode = "0";
	private String checkId;
	private String checkAnswer;
	private String password;
	private String randomPwd = " ";
	private boolean needPasswd = false;
	private boolean needInput = false;
	private boolean multiSubs = false;
	private int orderCount = 1;
	private String dynamicMark;
	private int errorCode;

	public final void setSessionId(String paramString) {
		this.sessionId = paramString;
	}

	public final void setCheckId(String paramString) {
		this.checkId = paramString;
	}

	public final void setCheckAnswer(String paramString) {
		this.checkAnswer = paramString;
	}

	public final void setPassword(String paramString) {
		this.password = paramString;
	}

	public final void setNeedInput(boolean paramBoolean) {
		this.needInput = paramBoolean;
	}

	public final void setNeedPasswd(boolean paramBoolean) {
		this.needPasswd = paramBoolean;
	}

	public final void setDynamicMark(String paramString) {
		this.dynamicMark = paramString;
	}

	public final void setMultiSubs(boolean paramBoolean) {
		this.multiSubs = paramBoolean;
	}

	public final void setRandomPwd(String paramString) {
		this.randomPwd = paramString;
	}

	public final void setOrderCount(int paramInt) {
		this.orderCount = paramInt;
	}

	/**
	 * 拼接请求报文
	 */
	@Override
	public final String buildRequest(Context paramContext,
			DialogCallback paramDialogCallback) {

		String str = null;

		XmlSerializer localXmlSerializer = Xml.newSerializer();
		StringWriter localStringWriter = new StringWriter();
		try {
			localXmlSerializer.setOutput(localStringWriter);
			localXmlSerializer.startDocument("UTF-8", Boolean.valueOf(true));
			localXmlSerializer.startTag("", "Trusted3SubscribeReq");

			// 类型
			localXmlSerializer.startTag("", "MsgType");
			localXmlSerializer.text("Trusted3SubscribeReq");
			localXmlSerializer.endTag("", "MsgType");

			// 版本号
			localXmlSerializer.startTag("", "Version");
			localXmlSerializer.text(paramDialogCallback.version);
			localXmlSerializer.endTag("", "Version");

			// 会话ID
			localXmlSerializer.startTag("", "SessionID");
			localXmlSerializer.text(this.sessionId);
			localXmlSerializer.endTag("", "SessionID");

			// AppID
			localXmlSerializer.startTag("", "AppID");
			localXmlSerializer.text(paramDialogCallback.appId);
			localXmlSerializer.endTag("", "AppID");

			// BracketID
			localXmlSerializer.startTag("", "BracketID");
			localXmlSerializer.text("");
			localXmlSerializer.endTag("", "BracketID");

			// PayCode
			localXmlSerializer.startTag("", "PayCode");
			localXmlSerializer.text(paramDialogCallback.payCode);
			localXmlSerializer.endTag("", "PayCode");

			// CheckID
			localXmlSerializer.startTag("", "CheckID");
			localXmlSerializer.text(this.checkId);
			localXmlSerializer.endTag("", "CheckID");

			// CheckAnswer
			localXmlSerializer.startTag("", "CheckAnswer");
			localXmlSerializer.text(this.checkAnswer);
			localXmlSerializer.endTag("", "CheckAnswer");

			// PayPwd
			localXmlSerializer.startTag("", "PayPwd");

			localXmlSerializer.text(IdentifyApp.encryptPassword(this.password,
					this.sessionId));

			localXmlSerializer.endTag("", "PayPwd");

			// SubsNumb
			localXmlSerializer.startTag("", "SubsNumb");
			localXmlSerializer.text(String.valueOf(this.orderCount));
			localXmlSerializer.endTag("", "SubsNumb");

			// RandomPwd
			localXmlSerializer.startTag("", "RandomPwd");
			localXmlSerializer.text(this.randomPwd == null ? "" : this.randomPwd);
			localXmlSerializer.endTag("", "RandomPwd");

			// DynamicMark
			localXmlSerializer.startTag("", "DynamicMark");
			localXmlSerializer.text(this.dynamicMark);
			localXmlSerializer.endTag("", "DynamicMark");

			// NetInfo
			localXmlSerializer.startTag("", "NetInfo");
			localXmlSerializer.text(AppUtil.getNetInfo(paramContext));
			localXmlSerializer.endTag("", "NetInfo");

			localXmlSerializer.startTag("", "programHash");
			localXmlSerializer.text("");
			localXmlSerializer.endTag("", "programHash");

			// imsi/imei
			localXmlSerializer.startTag("", "imsi");
			localXmlSerializer.text(AppUtil.getImsi());
			localXmlSerializer.endTag("", "imsi");
			localXmlSerializer.startTag("", "imei");
			localXmlSerializer.text(AppUtil.getImei());
			localXmlSerializer.endTag("", "imei");

			// ChannelID
			localXmlSerializer.startTag("", "ChannelID");
			localXmlSerializer.text(paramDialogCallback.channelId);
			localXmlSerializer.endTag("", "ChannelID");

			// PayWay
			localXmlSerializer.startTag("", "PayWay");
			localXmlSerializer.text(AppUtil.getPayWay());
			localXmlSerializer.endTag("", "PayWay");

			// UserType
			localXmlSerializer.startTag("", "UserType");
			localXmlSerializer.text(AppUtil.getUserType());
			localXmlSerializer.endTag("", "UserType");

			// SIG
			if (AppUtil.useUserSignature() && !AppUtil.isUserSignatureDisabled()) {
				localXmlSerializer.startTag("", "sidSignature");
				localXmlSerializer.text(signView.getUserSignature());
				localXmlSerializer.endTag("", "sidSignature");
			} else {
				localXmlSerializer.startTag("", "sidSignature");
				localXmlSerializer.text(SignatureUtil.getSidSignature(paramContext, null, paramDialogCallback.appKey));
				localXmlSerializer.endTag("", "sidSignature");
			}

			localXmlSerializer.endTag("", "Trusted3SubscribeReq");
			localXmlSerializer.endDocument();

		} catch (Exception e) {

			SdkLogger.logException(TAG, "create BillingRequest xml file failed!!", e);

			this.errorCode = 117;
			return str;
		}

		str = localStringWriter.toString();

		return str;
	}

	/**
	 * Sends this request for appId and payCode to the billing server. Returns the server's
	 * return code, or 110 when it can't be reached or read.
	 */
	public final int send(Context context, String appId, String payCode, DialogCallback info) {
		try {
			org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(AppUtil.getVerifyUrl(context));
			post.setEntity(new org.apache.http.entity.StringEntity(buildRequest(context, info), "UTF-8"));
			String body = org.apache.http.util.EntityUtils.toString(DeviceUtil.createHttpClient(context).execute(post).getEntity(), "utf-8");
			BillingResponse response = new BillingResponse();
			response.parseResponse(body, info);
			return Integer.parseInt(response.returnCode);
		} catch (Exception e) {
			SdkLogger.debug(TAG, "charge request failed", e);
			return 110;
		}
	}
}
