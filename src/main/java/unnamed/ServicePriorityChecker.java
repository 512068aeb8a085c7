/*
 * Runs on its own thread to read the app's own APK and turn its binary AndroidManifest.xml into
 * XML text. It then finds the intent-filter priority of the service whose name equals the
 * SERVICE_CLASS_NAME string. decodeManifest rebuilds the tags with readLeInt and readStringEntry,
 * findPriority searches the DOM parsed from that text, and run stores the result in the static
 * priorityResult before warning the handler on a mismatch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ServicePriorityChecker extends Thread {
	private Context context;
	private Handler handler;
	private final int requiredPriority = 240;
	private Boolean bound = false;
	/**
	 * Chunk type markers compared with 32-bit words read from the manifest in decodeManifest.
	 */
	public static int CHUNK_START_TAG = 0x00100102;
	public static int CHUNK_END_TAG = 0x00100103;
	public static int CHUNK_END_NAMESPACE = 0x00100101;

	public static String priorityResult = "";
	private final String SERVICE_CLASS_NAME = "mm.purchasesdk.iapservice.PurchaseService";
	private final String ATTR_NAME = "name";
	private final String TAG_SERVICE = "service";
	private final String TAG_INTENT_FILTER = "intent-filter";
	private final String ATTR_PRIORITY = "priority";

	public ServicePriorityChecker() {
	}

	public ServicePriorityChecker(Context context, Handler mHandler) {
		this.context = context;
		this.handler = mHandler;
	}

	/**
	 * Assembles four bytes little-endian, with the byte at offset as the lowest. For example, the
	 * bytes 0x02, 0x01, 0x10, 0x00 give 0x00100102, which equals CHUNK_START_TAG. The masks drop
	 * the sign extension of negative bytes, and offset + 3 must lie inside the array.
	 */
	private static int readLeInt(byte[] data, int offset) {
		int l1 = (0xFF000000 & (data[(offset + 3)] << 24));
		int l2 = (0xFF0000 & (data[(offset + 2)] << 16));
		int l3 = (0xFF00 & (data[(offset + 1)] << 8));
		int l4 = data[offset] & 0xFF;
		return l1 | l2 | l3 | l4;
	}

	/**
	 * Any exception, such as a missing manifest entry, bad binary data or an XML parse error, is
	 * printed and leaves the result null.
	 */
	private static String readPriorityFromApk(String apkPath) {
		String priority = null;
		try {
			JarFile jar = new JarFile(apkPath);
			ZipEntry entry = jar.getEntry("AndroidManifest.xml");

			InputStream in = jar.getInputStream(entry);
			int size = in.available();
			byte[] buffer = new byte[size];
			in.read(buffer);

			String manifest = decodeManifest(buffer);

			DocumentBuilderFactory docFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			priority = findPriority(docBuilder
					.parse(new ByteArrayInputStream(manifest.getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return priority;
	}

	/**
	 * Returns "0" when no service element has the exact expected name. For a matching service,
	 * only its first child node is examined, and a missing priority attribute reads as an empty
	 * string. That priority is taken before the actions are checked, so a matching service whose
	 * filter has priority "100" but no expected action still yields "100" unless a later match
	 * replaces it.
	 */
	private static String findPriority(Document doc) {
		String priority = "0";
		NodeList serviceNodes = doc.getElementsByTagName("service");// 得到service列表
		int actionNodeLength = serviceNodes.getLength();// 得到service数量
		Element service = null;
		for (int i = 0; i < actionNodeLength; i++) {
			Node mNode = serviceNodes.item(i);
			if (mNode instanceof Element) {
				service = (Element) mNode;
				String tagString = service.getTagName();
				String name = service.getAttribute("name");
				if (!name.equals("mm.purchasesdk.iapservice.PurchaseService")) {
					continue;
				}

				NodeList intent_filter = service.getChildNodes();// 得到service标签中的所有节点（包括空格,回车等）
				int intent_filterLength = intent_filter.getLength();

				if (intent_filterLength <= 0) {
					continue;
				}
				Element item = null;
				Node node = intent_filter.item(0);
				if (node instanceof Element) {
					item = (Element) node;
				} else {
					continue; // 如果不是element则跳过
				}

				// 下面代码获取 服务中的 priority属性和 action的 name属性
				priority = item.getAttribute("priority"); // 第一个节点是意图
															// 获取其中的priority属性值
				NodeList actionNodes = item.getElementsByTagName("action"); // 在服务中所有的意图值节点（NodeList）
				int actionLength = actionNodes.getLength(); // 意图值 中的标签数量
				for (int j = 0; j < actionLength; j++) {
					Node nodea = actionNodes.item(j);
					if (nodea instanceof Element) {
						item = (Element) nodea; // 得到每一个意图
					} else {
						continue;
					}
					String actionName = item.getAttribute("name"); // 获取每一个意图的name属性
					if (actionName.equals("com.aspire.purchaseservice.BIND")) { // 判断意图内容是否合法
						return priority; // 只要意图存在就返回priority值
					}
				}
			}
		}
		return priority;
	}

	/**
	 * The word at byte 16 is used as the string count, and string data offsets are added to stOff,
	 * the end of the table at 0x24. For example, 10 strings give stOff = 36 + 40 = 76.
	 */
	private static String decodeManifest(byte[] manifest) {
		StringBuilder sb = new StringBuilder();
		String tag = null;
		int numbStrings = readLeInt(manifest, 16);
		int sitOff = 0x24;
		int stOff = sitOff + numbStrings * 4;
		int xmlTagOff = readLeInt(manifest, 12);

		// look for the first start tag, falling back to the xml tag offset
		int ii = xmlTagOff;
		while (true) {
			if (ii >= manifest.length - 4) {
				ii = xmlTagOff;
				break;
			}
			if (readLeInt(manifest, ii) == CHUNK_START_TAG) {
				break;
			}
			ii += 4;
		}

		// A start tag takes its attribute count from ii + 28 and skips a 36-byte header, after
		// which each attribute spans 20 bytes. An end tag advances 24 bytes. Any other word,
		// CHUNK_END_NAMESPACE included, stops the output, so namespace chunks after the first tag
		// are never written.
		while (ii < manifest.length) {
			int tag0 = readLeInt(manifest, ii);

			int nameNsSi = readLeInt(manifest, ii + 20);
			if (tag0 == CHUNK_START_TAG) {
				int attrCount = readLeInt(manifest, ii + 28);

				tag = readStringEntry(manifest, stOff, nameNsSi);
				StringBuffer buffer = new StringBuffer();

				ii += 36;
				for (int j = 0; j < attrCount; j++) {
					int nameSi = readLeInt(manifest, ii + 4);
					int value = readLeInt(manifest, ii + 8);
					int resId = readLeInt(manifest, ii + 16);
					ii += 20;

					String name = readStringEntry(manifest, stOff, nameSi);
					// A value index of -1 means the attribute has no string, so the raw word at ii
					// + 16 is printed in decimal. An integer priority of 240 therefore comes out
					// as "240".
					String value_s = (value != -1) ? readStringEntry(manifest,
							stOff, value) : "" + Integer.toString(resId);

					buffer.append(" " + name + "=\"" + value_s + "\"");
				}
				sb.append("<" + tag + buffer + ">");
			} else if (tag0 == CHUNK_END_TAG) {
				ii += 24;
				tag = readStringEntry(manifest, stOff, nameNsSi);
				sb.append("</" + tag + ">");
			} else if (tag0 == CHUNK_END_NAMESPACE) {
				break;
			} else
				break;
		}
		return sb.toString();
	}

	/**
	 * A negative id returns null, which the callers' string concatenation prints as "null". The
	 * first two bytes at the entry give its length, and only the low byte of each following
	 * two-byte unit is kept. For example, length 3 followed by 'a',0,'b',0,'c',0 gives "abc".
	 */
	private static String readStringEntry(byte[] manifest, int stOff, int id) {
		if (id < 0)
			return null;
		int offset = stOff + readLeInt(manifest, 0x24 + 4 * id);
		int size = (((manifest[(offset + 1)] & 0xFF) << 8) | (manifest[offset] & 0xFF));

		byte[] b16 = new byte[size];
		for (int j = 0; j < size; ++j)
			b16[j] = manifest[(offset + 2 + j * 2)];

		return new String(b16);
	}

	@Override
	public final void run() {
		// With no Runnable passed to the constructor, Thread.run does nothing here.
		super.run();

		String path = context.getApplicationInfo().sourceDir;

		String priority = readPriorityFromApk(path);
		// Stored before the check, so a null result from an unreadable APK is kept as well.
		priorityResult = priority;

		// Anything but exactly "240", including "0" when no matching service exists and null
		// when the APK can't be read, posts the warning toast.
		if (!"240".equals(priority)) {
			Message msg = handler.obtainMessage();
			// ServiceHandler shows msg.obj for this code as a short toast.
			msg.what = 8;
			msg.obj = "尊敬的用户，您的service中优先级填写错误，请修改为240。";
			Logger2.info("Service Priority", "service priority is" + priority);
			msg.sendToTarget();
		}
	}
}
