/*
 * A Swing tree node that carries an Identifier, has the Identifier load its children on demand,
 * and remembers that this has been done.
 */
package com.fenlanor.view.bookmarkview.model;

import com.fenlanor.pub.exception.UnifyException;

import java.sql.SQLException;

import javax.swing.tree.DefaultMutableTreeNode;

public class DefaultTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;
	/**
	 * Set only after a load succeeds; BaseTree reads it to skip reloading.
	 */
	private boolean expanded;

	public DefaultTreeNode(Identifier identifier) {
		super(identifier);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void addChild(Identifier identifier) {
		// Subclasses override this so that children come out as their own node type.
		add(new DefaultTreeNode(identifier));
	}

	/** Drops the children and loads them through the node's Identifier. */
	public void loadChildren() throws SQLException, UnifyException {
		// Old children are dropped first so that a reload does not duplicate them.
		removeAllChildren();
		((Identifier) getUserObject()).expand(this, null);
		expanded = true;
	}
}
