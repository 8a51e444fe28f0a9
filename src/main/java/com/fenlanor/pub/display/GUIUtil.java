/*
 * Static helpers that find the active window, used as a dialog owner, and the nearest ancestor of
 * a component that has a given class.
 */
package com.fenlanor.pub.display;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class GUIUtil {
	public static Window findLikelyOwnerWindow() {
		// Gives null when no window is active.
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}

	public static Component getUpParent(Component component, Class<?> parentClass) {
		return SwingUtilities.getAncestorOfClass(parentClass, component);
	}
}
