/*
 * A serializable tree key made of an int type, a display name and the object behind the node.
 * Kinds of node that have children add them in expand; this base kind adds none.
 */
package com.fenlanor.view.bookmarkview.model;

import com.fenlanor.pub.exception.UnifyException;
import com.fenlanor.view.bookmarkview.INodeFilter;

import java.io.Serializable;
import java.sql.SQLException;

public class Identifier implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int type;
	private final String name;
	private final Object dataObject;

	public Identifier(int type, String name, Object dataObject) {
		this.type = type;
		this.name = name;
		this.dataObject = dataObject;
	}

	public int getType() {
		return type;
	}

	public Object getDataObject() {
		return dataObject;
	}

	/** Adds the children of this identifier to the parent node; a leaf has none. */
	public void expand(DefaultTreeNode parent, INodeFilter filter) throws SQLException, UnifyException {
	}

	/**
	 * Tree rows and check box labels show this name.
	 */
	@Override
	public String toString() {
		return name;
	}
}
