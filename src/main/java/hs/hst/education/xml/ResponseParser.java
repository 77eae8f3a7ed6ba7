/*
 * Reads the server's <Return> reply. ErrorId 0 means success; any other value is a failure whose
 * text is ErrorInfo. Child elements of <Return> fill the same-named public String fields of a reply
 * object, and each element named after a list field (Product) becomes one ProductBean filled from
 * its own child elements.
 */
package hs.hst.education.xml;

import android.util.Xml;

import hs.hst.education.model.BaseAck;
import hs.hst.education.model.ProductBean;
import hs.hst.education.model.Result;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ResponseParser {

	public static Result parseResult(String xml) throws Exception {
		BaseAck ack = (BaseAck) parseObject(xml, new BaseAck());
		if ("0".equals(ack.ErrorId))
			return new Result(true, ack);
		return new Result(false, ack.ErrorInfo);
	}

	public static Object parseObject(String xml, Object obj) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, "Return");
		fill(parser, obj);
		return obj;
	}

	/**
	 * Reads the children of the element the parser stands on into obj, up to that element's end.
	 */
	private static void fill(XmlPullParser parser, Object obj) throws Exception {
		int depth = parser.getDepth();
		while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
			if (parser.getEventType() != XmlPullParser.START_TAG)
				continue;
			Field field;
			try {
				field = obj.getClass().getField(parser.getName());
			} catch (NoSuchFieldException e) {
				continue;
			}
			if (List.class.isAssignableFrom(field.getType())) {
				if (field.get(obj) == null)
					field.set(obj, new ArrayList());
				ProductBean product = new ProductBean();
				fill(parser, product);
				((List) field.get(obj)).add(product);
			} else if (field.getType() == String.class) {
				field.set(obj, parser.nextText());
			}
		}
	}
}
