/*
 * Describes the notes database to DBFlow: its name, version 7, the Notes table adapter and two
 * migrations. It also enables backups and disables consistency checks and foreign keys. The
 * constructor registers the adapter and migrations against the holder it is given.
 */
package com.raizlabs.android.dbflow.config;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes_Table;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;

public final class MyDatabaseMyDatabase_Database extends DatabaseDefinition {
  public MyDatabaseMyDatabase_Database(DatabaseHolder holder) {
    addModelAdapter(new Notes_Table(holder, this), holder);
    // Both migrations are keyed to version 7, the same number getDatabaseVersion returns, and only
    // Migration7 is given the Notes class.
    addMigration(7, new MyDatabase.Migration7(Notes.class));
    addMigration(7, new MyDatabase.Migration8());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return MyDatabase.class;
  }

  @Override
  public final boolean backupEnabled() {
    return true;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    return "ASNotesDatabase";
  }

  @Override
  public final int getDatabaseVersion() {
    return 7;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }
}
