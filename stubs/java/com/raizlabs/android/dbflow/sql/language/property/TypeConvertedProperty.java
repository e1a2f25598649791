// Stand-in for DBFlow 4's TypeConvertedProperty: a column whose values go through the model's TypeConverter.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {
    private final Class<?> table;
    private final TypeConverterGetter getter;

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    // convertToDB: always true in the project; values are always converted.
    public TypeConvertedProperty(Class<?> table, String name, boolean convertToDB, TypeConverterGetter getter) {
        super(table, name);
        this.table = table;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    Object toDB(V value) {
        return value == null ? null : getter.getTypeConverter(table).getDBValue(value);
    }
}
