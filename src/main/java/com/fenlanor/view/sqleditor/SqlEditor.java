/*
 * A scroll pane around an EditorPanel, which getEditorPane hands back from the viewport.
 */
package com.fenlanor.view.sqleditor;

import javax.swing.JScrollPane;

public class SqlEditor extends JScrollPane {
	private static final long serialVersionUID = 1L;

	public SqlEditor() {
		super(new EditorPanel());
	}

	public EditorPanel getEditorPane() {
		// This cast holds only while the viewport still shows the panel set in the constructor.
		return (EditorPanel) getViewport().getView();
	}
}
