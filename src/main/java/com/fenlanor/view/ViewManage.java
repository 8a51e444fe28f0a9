/*
 * Holds the one SqlEditor, created along with the class, that the program reaches through
 * getInstance.
 */
package com.fenlanor.view;

import com.fenlanor.view.sqleditor.SqlEditor;

public class ViewManage {
	private static final ViewManage instance = new ViewManage();
	private final SqlEditor sqlEditor = new SqlEditor();

	public static ViewManage getInstance() {
		return instance;
	}

	public SqlEditor getSqlEditor() {
		return sqlEditor;
	}
}
