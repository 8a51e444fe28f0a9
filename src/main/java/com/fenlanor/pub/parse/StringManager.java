/*
 * Looks up localized strings from the I18NStrings bundle of a package, and fills placeholders such
 * as {0} through MessageFormat.
 */
package com.fenlanor.pub.parse;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class StringManager {
	private final ResourceBundle bundle;

	StringManager(String packageName) {
		// Throws MissingResourceException when the package has no such bundle.
		bundle = ResourceBundle.getBundle(packageName + ".I18NStrings");
	}

	public String getString(String key) {
		return bundle.getString(key);
	}

	public String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
