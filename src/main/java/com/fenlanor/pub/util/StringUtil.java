/*
 * Trims text; null gives an empty string.
 */
package com.fenlanor.pub.util;

public class StringUtil {
	public static String trim(String text) {
		return text == null ? "" : text.trim();
	}
}
