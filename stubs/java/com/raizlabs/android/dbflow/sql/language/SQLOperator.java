// Stand-in for DBFlow 4's SQLOperator: a condition that writes its SQL and adds its values to the bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    String toSql(List<Object> args);
}
