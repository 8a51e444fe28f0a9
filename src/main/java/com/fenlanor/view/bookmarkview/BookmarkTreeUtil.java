/*
 * A single shared helper that walks a tree's model in preorder from the root and collects what a
 * matcher returns for each check box node.
 */
package com.fenlanor.view.bookmarkview;

import com.fenlanor.pub.component.selectabletree.SelectableTreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class BookmarkTreeUtil {
	private static final BookmarkTreeUtil instance = new BookmarkTreeUtil();

	public static BookmarkTreeUtil getInstance() {
		return instance;
	}

	/** What the matcher returns for every node of the tree, nulls left out. */
	public List<Object> getSelectedSuitableNodes(JTree tree, ISelectableNodeMatch matcher) {
		List<Object> list = new ArrayList<>();
		// The model's root must be a DefaultMutableTreeNode, or this cast throws.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		// Preorder visits only children already loaded, so nodes that were never expanded are
		// skipped. Results come parent before child.
		for (TreeNode node : Collections.list(root.preorderEnumeration())) {
			// Nodes of other kinds never reach the matcher.
			Object match = node instanceof SelectableTreeNode selectable ? matcher.match(selectable) : null;
			if (match != null) list.add(match);
		}
		return list;
	}
}
