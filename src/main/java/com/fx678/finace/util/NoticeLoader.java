package com.fx678.finace.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.fx678.finace.data.NoticeData;

public class NoticeLoader {

	/** The notice of an index file: <adv><notice><title/><url/></notice></adv>. */
	public NoticeData load(String url) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(NetworkUtil.get(url))));
		return new NoticeData(doc.getElementsByTagName("title").item(0).getTextContent(),
				doc.getElementsByTagName("url").item(0).getTextContent());
	}

	/** A quote's number, 0 when it is empty or no number. */
	public float toFloat(String s) {
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return 0;
		}
	}

	/** A quote time in seconds as HH:mm. */
	public String formatTime(String s) {
		return new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(Long.parseLong(s) * 1000));
	}
}
