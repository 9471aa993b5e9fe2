/*
 * Builds one SQL statement by appending fragments to a single buffer in call order, so callers
 * must chain the methods in the order SQL expects. For example,
 * select("date").from("MAIN").where("date").between("a").and().element("b").build() gives SELECT
 * date FROM MAIN WHERE date BETWEEN 'a' AND 'b'. Every value passes through literal(), while table
 * and column names are appended unchanged. build() returns the text so far without clearing it, so
 * one instance serves one statement.
 */
package com.lantano.water.data.database.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Renders a query as SQL text for DatabaseHelper. Values become SQL literals with their quotes
 * doubled; names (tables, columns) are written as given.
 */
public class SQLQueryBuilder {

    /**
     * Only ever appended to; no method resets it, so a reused builder keeps the earlier text in
     * front.
     */
    private final StringBuilder sql = new StringBuilder();

    /**
     * No columns selects all of them.
     */
    public SQLQueryBuilder select(String... columns) {
        // An empty varargs array has length 0 and becomes *, e.g. select() gives SELECT * and
        // select("a", "b") gives SELECT a, b.
        sql.append("SELECT ").append(columns.length == 0 ? "*" : TextUtils.join(", ", columns));
        return this;
    }

    public SQLQueryBuilder insertInto(String table) {
        sql.append("INSERT INTO ").append(table);
        return this;
    }

    public SQLQueryBuilder deleteFrom(String table) {
        sql.append("DELETE FROM ").append(table);
        return this;
    }

    public SQLQueryBuilder from(String table) {
        sql.append(" FROM ").append(table);
        return this;
    }

    /**
     * Columns and values are written in the map's own iteration order.
     */
    public SQLQueryBuilder values(Map<String, Object> values) {
        // Both arrays are sized from the map, so index i pairs each column with its literal. An
        // empty map gives " () VALUES ()".
        String[] columns = new String[values.size()];
        String[] literals = new String[values.size()];
        int i = 0;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            columns[i] = entry.getKey();
            literals[i++] = literal(entry.getValue());
        }
        sql.append(" (").append(TextUtils.join(", ", columns))
                .append(") VALUES (").append(TextUtils.join(", ", literals)).append(")");
        return this;
    }

    public SQLQueryBuilder where(String column) {
        sql.append(" WHERE ").append(column);
        return this;
    }

    /**
     * A bare AND with no column, used to join the two bounds of a BETWEEN, as in
     * between(a).and().element(b).
     */
    public SQLQueryBuilder and() {
        sql.append(" AND");
        return this;
    }

    public SQLQueryBuilder and(String column) {
        sql.append(" AND ").append(column);
        return this;
    }

    public SQLQueryBuilder equalsTo(Object value) {
        sql.append(" = ").append(literal(value));
        return this;
    }

    public SQLQueryBuilder between(Object value) {
        sql.append(" BETWEEN ").append(literal(value));
        return this;
    }

    /**
     * Appends only a space and the literal, for a value that follows a keyword already written,
     * such as the second BETWEEN bound.
     */
    public SQLQueryBuilder element(Object value) {
        sql.append(" ").append(literal(value));
        return this;
    }

    public SQLQueryBuilder groupBy(String column) {
        sql.append(" GROUP BY ").append(column);
        return this;
    }

    public SQLQueryBuilder orderByDescending(String column) {
        sql.append(" ORDER BY ").append(column).append(" DESC");
        return this;
    }

    public String build() {
        return sql.toString();
    }

    // null becomes NULL; anything else a quoted string, e.g. it's becomes 'it''s'
    private static String literal(Object value) {
        // String.valueOf quotes numbers too, so 250 becomes '250'.
        return value == null ? "NULL" : "'" + String.valueOf(value).replace("'", "''") + "'";
    }
}
