/*
 * Builds SQL script text for an array of Table models. DROP, CREATE and SELECT statements come
 * from column metadata alone, while INSERT statements come from rows read through each table's
 * connection. Each statement ends in a semicolon and a newline, and tables are handled in array
 * order. An empty array gives an empty string.
 */
package com.fenlanor.sqlscript.plugin;

import com.fenlanor.sql.model.Table;
import com.fenlanor.sql.model.Table.Column;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ScriptUtil {
	public static String createDropSql(Table[] tables) {
		StringBuilder sql = new StringBuilder();
		for (Table table : tables) {
			// Table and column names are written as stored, unquoted.
			sql.append("DROP TABLE ").append(table.getName()).append(";\n");
		}
		return sql.toString();
	}

	public static String createTableScriptString(Table[] tables) {
		StringBuilder sql = new StringBuilder();
		for (Table table : tables) {
			List<String> lines = new ArrayList<>();
			List<String> keys = new ArrayList<>();
			for (Column column : table.getColumns()) {
				// The size is left out when the driver reports Integer.MAX_VALUE. Otherwise only
				// character and binary types get (size), and DECIMAL or NUMERIC get (size, scale).
				// For example, NUMERIC with size 10 and scale 2 gives (10, 2), while INTEGER gets
				// nothing.
				lines.add("\t" + column.name() + " " + column.type() + (column.size() == Integer.MAX_VALUE ? "" : switch (column.dataType()) {
				case Types.CHAR, Types.VARCHAR, Types.NCHAR, Types.NVARCHAR, Types.BINARY, Types.VARBINARY -> "(" + column.size() + ")";
				case Types.DECIMAL, Types.NUMERIC -> "(" + column.size() + ", " + column.scale() + ")";
				default -> "";
				}) + (column.nullable() ? "" : " NOT NULL"));
				if (column.primaryKey()) keys.add(column.name());
			}
			// Key columns go into one PRIMARY KEY clause in column order; a table without keys
			// gets no clause.
			if (!keys.isEmpty()) lines.add("\tPRIMARY KEY (" + String.join(", ", keys) + ")");
			// Joining with a comma and newline leaves no trailing comma after the last line.
			sql.append("CREATE TABLE ").append(table.getName()).append(" (\n").append(String.join(",\n", lines)).append("\n);\n");
		}
		return sql.toString();
	}

	public static String createSelectSql(Table[] tables) {
		StringBuilder sql = new StringBuilder();
		for (Table table : tables) {
			sql.append("SELECT ").append(columnNames(table)).append(" FROM ").append(table.getName()).append(";\n");
		}
		return sql.toString();
	}

	/** One insert per row read from the table: strings quoted with quotes doubled, NULL for null. */
	public static String createInsertSql(Table[] tables) throws SQLException {
		StringBuilder sql = new StringBuilder();
		for (Table table : tables) {
			String names = columnNames(table);
			// The statement and result set close after each table, even on failure. A failure ends
			// the whole method without returning partial text.
			try (Statement statement = table.getConnection().createStatement();
					ResultSet rs = statement.executeQuery("SELECT " + names + " FROM " + table.getName())) {
				while (rs.next()) {
					List<String> values = new ArrayList<>();
					for (int i = 1; i <= table.getColumns().size(); i++) {
						Object value = rs.getObject(i);
						// Numbers and booleans are written through toString. Any other value is
						// quoted and its single quotes are doubled, so O'Neil becomes 'O''Neil'.
						values.add(value == null ? "NULL" : value instanceof Number || value instanceof Boolean ? value.toString()
								: "'" + value.toString().replace("'", "''") + "'");
					}
					sql.append("INSERT INTO ").append(table.getName()).append(" (").append(names).append(") VALUES (")
							.append(String.join(", ", values)).append(");\n");
				}
			}
		}
		return sql.toString();
	}

	private static String columnNames(Table table) {
		return table.getColumns().stream().map(Column::name).collect(Collectors.joining(", "));
	}
}
