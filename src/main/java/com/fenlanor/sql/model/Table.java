/*
 * Reads a table's columns once, at construction, from JDBC metadata into Column records, and flags
 * the columns that belong to the primary key. The connection is kept so that callers can read the
 * table's rows later.
 */
package com.fenlanor.sql.model;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Table {
	public record Column(String name, String type, int dataType, int size, int scale, boolean nullable, boolean primaryKey) {
	}

	private final Connection connection;
	private final String name;
	/**
	 * Columns are kept in the order the driver returns them; getColumns hands out this list
	 * itself, not a copy.
	 */
	private final List<Column> columns = new ArrayList<>();

	public Table(Connection connection, String name) throws SQLException {
		this.connection = connection;
		this.name = name;
		DatabaseMetaData metaData = connection.getMetaData();
		Set<String> keys = new HashSet<>();
		// Key names are gathered first, so each column can be flagged as it is read.
		try (ResultSet rs = metaData.getPrimaryKeys(connection.getCatalog(), connection.getSchema(), name)) {
			while (rs.next()) keys.add(rs.getString("COLUMN_NAME"));
		}
		try (ResultSet rs = metaData.getColumns(connection.getCatalog(), connection.getSchema(), name, "%")) {
			while (rs.next()) {
				// the table name is a pattern: "_" matches any character
				if (!name.equals(rs.getString("TABLE_NAME"))) continue;
				String column = rs.getString("COLUMN_NAME");
				// A column counts as nullable unless NULLABLE is columnNoNulls, so
				// columnNullableUnknown also counts as nullable.
				columns.add(new Column(column, rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"),
						rs.getInt("DECIMAL_DIGITS"), rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls, keys.contains(column)));
			}
		}
	}

	public Connection getConnection() {
		return connection;
	}

	public String getName() {
		return name;
	}

	public List<Column> getColumns() {
		return columns;
	}
}
