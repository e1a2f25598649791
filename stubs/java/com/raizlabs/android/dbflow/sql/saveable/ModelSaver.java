// Stand-in for DBFlow 4's ModelSaver: writes one model through its adapter's statements.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {
    protected ModelAdapter<T> modelAdapter;

    public void setModelAdapter(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public void save(T model, DatabaseWrapper db) {
        // DBFlow falls back to an insert when the update changes no row, and returns whether the
        // save worked; this stub does neither.
        if (modelAdapter.exists(model, db)) {
            update(model, db);
        } else {
            insert(model, db);
        }
    }

    public void update(T model, DatabaseWrapper db) {
        try (DatabaseStatement statement = db.compileStatement(modelAdapter.getUpdateStatementQuery())) {
            modelAdapter.bindToUpdateStatement(statement, model);
            statement.executeUpdateDelete();
        }
    }

    // Inserts every column, the primary key included.
    public long insert(T model, DatabaseWrapper db) {
        try (DatabaseStatement statement = db.compileStatement(modelAdapter.getCompiledStatementQuery())) {
            modelAdapter.bindToStatement(statement, model);
            return statement.executeInsert();
        }
    }

    public void delete(T model, DatabaseWrapper db) {
        try (DatabaseStatement statement = db.compileStatement(modelAdapter.getDeleteStatementQuery())) {
            modelAdapter.bindToDeleteStatement(statement, model);
            // DBFlow also resets the model's auto-increment id to 0 after a delete; this stub
            // leaves the id as it was.
            statement.executeUpdateDelete();
        }
    }
}
