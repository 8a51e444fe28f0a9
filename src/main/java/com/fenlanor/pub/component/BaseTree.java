/*
 * Loads a node's children only when the node is about to expand for the first time. The tree
 * listens to its own expand events, asks the DefaultTreeNode to load its children, and reports any
 * failure. It then tells the model that the node's structure has changed, so the rows are redrawn.
 */
package com.fenlanor.pub.component;

import com.fenlanor.pub.display.GUIUtil;
import com.fenlanor.pub.exception.UnifyException;
import com.fenlanor.view.bookmarkview.model.DefaultTreeNode;
import com.fenlanor.view.log.LogProxy;

import java.sql.SQLException;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/** A tree that loads the children of a node when it is first expanded. */
public class BaseTree extends JTree implements TreeWillExpandListener {
	private static final long serialVersionUID = 1L;

	public BaseTree(TreeNode root) {
		super(new DefaultTreeModel(root));
		setShowsRootHandles(true);
		addTreeWillExpandListener(this);
	}

	public void treeWillExpand(TreeExpansionEvent event) {
		// Every node in this tree must be a DefaultTreeNode, or this cast throws on expand.
		DefaultTreeNode node = (DefaultTreeNode) event.getPath().getLastPathComponent();
		if (node.isExpanded()) return;
		// If loading fails, the node stays unexpanded, so the next expand tries again. The model
		// is still told of the change, since the old children may already be gone.
		try {
			node.loadChildren();
		} catch (SQLException e) {
			LogProxy.SQLErrorReport(GUIUtil.findLikelyOwnerWindow(), e);
		} catch (UnifyException e) {
			LogProxy.errorReport(e.getMessage(), e);
		}
		((DefaultTreeModel) getModel()).nodeStructureChanged(node);
	}

	public void treeWillCollapse(TreeExpansionEvent event) {
	}
}
