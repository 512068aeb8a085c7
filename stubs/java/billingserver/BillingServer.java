package billingserver;

import com.ralvovia.minininja.android.pay.MmCommodity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the carrier's billing server, which can't be had: a small HTTP server on this
 * machine answering the SDK's XML POSTs (RemoteOrderQuery) as an unpaid purchase.
 * Trusted3AuthReq and Trusted3AppQueryReq: not authorised (ReturnCode 2), with a new session, its
 * captcha image and the item's details (its price from the app's registered items).
 * Trusted3SubscribeReq: a wrong session or answer (the captcha, or the SMS code once one is sent)
 * is refused (ReturnCode 11); otherwise the order is not paid (ReturnCode 1), unless paid() says so,
 * when it answers 0 with no licence, which the SDK refuses. Trusted3QueryReq: not ordered (2).
 * SmsCodeReq: a new SMS code for the session (0).
 * Each answer ends with RespMd5 = md5(answer before the tag + app key), the key given to start.
 * main prints the setting that points the SDK at it.
 */
public class BillingServer implements HttpHandler {
	private final String appKey;
	/** Captcha answer of each session. */
	public final Map<String, String> captchas = new HashMap<String, String>();
	/** SMS code of each session. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Random random = new Random();

	public BillingServer(String appKey) {
		this.appKey = appKey;
	}

	/** Serves on the loopback address; port 0 takes a free port. Returns the server's URL. */
	public String start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		String url = new BillingServer(args.length > 1 ? args[1] : "YOUR_APP_KEY").start(
				args.length > 0 ? Integer.parseInt(args[0]) : 18711);
		System.out.println("-Dmmiap.server=" + url);
	}

	/** Whether the order is paid: never, here. */
	protected boolean paid(String appId, String payCode) {
		return false;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String request = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		Matcher type = Pattern.compile("<([A-Za-z0-9]+Req)>").matcher(request);
		String answer;
		try {
			answer = answer(type.find() ? type.group(1) : "", request);
		} catch (Exception e) {
			throw new IOException(e);
		}
		byte[] body = (answer + "<RespMd5>" + md5Hex((answer + appKey).getBytes("UTF-8")) + "</RespMd5>")
				.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String answer(String type, String request) throws Exception {
		String session = field(request, "SessionID");
		if (type.equals("Trusted3AuthReq") || type.equals("Trusted3AppQueryReq")) {
			session = "S" + System.nanoTime();
			String captcha = String.valueOf(1000 + random.nextInt(9000));
			captchas.put(session, captcha);
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + resp(type) + "><ReturnCode>2</ReturnCode>"
					+ "<SessionID>" + session + "</SessionID><CheckID>" + session + "</CheckID><CheckCode>"
					+ captchaImage(captcha) + "</CheckCode><PayPassStatus>0</PayPassStatus>"
					+ "<SmsCodeSwitch>1</SmsCodeSwitch><DynamicQuest></DynamicQuest><PaycodeInfo><type id=\"0\"/>"
					+ "<Item id=\"paycode\" name=\"计费代码\" value=\"" + field(request, "PayCode") + "\"/>"
					+ "<Item id=\"itemprice\" name=\"单价\" value=\"" + price(field(request, "PayCode")) + "元\"/>"
					+ "<Item id=\"itemcount\" name=\"数量\" value=\"1\"/></PaycodeInfo><PromptMsg></PromptMsg>"
					+ "<PromptUrl></PromptUrl></" + resp(type) + ">";
		}
		if (type.equals("Trusted3SubscribeReq")) {
			String code = "1";
			// Once an SMS code is sent, it is the answer instead of the captcha.
			String answer = smsCodes.containsKey(session) ? smsCodes.remove(session) : captchas.get(session);
			if (!captchas.containsKey(session) || !answer.equals(field(request, "CheckAnswer"))) {
				code = "11";
			} else if (paid(field(request, "AppID"), field(request, "PayCode"))) {
				code = "0";
			}
			captchas.remove(session);
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Trusted3SubscribeResp><ReturnCode>" + code
					+ "</ReturnCode><OrderID>" + (code.equals("0") ? "O" + System.nanoTime() : "")
					+ "</OrderID></Trusted3SubscribeResp>";
		}
		if (type.equals("SmsCodeReq")) {
			smsCodes.put(session, String.valueOf(100000 + random.nextInt(900000)));
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><SmsCodeResp><ReturnCode>0</ReturnCode></SmsCodeResp>";
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + resp(type) + "><ReturnCode>2</ReturnCode></"
				+ resp(type) + ">";
	}

	/** The price of a registered item, in yuan. */
	private static String price(String payCode) {
		for (MmCommodity item : MmCommodity.values())
			if (item.getCommodityInfo().code.equals(payCode))
				return item.getCommodityInfo().price;
		return "0";
	}

	private static String resp(String type) {
		return type.replaceAll("Req$", "Resp");
	}

	private static String field(String xml, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	/** The captcha's digits drawn on a small PNG, Base64. */
	private static String captchaImage(String captcha) throws IOException {
		BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 60, 20);
		g.setColor(Color.BLACK);
		g.drawString(captcha, 8, 15);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return Base64.getEncoder().encodeToString(png.toByteArray());
	}

	private static String md5Hex(byte[] data) throws IOException {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
