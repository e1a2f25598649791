// Stand-in for DBFlow 4's From/Where/Set: builds one statement on a model's table, binding every value as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final ModelAdapter<T> adapter;
    private final StringBuilder sql;
    private final List<Object> args = new ArrayList<>();

    Where(Class<T> table, String start) {
        adapter = FlowManager.getInstanceAdapter(table);
        sql = new StringBuilder(start).append(adapter.getTableName());
    }

    /**
     * DBFlow writes each value into the SQL text as an escaped literal; this stub binds every
     * value as a ? parameter instead, for SET and WHERE alike.
     */
    public Where<T> set(Operator... values) {
        for (int i = 0; i < values.length; i++) {
            sql.append(i == 0 ? " SET " : ",").append(values[i].column).append("=?");
            args.add(values[i].value);
        }
        return this;
    }

    public Where<T> where(SQLOperator... conditions) {
        OperatorGroup group = OperatorGroup.clause();
        for (SQLOperator condition : conditions) {
            group.and(condition);
        }
        sql.append(" WHERE ").append(group.toSql(args));
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        sql.append(" ORDER BY ").append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public List<T> queryList() {
        return query(sql.toString());
    }

    public T querySingle() {
        List<T> list = query(sql + " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean hasData(DatabaseWrapper db) {
        try (FlowCursor cursor = cursor(db, sql.toString())) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public void execute() {
        execute(adapter.getDatabaseDefinition().getWritableDatabase());
    }

    public void execute(DatabaseWrapper db) {
        db.execSQL(sql.toString(), args.toArray());
    }

    private List<T> query(String query) {
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = cursor(adapter.getDatabaseDefinition().getWritableDatabase(), query)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    // Query arguments bind as text; SQLite compares them with the column's numeric affinity.
    private FlowCursor cursor(DatabaseWrapper db, String query) {
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return db.rawQuery(query, selectionArgs);
    }
}
