/*
 * Reads version, description and path from an XML stream with a pull parser into an UpdateInfo,
 * closing the stream in every case. Any exception, including a non-numeric version, is printed and
 * yields null. Tags are matched at any depth, and a repeated tag overwrites the earlier value.
 */
package com.lormerio.shequ.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import com.lormerio.shequ.model.UpdateInfo;

public class UpdateInfoParser {

	public static UpdateInfo parseUpdateInfo(InputStream is) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(is, "UTF-8");// 设置解析的数据源
			int type = parser.getEventType();
			UpdateInfo info = new UpdateInfo();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
				case XmlPullParser.START_TAG:
					if ("version".equals(parser.getName())) {
						String versionCode = parser.nextText();
						// Text "12" gives version 12, while "1.2" throws NumberFormatException, so
						// the method returns null.
						info.setVersion(Integer.parseInt(versionCode));
					} else if ("description".equals(parser.getName())) {
						String versionDes = parser.nextText();
						info.setDescription(versionDes);
					} else if ("path".equals(parser.getName())) {
						String apktPath = parser.nextText();
						info.setPath(apktPath);
					}
					break;
				}
				type = parser.next();
			}

			return info;

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
