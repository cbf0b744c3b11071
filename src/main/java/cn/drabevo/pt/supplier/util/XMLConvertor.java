/*
 * Converts a Map to a flat XML message with one data element per entry, and parses such text back
 * with a regular expression rather than an XML parser. Keys and values are escaped on write and
 * unescaped on read, so a round trip gives back the same strings as long as the layout matches the
 * pattern exactly.
 */
package cn.drabevo.pt.supplier.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Map 与报文 XML 互转。每个字段一行: &lt;data name="K" value="V"/&gt;
 */
public class XMLConvertor {
	/**
	 * The attributes must appear in this exact order, with double quotes and a self-closing tag
	 * that has no space before the slash. Any other layout is not matched, and that entry is
	 * silently dropped.
	 */
	private static final Pattern DATA = Pattern.compile("<data name=\"([^\"]*)\" value=\"([^\"]*)\"/>");

	public static String map2Xml(Map map) {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<message>\n");
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			// A null value is written as an empty value attribute, so it comes back as an empty
			// string.
			String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
			xml.append("<data name=\"").append(escape(String.valueOf(entry.getKey()))).append("\" value=\"")
					.append(escape(value)).append("\"/>\n");
		}
		return xml.append("</message>").toString();
	}

	public static Map xml2Map(String xml) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		Matcher m = DATA.matcher(xml);
		while (m.find()) {
			// A repeated name keeps its first position in the LinkedHashMap but takes the last
			// value.
			map.put(unescape(m.group(1)), unescape(m.group(2)));
		}
		return map;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String unescape(String s) {
		// &amp; is replaced last so that text such as &amp;lt; comes back as &lt; rather than <.
		return s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
	}
}
