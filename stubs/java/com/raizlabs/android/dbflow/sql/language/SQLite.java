// Stand-in for DBFlow 4's SQLite: starts select, count, delete and update statements on a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {
    public static Select select() {
        return new Select("SELECT * FROM ");
    }

    public static Select selectCountOf() {
        return new Select("SELECT COUNT(*) FROM ");
    }

    public static <T> Where<T> delete(Class<T> table) {
        return new Where<>(table, "DELETE FROM ");
    }

    public static <T> Where<T> update(Class<T> table) {
        return new Where<>(table, "UPDATE ");
    }

    public static final class Select {
        private final String start;

        Select(String start) {
            this.start = start;
        }

        public <T> Where<T> from(Class<T> table) {
            return new Where<>(table, start);
        }
    }
}
