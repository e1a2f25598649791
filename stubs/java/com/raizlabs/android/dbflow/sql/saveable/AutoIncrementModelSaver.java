// Stand-in for DBFlow 4's AutoIncrementModelSaver: a model without an id gets the row id SQLite assigns.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public long insert(T model, DatabaseWrapper db) {
        Number id = modelAdapter.getAutoIncrementingId(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, db);
        }
        try (DatabaseStatement statement = db.compileStatement(modelAdapter.getInsertStatementQuery())) {
            modelAdapter.bindToInsertStatement(statement, model, 0);
            long rowId = statement.executeInsert();
            // The row id is written back even when the insert fails; DBFlow writes it back only
            // when the id is above -1.
            modelAdapter.updateAutoIncrement(model, rowId);
            return rowId;
        }
    }
}
