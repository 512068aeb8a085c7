package unnamed;

/** A purchase licence as the billing server issues it (MM_User_Authorization). */
public final class UserAuthorization {
	public String imei;
	public String imsi;
	public String mobilePhone;
	public String appUid;
	public String contentId;
	public String payCode;
	public String orderTime;
	public long notBefore;
	public long notAfter;
	public String digestAlg;
	public String digest;
	public String timestamp;
	public String signatureValue;
}
