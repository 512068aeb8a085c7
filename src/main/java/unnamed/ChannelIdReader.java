/*
 * Reads the channel id from the XML text returned by ResourceOrderStore.readMmiapXml and caches it
 * in a static field, so later calls skip parsing. A pull parser walks every event and takes the
 * text of each channel element, so the last one wins. A parse or read error clears the cache and
 * returns null.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChannelIdReader {
	private static String channelId = null;
	
	private static final String TAG = ChannelIdReader.class.getSimpleName();
	
	//get the host channelid
	public static String getChannelId(Context context){
		// Only a non-null cached value short-circuits, so a document with no channel element is
		// read and parsed again on every call.
		if (channelId != null)
			return channelId;
		
		String xmlString = ResourceOrderStore.readMmiapXml(context);
		if (xmlString == null)
			return null;
		
		XmlPullParserFactory factory;
		XmlPullParser parser;
		try {
			factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();
			parser.setInput(new ByteArrayInputStream(xmlString.getBytes()),
					"utf-8");
			
			int event = parser.getEventType();
			
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
	
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if ("channel".equals(tagName)) {
						// nextText leaves the parser on the channel end tag, so the following
						// next() carries on after it.
						channelId = parser.nextText();
					}
					break;
				}
				
				
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			Logger2.info(TAG, "failed to read mmiap.xml excepiton. ",e);
			channelId = null;
			return null;
		} catch (IOException e) {
			Logger2.info(TAG, "failed to read mmiap.xml. io excetion ",e);
			channelId = null;
			return null;
		}
		Logger2.info(TAG, "LOCAL ChannelID:" + channelId);
		return channelId;
	}
}
