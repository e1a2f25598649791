// Stand-in for DBFlow 4's @Migration: marks a migration class (registered by the database definition).
package com.raizlabs.android.dbflow.annotation;

public @interface Migration {
    int version();

    Class<?> database();
}
