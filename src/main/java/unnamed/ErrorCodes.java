/*
 * Keeps one process-wide result code in a static field and maps numeric codes to display texts.
 * All five accessors read or write the same field, so setCode, setErrorCode and setLastError are
 * interchangeable and the last call wins. getMessage builds on getDescription, which returns the
 * table text or, for a code with no entry, a generated fallback that embeds the code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The last result code of the SDK (one store behind every getter and setter) and the texts of the
 * codes.
 */
public class ErrorCodes {
	/**
	 * The one store behind getCode, getErrorCode and the three setters. It starts at 0, which has
	 * no entry in TEXTS, until a setter runs.
	 */
	private static int code;
	/**
	 * Filled once in the static block and never changed afterwards. Several codes share one text:
	 * 210 through 213 all map to the same string, and so do 401 and 710.
	 */
	private static final Map<Integer, String> TEXTS = new HashMap<Integer, String>();

	static {
		// Keys ascend and none repeats, so no later put replaces an earlier text. Codes skipped in
		// the sequence, such as 103 or 258, reach getDescription's fallback.
		TEXTS.put(100, "初始化成功");
		TEXTS.put(101, "查询成功");
		TEXTS.put(102, "支付成功");
		TEXTS.put(104, "已购买过此商品");
		TEXTS.put(105, "需要输入手机号码");
		TEXTS.put(110, "网络连接失败");
		TEXTS.put(112, "应用参数错误");
		TEXTS.put(115, "网络超时");
		TEXTS.put(117, "请求生成失败");
		TEXTS.put(118, "签名失败");
		TEXTS.put(119, "服务器响应错误");
		TEXTS.put(121, "响应校验失败");
		TEXTS.put(210, "证书初始化失败");
		TEXTS.put(211, "证书初始化失败");
		TEXTS.put(212, "证书初始化失败");
		TEXTS.put(213, "证书初始化失败");
		TEXTS.put(214, "证书初始化异常");
		TEXTS.put(215, "证书申请失败");
		TEXTS.put(216, "证书申请失败");
		TEXTS.put(217, "证书申请失败");
		TEXTS.put(218, "证书申请失败");
		TEXTS.put(219, "证书申请失败");
		TEXTS.put(220, "证书申请失败");
		TEXTS.put(221, "证书申请异常");
		TEXTS.put(223, "安全检查失败");
		TEXTS.put(232, "查询失败");
		TEXTS.put(240, "需要确认支付");
		TEXTS.put(241, "授权文件错误");
		TEXTS.put(242, "授权验证失败");
		TEXTS.put(243, "生成标记失败");
		TEXTS.put(244, "需要确认支付");
		TEXTS.put(245, "鉴权失败");
		TEXTS.put(246, "鉴权失败");
		TEXTS.put(247, "鉴权失败");
		TEXTS.put(248, "鉴权失败");
		TEXTS.put(249, "鉴权失败");
		TEXTS.put(250, "鉴权失败");
		TEXTS.put(251, "鉴权失败");
		TEXTS.put(252, "鉴权失败");
		TEXTS.put(253, "鉴权失败");
		TEXTS.put(254, "需要重新初始化");
		TEXTS.put(255, "鉴权失败");
		TEXTS.put(256, "鉴权失败");
		TEXTS.put(257, "鉴权失败");
		TEXTS.put(259, "鉴权失败");
		TEXTS.put(260, "鉴权失败");
		TEXTS.put(261, "鉴权失败");
		TEXTS.put(264, "鉴权失败");
		TEXTS.put(265, "需要确认支付");
		TEXTS.put(266, "鉴权失败");
		TEXTS.put(268, "鉴权失败");
		TEXTS.put(269, "鉴权失败");
		TEXTS.put(270, "鉴权失败");
		TEXTS.put(271, "鉴权失败");
		TEXTS.put(272, "鉴权失败");
		TEXTS.put(273, "授权已过期");
		TEXTS.put(274, "鉴权失败");
		TEXTS.put(275, "鉴权失败");
		TEXTS.put(276, "鉴权失败");
		TEXTS.put(277, "鉴权失败");
		TEXTS.put(278, "鉴权失败");
		TEXTS.put(279, "鉴权失败");
		TEXTS.put(280, "鉴权失败");
		TEXTS.put(281, "鉴权失败");
		TEXTS.put(282, "鉴权失败");
		TEXTS.put(283, "鉴权失败");
		TEXTS.put(284, "鉴权失败");
		TEXTS.put(285, "鉴权失败");
		TEXTS.put(300, "请求编码失败");
		TEXTS.put(400, "签名错误");
		TEXTS.put(401, "用户取消支付");
		TEXTS.put(403, "订购失败，请重新购买");
		TEXTS.put(404, "订购失败，请重新购买");
		TEXTS.put(405, "验证码错误");
		TEXTS.put(406, "订购失败");
		TEXTS.put(408, "需要重新初始化");
		TEXTS.put(409, "订购失败");
		TEXTS.put(410, "订购失败");
		TEXTS.put(411, "订购失败");
		TEXTS.put(412, "订购失败");
		TEXTS.put(414, "订购失败");
		TEXTS.put(415, "订购失败");
		TEXTS.put(419, "订购失败");
		TEXTS.put(420, "订购失败");
		TEXTS.put(421, "订购失败");
		TEXTS.put(422, "请确认订购信息");
		TEXTS.put(423, "订购失败");
		TEXTS.put(424, "订购失败");
		TEXTS.put(426, "订购失败");
		TEXTS.put(427, "订购失败");
		TEXTS.put(428, "订购失败");
		TEXTS.put(429, "订购失败");
		TEXTS.put(430, "订购失败");
		TEXTS.put(431, "订购失败");
		TEXTS.put(432, "订购失败");
		TEXTS.put(433, "订购失败");
		TEXTS.put(434, "订购失败");
		TEXTS.put(435, "支付检查失败");
		TEXTS.put(470, "订购关系查询失败");
		TEXTS.put(500, "查询失败");
		TEXTS.put(501, "尚未购买此商品");
		TEXTS.put(502, "查询失败");
		TEXTS.put(503, "查询失败");
		TEXTS.put(504, "查询失败");
		TEXTS.put(505, "查询失败");
		TEXTS.put(506, "需要重新初始化");
		TEXTS.put(507, "查询失败");
		TEXTS.put(508, "查询失败");
		TEXTS.put(509, "查询失败");
		TEXTS.put(511, "查询失败");
		TEXTS.put(512, "查询失败");
		TEXTS.put(514, "查询检查失败");
		TEXTS.put(701, "查询失败");
		TEXTS.put(702, "查询失败");
		TEXTS.put(703, "查询失败");
		TEXTS.put(704, "查询失败");
		TEXTS.put(705, "查询失败");
		TEXTS.put(706, "查询失败");
		TEXTS.put(707, "查询失败");
		TEXTS.put(708, "查询失败");
		TEXTS.put(709, "查询失败");
		TEXTS.put(710, "用户取消支付");
	}

	public static int getCode() {
		return code;
	}

	public static void setCode(int value) {
		code = value;
	}

	/**
	 * Returns the same field as getCode.
	 */
	public static int getErrorCode() {
		return code;
	}

	public static void setErrorCode(int value) {
		code = value;
	}

	public static void setLastError(int value) {
		code = value;
	}

	/**
	 * A code with no entry gives the fallback text with the code in parentheses. For example, 999
	 * yields that text followed by "(999)".
	 */
	public static String getDescription(int value) {
		String text = TEXTS.get(value);
		return text == null ? "未知错误(" + value + ")" : text;
	}

	/** The text the result dialog shows: the description with its code. */
	public static String getMessage(int value) {
		// For example, 102 gives its table text followed by "[102]". An unknown code such as 999
		// appears twice, once in parentheses from getDescription and once in brackets.
		return getDescription(value) + "[" + value + "]";
	}
}
