/*
 * Draws each node as a check box and flips a node's tick when its row is clicked. The node's
 * setter carries the new state down to its children, and then the whole tree repaints.
 */
package com.fenlanor.pub.component.selectabletree;

import com.fenlanor.pub.component.BaseTree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.tree.TreePath;

/** A tree with a check box on each node; a click ticks or unticks the node and its children. */
public class SelectableTree extends BaseTree {
	private static final long serialVersionUID = 1L;
	/**
	 * One check box paints every row, so each call must set both the text and the tick.
	 */
	private final JCheckBox renderer = new JCheckBox();

	public SelectableTree(SelectableTreeNode root) {
		super(root);
		renderer.setOpaque(false);
		setCellRenderer((tree, value, selected, expanded, leaf, row, hasFocus) -> {
			renderer.setText(String.valueOf(value));
			// Every node must be a SelectableTreeNode, or painting throws.
			renderer.setSelected(((SelectableTreeNode) value).getSelected());
			return renderer;
		});
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = getPathForLocation(e.getX(), e.getY());
				// Clicks outside any row do nothing.
				if (path == null) return;
				SelectableTreeNode node = (SelectableTreeNode) path.getLastPathComponent();
				node.setSelected(!node.getSelected());
				repaint();
			}
		});
	}
}
