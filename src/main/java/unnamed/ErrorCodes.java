package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The last result code of the SDK (one store behind every getter and setter) and the texts of the
 * codes.
 */
public class ErrorCodes {
	private static int code;
	private static final Map<Integer, String> TEXTS = new HashMap<Integer, String>();

	static {
		TEXTS.put(100, "初始化成功");
		TEXTS.put(101, "查询成功");
		TEXTS.put(102, "支付成功");
		TEXTS.put(104, "已购买过此商品");
		TEXTS.put(105, "需要输入手机号码");
		TEXTS.put(110, "网络连接失败");
		TEXTS.put(112, "应用参数错误");
		TEXTS.put(115, "网络超时");
		TEXTS.put(118, "签名失败");
		TEXTS.put(119, "服务器响应错误");
		TEXTS.put(121, "响应校验失败");
		TEXTS.put(210, "证书初始化失败");
		TEXTS.put(211, "证书初始化失败");
		TEXTS.put(212, "证书初始化失败");
		TEXTS.put(213, "证书初始化失败");
		TEXTS.put(214, "证书初始化异常");
		TEXTS.put(223, "安全检查失败");
		TEXTS.put(232, "查询失败");
		TEXTS.put(240, "需要确认支付");
		TEXTS.put(241, "授权文件错误");
		TEXTS.put(243, "生成标记失败");
		TEXTS.put(254, "需要重新初始化");
		TEXTS.put(273, "授权已过期");
		TEXTS.put(400, "签名错误");
		TEXTS.put(401, "用户取消支付");
		TEXTS.put(403, "订购失败，请重新购买");
		TEXTS.put(404, "订购失败，请重新购买");
		TEXTS.put(422, "请确认订购信息");
		TEXTS.put(435, "支付检查失败");
		TEXTS.put(470, "订购关系查询失败");
		TEXTS.put(514, "查询检查失败");
		TEXTS.put(709, "查询失败");
	}

	public static int getCode() {
		return code;
	}

	public static void setCode(int value) {
		code = value;
	}

	public static int getErrorCode() {
		return code;
	}

	public static void setErrorCode(int value) {
		code = value;
	}

	public static void setLastError(int value) {
		code = value;
	}

	public static String getDescription(int value) {
		String text = TEXTS.get(value);
		return text == null ? "未知错误(" + value + ")" : text;
	}

	/** The text the result dialog shows: the description with its code. */
	public static String getMessage(int value) {
		return getDescription(value) + "[" + value + "]";
	}
}
