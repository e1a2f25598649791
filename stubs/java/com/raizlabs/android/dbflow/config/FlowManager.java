// Stand-in for DBFlow 4's FlowManager: loads the project's GeneratedDatabaseHolder and finds databases and adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;

    public static void init(FlowConfig config) {
        context = config.context;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load GeneratedDatabaseHolder", e);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * An unknown name gives null in this stub, where DBFlow throws InvalidDBConfiguration.
     */
    public static DatabaseDefinition getDatabase(String databaseName) {
        return holder.databases.get(databaseName);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        // An unregistered class also gives null here; DBFlow throws instead.
        return (ModelAdapter<T>) holder.modelAdapters.get(modelClass);
    }
}
