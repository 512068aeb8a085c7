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
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the carrier's billing server, which can't be had: a small HTTP server on this
 * machine answering the SDK's XML POSTs (RemoteOrderQuery) as an unpaid purchase.
 * Trusted3AuthReq and Trusted3AppQueryReq: not authorised (ReturnCode 2), with a new session, its
 * captcha image and the item's details (its price from the app's registered items).
 * Trusted3SubscribeReq: a wrong session or answer (the captcha, or the SMS code once one is sent)
 * is refused (ReturnCode 11); otherwise the order is not paid (ReturnCode 1), unless paid() says so,
 * when it answers 0 with a licence signed by this server's certificate (CERT). Trusted3QueryReq:
 * not ordered (2). SmsCodeReq: a new SMS code for the session (0).
 * Each answer ends with RespMd5 = md5(answer before the tag + app key), the key given to start.
 * main prints the settings that point the SDK at it.
 */
public class BillingServer implements HttpHandler {
	public static final String CERT = "MIICFDCCAX2gAwIBAgIUZ92+bD+fRZZ44T9BnGyrW5DckO4wDQYJKoZIhvcNAQELBQAwGzEZMBcGA1UEAwwQYmlsbGluZyBzdGFuZC1pbjAgFw0yNjEyMTYwOTE5MjVaGA8yMTI2MTEyMjA5MTkyNVowGzEZMBcGA1UEAwwQYmlsbGluZyBzdGFuZC1pbjCBnzANBgkqhkiG9w0BAQEFAAOBjQAwgYkCgYEA1FMAFhq8BAsP1wdhwvy4eD4xzySTtCJX9HjyBZ1vV11E60oH/68rMywICGGOarhQI1LomkJN/2uPYwxpT+V+cLOY+yPWru4dh2SUd9WNcpT4TeNlRQDnschgdI/vmz9l+TsPw6WgM6VbqQV6ukA2RJa9NBeXwBEGtX8x24x971UCAwEAAaNTMFEwHQYDVR0OBBYEFP30sMPTpGEQaU5/9evC3i0ZAwMvMB8GA1UdIwQYMBaAFP30sMPTpGEQaU5/9evC3i0ZAwMvMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQELBQADgYEAaC2K05wCAsvlWMIJY86FAjVW6Zqt6A+LmuZ4znjXArD+kCGhMloXj7hHu8cMPxv7U3lTc7eU9lsKoFgeuSYLocYBzhZK1l5vVxdd7EvXlUbkn7eOhQh9j0Zr1gnyj3GJEQSRePMLmvig0M/OuC1ksaMPcLS7VtSaHV5g/tBJeAk=";
	private static final String PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBANRTABYavAQLD9cHYcL8uHg+Mc8kk7QiV/R48gWdb1ddROtKB/+vKzMsCAhhjmq4UCNS6JpCTf9rj2MMaU/lfnCzmPsj1q7uHYdklHfVjXKU+E3jZUUA57HIYHSP75s/Zfk7D8OloDOlW6kFerpANkSWvTQXl8ARBrV/MduMfe9VAgMBAAECgYBhvzBL/NTP27PYH3rfRG88VA2kOkeRZzosvz1UXm0ywCqJU5SpHiB6N2wfR6JD+URTbsjMs3eq/f6N79nPwWxaaXk3/yxOt/Aau1uM6bfzk8ZBbyyzP+dlwZ6CdTAdbNmoLkAum3HENscQ5GKyIUIfHIeEFmcdYQ+wuf9TO2TAQQJBAOp7lSReavXhRVh0HUywDBaFOvUGlEPPI0kFoOGH3aGuFWviHu6jQCHsCQobnWLuQg+PNr7QnheZ5bLyGKajyrECQQDnzt/hlUj3GZMBzDs7Nii78zH5Vv2s29L4lfU97HLqKs0yl/YWvOApv16VnWNXRqqGYHHLkb0YU6N7xvV4fU/lAkAxZk3adqXUHVyNsRDHKkOxrunn2zX7PzVw2eW1/fi8aj+LFf1sSypkuySAY6b5w7ZZLtPayXq1ADA7TfPRj6pRAkBulSH4W18Tgf+/O86F0LBd+QY+DGG3tKZQMDlt8P5g90oseJHNBw1o3QIiHZLmb6+pqxieJEgw8rVqtt8jO6SBAkBZOwDAkZVFf5XIIkigG8Rrhd+C9ejMgeaEI2j+zoA8miYvBNB0YYoOR6CK6TCfm74Uf1sh3iI/O6GK//rLnWgv";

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
		System.out.println("-Dmmiap.server=" + url + " -Dmmiap.cert=" + CERT);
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
			String licence = "";
			// Once an SMS code is sent, it is the answer instead of the captcha.
			String answer = smsCodes.containsKey(session) ? smsCodes.remove(session) : captchas.get(session);
			if (!captchas.containsKey(session) || !answer.equals(field(request, "CheckAnswer"))) {
				code = "11";
			} else if (paid(field(request, "AppID"), field(request, "PayCode"))) {
				code = "0";
				licence = "<MM_User_Authorization>" + licence(field(request, "AppID"), field(request, "PayCode"),
						field(request, "imsi")) + "</MM_User_Authorization>";
			}
			captchas.remove(session);
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Trusted3SubscribeResp><ReturnCode>" + code
					+ "</ReturnCode><OrderID>" + (code.equals("0") ? "O" + System.nanoTime() : "")
					+ "</OrderID>" + licence + "</Trusted3SubscribeResp>";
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

	/** A day's licence: signed content, encrypted with MD5("appId&imsi") as the SDK decrypts it. */
	private static String licence(String appId, String payCode, String imsi) throws Exception {
		SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
		long now = System.currentTimeMillis();
		String content = "<Signature_content><APPUID>" + appId + "</APPUID><PayCode>" + payCode + "</PayCode><IMSI>"
				+ imsi + "</IMSI><notBeforetime>" + time.format(new Date(now - 60000)) + "</notBeforetime>"
				+ "<notAftertime>" + time.format(new Date(now + 86400000L)) + "</notAftertime></Signature_content>";
		Signature rsa = Signature.getInstance("SHA1withRSA");
		rsa.initSign(KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
		rsa.update(content.getBytes("UTF-8"));
		String plain = content + "<SignatureValue>" + Base64.getEncoder().encodeToString(rsa.sign()) + "</SignatureValue>";
		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
				MessageDigest.getInstance("MD5").digest((appId + "&" + imsi).getBytes("UTF-8")), "AES"));
		return Base64.getEncoder().encodeToString(aes.doFinal(plain.getBytes("UTF-8")));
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
