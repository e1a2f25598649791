// Stand-in for DBFlow 4's Operator: "column op ?" with its value (already converted for the column).
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator implements SQLOperator {
    final String column;
    private final String operation;
    final Object value;

    public Operator(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public String toSql(List<Object> args) {
        // A query cannot bind a null, and "= NULL" matches nothing: compare with IS NULL.
        if (value == null) {
            return column + " IS NULL";
        }
        args.add(value);
        return column + operation + "?";
    }
}
