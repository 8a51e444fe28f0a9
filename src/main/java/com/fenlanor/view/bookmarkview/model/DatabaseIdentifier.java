/*
 * An Identifier of type 1, named after the connection's catalog and holding the connection.
 * Expanding it lists the tables through JDBC metadata and adds one type 10 child per table, each
 * carrying a Table model.
 */
package com.fenlanor.view.bookmarkview.model;

import com.fenlanor.sql.model.Table;
import com.fenlanor.view.bookmarkview.INodeFilter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/** A database node: its children are the tables of the connection's current catalog and schema. */
public class DatabaseIdentifier extends Identifier {
	private static final long serialVersionUID = 1L;

	public DatabaseIdentifier(Connection connection) throws SQLException {
		// The catalog is read now, so a closed connection fails here.
		super(1, connection.getCatalog(), connection);
	}

	@Override
	public void expand(DefaultTreeNode parent, INodeFilter filter) throws SQLException {
		Connection connection = (Connection) getDataObject();
		// Both "TABLE" and "BASE TABLE" are requested, so drivers that report ordinary tables by
		// either name are covered.
		try (ResultSet tables = connection.getMetaData().getTables(connection.getCatalog(), connection.getSchema(), "%", new String[] {"TABLE", "BASE TABLE"})) {
			while (tables.next()) {
				String name = tables.getString("TABLE_NAME");
				// A Table is built for each child, so each expand runs two metadata queries per
				// table before the tree shows anything.
				parent.addChild(new Identifier(10, name, new Table(connection, name)));
			}
		}
	}
}
