/*
 * Plain holder of per-payment state passed by reference: worker and main-thread handlers, dialog
 * display settings, session and URL strings, and result fields, with no behavior of its own.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

public final class PayParams2
{
	public RequestData listener;
	public Handler mainHandler;
	public Handler workHandler;
	public boolean showDialog;
	public boolean cancelled = false;
	public String  message;
	public String  title;
	public Bitmap  icon;
	public int    mode = 1;
	public boolean closed = false;
	public Boolean autoClose = true;
	public boolean enabled = true;
	private Boolean loggedIn = false;
	public Boolean debugMode = false;
	private String userId = "";
	private String token = "";
	private String nonce = "";
	public String sessionId;
	public String payUrl;
	public String callbackUrl;
	public String payCode;
	/**
	 * These start as empty strings rather than null until a result is written.
	 */
	public String resultCode = "";
	public String resultMsg = "";
	public int orderCount;
	public boolean multiSubs;
	public String state;
}
