// Stand-in for DBFlow 4's Property: a table column that makes conditions with its value.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String name) {
        column = QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String getQuery() {
        return column;
    }

    public Operator eq(T value) {
        return new Operator(column, "=", toDB(value));
    }

    public Operator is(T value) {
        return eq(value);
    }

    public Operator like(String pattern) {
        return new Operator(column, " LIKE ", pattern);
    }

    // The value as stored in the column.
    Object toDB(T value) {
        return value;
    }
}
