// Stand-in for DBFlow 4's @Database: marks the class that names a database.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    int version();
}
