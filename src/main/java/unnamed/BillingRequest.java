/*
 * Builds the XML subscription request for a billing round and can post it to the verify URL. The
 * setters hold per-attempt values; in BillingProcessor they are filled from the caller's Bundle.
 * buildRequest merges these values with app data from the DialogCallback and device data from
 * AppUtil into a Trusted3SubscribeReq document. send builds that document, posts it over HTTP,
 * parses the reply into a fresh BillingResponse and returns its return code.
 */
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
	/**
	 * Defaults to a single space; a null set later is written as an empty RandomPwd element.
	 */
	private String randomPwd = " ";
	private boolean needPasswd = false;
	private boolean needInput = false;
	private boolean multiSubs = false;
	/**
	 * Defaults to 1 and is written as SubsNumb in decimal; no range check is done here.
	 */
	private int orderCount = 1;
	private String dynamicMark;
	/**
	 * Set to 117 when buildRequest fails; nothing here resets it, so a later successful build
	 * leaves the old value.
	 */
	private int errorCode;

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	public final void setCheckAnswer(String checkAnswer) {
		this.checkAnswer = checkAnswer;
	}

	public final void setPassword(String password) {
		this.password = password;
	}

	public final void setNeedInput(boolean needInput) {
		this.needInput = needInput;
	}

	public final void setNeedPasswd(boolean needPasswd) {
		this.needPasswd = needPasswd;
	}

	public final void setDynamicMark(String dynamicMark) {
		this.dynamicMark = dynamicMark;
	}

	public final void setMultiSubs(boolean multiSubs) {
		this.multiSubs = multiSubs;
	}

	public final void setRandomPwd(String randomPwd) {
		this.randomPwd = randomPwd;
	}

	public final void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	/**
	 * 拼接请求报文
	 */
	@Override
	public final String buildRequest(Context context,
			DialogCallback callback) {

		String xml = null;

		// Android's serializer writes into the StringWriter, whose text becomes the request only
		// after endDocument has run without error.
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", Boolean.valueOf(true));
			// The element order under the root is fixed by the sequence of calls below, and every
			// element uses an empty namespace.
			serializer.startTag("", "Trusted3SubscribeReq");

			// 类型
			serializer.startTag("", "MsgType");
			// MsgType repeats the root element's name.
			serializer.text("Trusted3SubscribeReq");
			serializer.endTag("", "MsgType");

			// 版本号
			serializer.startTag("", "Version");
			serializer.text(callback.version);
			serializer.endTag("", "Version");

			// 会话ID
			serializer.startTag("", "SessionID");
			serializer.text(this.sessionId);
			serializer.endTag("", "SessionID");

			// AppID
			serializer.startTag("", "AppID");
			serializer.text(callback.appId);
			serializer.endTag("", "AppID");

			// BracketID
			serializer.startTag("", "BracketID");
			serializer.text("");
			serializer.endTag("", "BracketID");

			// PayCode
			serializer.startTag("", "PayCode");
			serializer.text(callback.payCode);
			serializer.endTag("", "PayCode");

			// CheckID
			serializer.startTag("", "CheckID");
			serializer.text(this.checkId);
			serializer.endTag("", "CheckID");

			// CheckAnswer
			serializer.startTag("", "CheckAnswer");
			serializer.text(this.checkAnswer);
			serializer.endTag("", "CheckAnswer");

			// PayPwd
			serializer.startTag("", "PayPwd");

			// The password is not sent as set: encryptPassword combines it with the session id.
			// setSessionId must therefore be called before building so that PayPwd is tied to this
			// session.
			serializer.text(IdentifyApp.encryptPassword(this.password,
					this.sessionId));

			serializer.endTag("", "PayPwd");

			// SubsNumb
			serializer.startTag("", "SubsNumb");
			serializer.text(String.valueOf(this.orderCount));
			serializer.endTag("", "SubsNumb");

			// RandomPwd
			serializer.startTag("", "RandomPwd");
			serializer.text(this.randomPwd == null ? "" : this.randomPwd);
			serializer.endTag("", "RandomPwd");

			// DynamicMark
			serializer.startTag("", "DynamicMark");
			serializer.text(this.dynamicMark);
			serializer.endTag("", "DynamicMark");

			// NetInfo
			serializer.startTag("", "NetInfo");
			// NetInfo, imsi, imei, PayWay and UserType are read from AppUtil at build time, not
			// from fields of this object.
			serializer.text(AppUtil.getNetInfo(context));
			serializer.endTag("", "NetInfo");

			serializer.startTag("", "programHash");
			serializer.text("");
			serializer.endTag("", "programHash");

			// imsi/imei
			serializer.startTag("", "imsi");
			serializer.text(AppUtil.getImsi());
			serializer.endTag("", "imsi");
			serializer.startTag("", "imei");
			serializer.text(AppUtil.getImei());
			serializer.endTag("", "imei");

			// ChannelID
			serializer.startTag("", "ChannelID");
			serializer.text(callback.channelId);
			serializer.endTag("", "ChannelID");

			// PayWay
			serializer.startTag("", "PayWay");
			serializer.text(AppUtil.getPayWay());
			serializer.endTag("", "PayWay");

			// UserType
			serializer.startTag("", "UserType");
			serializer.text(AppUtil.getUserType());
			serializer.endTag("", "UserType");

			// SIG
			if (AppUtil.useUserSignature() && !AppUtil.isUserSignatureDisabled()) {
				serializer.startTag("", "sidSignature");
				serializer.text(signView.getUserSignature());
				serializer.endTag("", "sidSignature");
			} else {
				serializer.startTag("", "sidSignature");
				serializer.text(SignatureUtil.getSidSignature(context, null, callback.appKey));
				serializer.endTag("", "sidSignature");
			}

			serializer.endTag("", "Trusted3SubscribeReq");
			serializer.endDocument();

		} catch (Exception e) {

			Logger2.logException(TAG, "create BillingRequest xml file failed!!", e);

			// Any failure while writing returns null instead of partial XML and records 117.
			this.errorCode = 117;
			return xml;
		}

		xml = writer.toString();

		return xml;
	}

	/**
	 * Sends this request for appId and payCode to the billing server. Returns the server's
	 * return code, or 110 when it can't be reached or read.
	 */
	public final int send(Context context, String appId, String payCode, DialogCallback info) {
		try {
			// The body is built anew on each call, so the current setter values and device state
			// are used.
			org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(AppUtil.getVerifyUrl(context));
			post.setEntity(new org.apache.http.entity.StringEntity(buildRequest(context, info), "UTF-8"));
			// Network, HTTP and parse errors all fall to the catch below. So does a reply without
			// a numeric ReturnCode, because Integer.parseInt throws NumberFormatException.
			String body = org.apache.http.util.EntityUtils.toString(DeviceUtil.createHttpClient(context).execute(post).getEntity(), "utf-8");
			BillingResponse response = new BillingResponse();
			response.parseResponse(body, info);
			return Integer.parseInt(response.returnCode);
		} catch (Exception e) {
			Logger2.debug(TAG, "charge request failed", e);
			return 110;
		}
	}
}
