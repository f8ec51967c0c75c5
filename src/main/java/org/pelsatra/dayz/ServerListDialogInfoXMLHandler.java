/*
 * Fetches an XML document over HTTP and reads child-element text out of it; ServerList calls
 * getDocument once, then getValue for each field of each server element.
 */
package org.pelsatra.dayz;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Downloads and parses the server-list service's XML documents.
 */
public class ServerListDialogInfoXMLHandler {

	/** The parsed document, or null when the reply is not 200 or not XML. */
	public Document getDocument(URL url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Only the connect phase is bounded, at 2500 ms; no read timeout is set here.
		conn.setConnectTimeout(2500);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				// A parse error becomes null, the same as a non-200 reply, so callers check one
				// failure value; I/O errors raised before parsing still propagate.
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} catch (Exception e) {
				return null;
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/** The text of the first child element named tag, or "" when there is none. */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return "";
		}
		// getElementsByTagName searches all descendants, so a nested element with the same tag can
		// also match.
		return nodes.item(0).getTextContent();
	}
}
