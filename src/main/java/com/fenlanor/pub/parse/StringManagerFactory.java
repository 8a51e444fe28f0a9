/*
 * Makes a new StringManager for the class's package on each call.
 */
package com.fenlanor.pub.parse;

public class StringManagerFactory {
	public static StringManager getStringManager(Class<?> clazz) {
		return new StringManager(clazz.getPackageName());
	}
}
