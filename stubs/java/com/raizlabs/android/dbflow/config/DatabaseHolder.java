// Stand-in for DBFlow 4's DatabaseHolder: the type converters, databases and model adapters of the app.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    protected final Map<Class<?>, TypeConverter<?, ?>> typeConverters = new HashMap<>();
    final Map<String, DatabaseDefinition> databases = new HashMap<>();
    final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    public TypeConverter<?, ?> getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    protected void addDatabaseDefinition(DatabaseDefinition definition) {
        databases.put(definition.getDatabaseName(), definition);
    }
}
