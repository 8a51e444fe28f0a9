/*
 * A tree node with a tick state that spreads to its children. Its addChild makes children of the
 * same kind, so the spread reaches them too.
 */
package com.fenlanor.pub.component.selectabletree;

import com.fenlanor.view.bookmarkview.model.DefaultTreeNode;
import com.fenlanor.view.bookmarkview.model.Identifier;

public class SelectableTreeNode extends DefaultTreeNode {
	private static final long serialVersionUID = 1L;
	private boolean selected;

	public SelectableTreeNode(Identifier identifier) {
		super(identifier);
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		// Only children already loaded are changed; children loaded later start unticked.
		for (int i = 0; i < getChildCount(); i++) {
			((SelectableTreeNode) getChildAt(i)).setSelected(selected);
		}
	}

	@Override
	public void addChild(Identifier identifier) {
		add(new SelectableTreeNode(identifier));
	}
}
