/*
 * Maps a check box node to a result, or to null to leave it out.
 */
package com.fenlanor.view.bookmarkview;

import com.fenlanor.pub.component.selectabletree.SelectableTreeNode;

public interface ISelectableNodeMatch {
	Object match(SelectableTreeNode node);
}
