package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's database holder, which FlowManager.init loads by name. The converters go in first:
 * Notes_Table reads them when MyDatabaseMyDatabase_Database builds it.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Date.class, new DateConverter());
    typeConverters.put(Boolean.class, new BooleanConverter());
    addDatabaseDefinition(new MyDatabaseMyDatabase_Database(this));
  }
}
