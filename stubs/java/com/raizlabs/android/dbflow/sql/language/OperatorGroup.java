// Stand-in for DBFlow 4's OperatorGroup: conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * This stub only joins conditions with AND, while DBFlow's OperatorGroup also offers or().
     */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public String toSql(List<Object> args) {
        StringBuilder sql = new StringBuilder("(");
        for (SQLOperator condition : conditions) {
            sql.append(sql.length() > 1 ? " AND " : "").append(condition.toSql(args));
        }
        return sql.append(')').toString();
    }
}
