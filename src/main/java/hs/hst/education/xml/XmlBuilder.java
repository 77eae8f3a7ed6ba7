/*
 * Writes a request object's public fields as XML: one element named after the class, holding one
 * child element per field with the field's text. A null field gives an empty element, and a list
 * field gives one element of the field's name for each item.
 */
package hs.hst.education.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class XmlBuilder {

	public static String toXml(Object object) {
		try {
			StringWriter writer = new StringWriter();
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(writer);
			String root = object.getClass().getSimpleName();
			serializer.startTag(null, root);
			for (Field field : object.getClass().getFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;
				Object value = field.get(object);
				if (value instanceof List) {
					for (Object item : (List) value)
						serializer.startTag(null, field.getName()).text(String.valueOf(item)).endTag(null, field.getName());
				} else {
					serializer.startTag(null, field.getName()).text(value == null ? "" : value.toString()).endTag(null, field.getName());
				}
			}
			serializer.endTag(null, root);
			serializer.flush();
			return writer.toString();
		} catch (IOException | IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
