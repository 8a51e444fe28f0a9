/*
 * A JButton built from its label text, with nothing added.
 */
package com.fenlanor.pub.component;

import javax.swing.JButton;

public class RenderButton extends JButton {
	private static final long serialVersionUID = 1L;

	public RenderButton(String text) {
		super(text);
	}
}
