package unnamed;

/** The request for an SMS code; number is the purchase session it belongs to. */
public final class SmsRequest extends RequestBuilder {
	public String number;

	@Override
	public String toString() {
		return "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?><SmsCodeReq><MsgType>SmsCodeReq</MsgType><SessionID>"
				+ number + "</SessionID><IMSI>" + AppUtil.getImsi() + "</IMSI></SmsCodeReq>";
	}
}
