/*
 * Maps Notes objects to and from rows of the `Notes` SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name each column so query code can build typed conditions,
 * and getProperty turns a column-name string back into one of them. Date and Boolean fields are
 * stored as INTEGER columns, converted by two converters that the constructor takes from the
 * DatabaseHolder; the static properties reach those same converters through the adapter registered
 * with FlowManager. The write paths bind model fields by position, so each binding order must
 * match the column list of its SQL string, while loadFromCursor reads columns by name. The id
 * column is an autoincrement key: plain inserts leave it out, the new id is written back through
 * updateAutoIncrement, and the update, delete and exists paths all select rows by it.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * Registered as the adapter for Notes, so DBFlow's save, load and query calls for that model are
 * routed to these overrides, and the property getters below can cast the registered adapter to
 * this class.
 */
public final class Notes_Table extends ModelAdapter<Notes> {

  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(Notes.class, "id");

  /**
   * Plain properties map straight onto a column with no conversion, for example title.eq("x")
   * compares the TEXT column directly; each one is also returned by getProperty and listed in
   * ALL_COLUMN_PROPERTIES.
   */
  public static final Property<String> note = new Property<>(Notes.class, "note");

  public static final Property<String> title = new Property<>(Notes.class, "title");

  /**
   * A Date field stored as an INTEGER column: the converter is not held here but fetched on
   * demand, because a static initializer cannot read the instance field that owns it.
   */
  public static final TypeConvertedProperty<Long, java.util.Date> createdDate = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "createdDate", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // Looks up the adapter FlowManager holds for the model class and borrows its DateConverter;
      // the cast succeeds only while that registered adapter is a Notes_Table, otherwise it throws
      // ClassCastException.
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, java.util.Date> modifiedDate = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "modifiedDate", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<Integer> selectColour = new Property<>(Notes.class, "selectColour");

  public static final Property<String> fontFamily = new Property<>(Notes.class, "fontFamily");

  public static final TypeConvertedProperty<Long, java.util.Date> reminderDate = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "reminderDate", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Boolean fields use the same lazy lookup but borrow the BooleanConverter, so true and false are
   * written to and read from an INTEGER column rather than a native boolean.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isCompleted = new TypeConvertedProperty<Integer, Boolean>(Notes.class, "isCompleted", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<String> repeat = new Property<>(Notes.class, "repeat");

  public static final Property<Integer> repeatEvery = new Property<>(Notes.class, "repeatEvery");

  public static final TypeConvertedProperty<Long, java.util.Date> repeatEndsAt = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "repeatEndsAt", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> isFullDay = new TypeConvertedProperty<Integer, Boolean>(Notes.class, "isFullDay", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Long, java.util.Date> startTime = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "startTime", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, java.util.Date> endTime = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "endTime", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> selectedDays = new Property<>(Notes.class, "selectedDays");

  public static final TypeConvertedProperty<Long, java.util.Date> previousReminderDate = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "previousReminderDate", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, java.util.Date> alarmTime = new TypeConvertedProperty<Long, java.util.Date>(Notes.class, "alarmTime", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<Integer> snoozeCounter = new Property<>(Notes.class, "snoozeCounter");

  public static final Property<Integer> parentId = new Property<>(Notes.class, "parentId");

  /**
   * isMain is the one column with a non-null fallback: every write path stores 1 when the field is
   * null, and loadFromCursor reads a missing or NULL value as the model value of 1.
   */
  public static final TypeConvertedProperty<Integer, Boolean> isMain = new TypeConvertedProperty<Integer, Boolean>(Notes.class, "isMain", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> isLocked = new TypeConvertedProperty<Integer, Boolean>(Notes.class, "isLocked", true,
  new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Notes_Table adapter = (Notes_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * One converter instance of each kind serves every conversion in this adapter and, through the
   * getters above, every static TypeConvertedProperty as well.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * The holder keeps converters keyed by the Java class they convert; the casts assume the
   * converters registered for Date and Boolean are these exact types, and throw ClassCastException
   * if they are not.
   */
  public Notes_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Notes> getModelClass() {
    return Notes.class;
  }

  @Override
  public final Notes newInstance() {
    return new Notes();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "isMain" and "`isMain`" both become
    // "`isMain`" and hit the same case; the one-element array only carries that quoted string into
    // the switch.
    final String[] quoted = {QueryBuilder.quoteIfNeeded(name)};
    switch (quoted[0]) {
      case "`id`": {
        return id;
      }
      case "`note`": {
        return note;
      }
      case "`title`": {
        return title;
      }
      case "`createdDate`": {
        return createdDate;
      }
      case "`modifiedDate`": {
        return modifiedDate;
      }
      case "`selectColour`": {
        return selectColour;
      }
      case "`fontFamily`": {
        return fontFamily;
      }
      case "`reminderDate`": {
        return reminderDate;
      }
      case "`isCompleted`": {
        return isCompleted;
      }
      case "`repeat`": {
        return repeat;
      }
      case "`repeatEvery`": {
        return repeatEvery;
      }
      case "`repeatEndsAt`": {
        return repeatEndsAt;
      }
      case "`isFullDay`": {
        return isFullDay;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`endTime`": {
        return endTime;
      }
      case "`selectedDays`": {
        return selectedDays;
      }
      case "`previousReminderDate`": {
        return previousReminderDate;
      }
      case "`alarmTime`": {
        return alarmTime;
      }
      case "`snoozeCounter`": {
        return snoozeCounter;
      }
      case "`parentId`": {
        return parentId;
      }
      case "`isMain`": {
        return isMain;
      }
      case "`isLocked`": {
        return isLocked;
      }
      default: {
        // Matching uses String equality, so it is case-sensitive: "Title" or a column from another
        // table falls through to here and throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(Notes model, Number id) {
    // Called once an insert has produced a row id; intValue keeps only the low 32 bits, so a row
    // id of 2147483648 would be stored as -2147483648.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(Notes model) {
    return model.id;
  }

  @Override
  public final ModelSaver<Notes> createSingleModelSaver() {
    // The auto-increment saver works together with getInsertStatementQuery, which leaves out id,
    // and with updateAutoIncrement, which copies the assigned id back into the model.
    return new AutoIncrementModelSaver<Notes>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues for an insert, leaving id out so SQLite's AUTOINCREMENT picks it; keys
   * carry backticks to match the quoted column names used in every statement of this adapter.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Notes model) {
    values.put("`note`", model.note);
    values.put("`title`", model.title);
    // Each converted field goes through its converter only when non-null, so a null Date or
    // Boolean is put as a null value and the column stays SQL NULL.
    values.put("`createdDate`", model.createdDate != null ? global_typeConverterDateConverter.getDBValue(model.createdDate) : null);
    values.put("`modifiedDate`", model.modifiedDate != null ? global_typeConverterDateConverter.getDBValue(model.modifiedDate) : null);
    values.put("`selectColour`", model.selectColour);
    values.put("`fontFamily`", model.fontFamily);
    values.put("`reminderDate`", model.reminderDate != null ? global_typeConverterDateConverter.getDBValue(model.reminderDate) : null);
    values.put("`isCompleted`", model.isCompleted != null ? global_typeConverterBooleanConverter.getDBValue(model.isCompleted) : null);
    values.put("`repeat`", model.repeat);
    values.put("`repeatEvery`", model.repeatEvery);
    values.put("`repeatEndsAt`", model.repeatEndsAt != null ? global_typeConverterDateConverter.getDBValue(model.repeatEndsAt) : null);
    values.put("`isFullDay`", model.isFullDay != null ? global_typeConverterBooleanConverter.getDBValue(model.isFullDay) : null);
    values.put("`startTime`", model.startTime != null ? global_typeConverterDateConverter.getDBValue(model.startTime) : null);
    values.put("`endTime`", model.endTime != null ? global_typeConverterDateConverter.getDBValue(model.endTime) : null);
    values.put("`selectedDays`", model.selectedDays);
    values.put("`previousReminderDate`", model.previousReminderDate != null ? global_typeConverterDateConverter.getDBValue(model.previousReminderDate) : null);
    values.put("`alarmTime`", model.alarmTime != null ? global_typeConverterDateConverter.getDBValue(model.alarmTime) : null);
    values.put("`snoozeCounter`", model.snoozeCounter);
    values.put("`parentId`", model.parentId);
    // Converts isMain first and stores 1 if the result is null, so a note saved with isMain unset
    // is stored as 1, the same value loadFromCursor assumes for a NULL column.
    Integer modelisMainDBValue = model.isMain != null ? global_typeConverterBooleanConverter.getDBValue(model.isMain) : null;
    values.put("`isMain`", modelisMainDBValue != null ? modelisMainDBValue : 1);
    values.put("`isLocked`", model.isLocked != null ? global_typeConverterBooleanConverter.getDBValue(model.isLocked) : null);
  }

  /**
   * Same values as an insert plus the explicit id, for callers that must write the key itself,
   * such as an update through ContentValues.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Notes model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Each position is the column's place in the insert column list plus start: with start 0, note
   * binds to placeholder 1 of getInsertStatementQuery; with start 1, as bindToStatement passes, it
   * binds to placeholder 2 because id sits at placeholder 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Notes model, int start) {
    // Reordering any of these binds, or the column lists in the SQL strings, without the other
    // would silently write values into the wrong columns, since nothing checks names here.
    statement.bindStringOrNull(1 + start, model.note);
    statement.bindStringOrNull(2 + start, model.title);
    statement.bindNumberOrNull(3 + start, model.createdDate != null ? global_typeConverterDateConverter.getDBValue(model.createdDate) : null);
    statement.bindNumberOrNull(4 + start, model.modifiedDate != null ? global_typeConverterDateConverter.getDBValue(model.modifiedDate) : null);
    // selectColour, repeatEvery, snoozeCounter and parentId are bound with bindLong and no null
    // branch, unlike the converted fields, which use bindNumberOrNull.
    statement.bindLong(5 + start, model.selectColour);
    statement.bindStringOrNull(6 + start, model.fontFamily);
    statement.bindNumberOrNull(7 + start, model.reminderDate != null ? global_typeConverterDateConverter.getDBValue(model.reminderDate) : null);
    statement.bindNumberOrNull(8 + start, model.isCompleted != null ? global_typeConverterBooleanConverter.getDBValue(model.isCompleted) : null);
    statement.bindStringOrNull(9 + start, model.repeat);
    statement.bindLong(10 + start, model.repeatEvery);
    statement.bindNumberOrNull(11 + start, model.repeatEndsAt != null ? global_typeConverterDateConverter.getDBValue(model.repeatEndsAt) : null);
    statement.bindNumberOrNull(12 + start, model.isFullDay != null ? global_typeConverterBooleanConverter.getDBValue(model.isFullDay) : null);
    statement.bindNumberOrNull(13 + start, model.startTime != null ? global_typeConverterDateConverter.getDBValue(model.startTime) : null);
    statement.bindNumberOrNull(14 + start, model.endTime != null ? global_typeConverterDateConverter.getDBValue(model.endTime) : null);
    statement.bindStringOrNull(15 + start, model.selectedDays);
    statement.bindNumberOrNull(16 + start, model.previousReminderDate != null ? global_typeConverterDateConverter.getDBValue(model.previousReminderDate) : null);
    statement.bindNumberOrNull(17 + start, model.alarmTime != null ? global_typeConverterDateConverter.getDBValue(model.alarmTime) : null);
    statement.bindLong(18 + start, model.snoozeCounter);
    statement.bindLong(19 + start, model.parentId);
    Integer modelisMainDBValue = model.isMain != null ? global_typeConverterBooleanConverter.getDBValue(model.isMain) : null;
    // Mirrors the ContentValues path: a non-null converted isMain is bound as is, otherwise the
    // literal 1 is bound at position 20 + start.
    if (modelisMainDBValue != null) {
      statement.bindNumber(20 + start, modelisMainDBValue);
    } else {
      statement.bindLong(20 + start, 1);
    }
    statement.bindNumberOrNull(21 + start, model.isLocked != null ? global_typeConverterBooleanConverter.getDBValue(model.isLocked) : null);
  }

  /**
   * Binds all 22 columns for getCompiledStatementQuery: the id goes to placeholder 1, then the
   * insert binding runs with start 1 so note lands on 2 and isLocked on 22.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, Notes model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Fills the 23 placeholders of getUpdateStatementQuery: positions 1 to 22 are the SET values in
   * column order, and position 23 is the WHERE key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Notes model) {
    // The id is written into its own SET slot as well as the WHERE clause, so the update rewrites
    // the key with its current value and the row keeps the same id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.note);
    statement.bindStringOrNull(3, model.title);
    statement.bindNumberOrNull(4, model.createdDate != null ? global_typeConverterDateConverter.getDBValue(model.createdDate) : null);
    statement.bindNumberOrNull(5, model.modifiedDate != null ? global_typeConverterDateConverter.getDBValue(model.modifiedDate) : null);
    statement.bindLong(6, model.selectColour);
    statement.bindStringOrNull(7, model.fontFamily);
    statement.bindNumberOrNull(8, model.reminderDate != null ? global_typeConverterDateConverter.getDBValue(model.reminderDate) : null);
    statement.bindNumberOrNull(9, model.isCompleted != null ? global_typeConverterBooleanConverter.getDBValue(model.isCompleted) : null);
    statement.bindStringOrNull(10, model.repeat);
    statement.bindLong(11, model.repeatEvery);
    statement.bindNumberOrNull(12, model.repeatEndsAt != null ? global_typeConverterDateConverter.getDBValue(model.repeatEndsAt) : null);
    statement.bindNumberOrNull(13, model.isFullDay != null ? global_typeConverterBooleanConverter.getDBValue(model.isFullDay) : null);
    statement.bindNumberOrNull(14, model.startTime != null ? global_typeConverterDateConverter.getDBValue(model.startTime) : null);
    statement.bindNumberOrNull(15, model.endTime != null ? global_typeConverterDateConverter.getDBValue(model.endTime) : null);
    statement.bindStringOrNull(16, model.selectedDays);
    statement.bindNumberOrNull(17, model.previousReminderDate != null ? global_typeConverterDateConverter.getDBValue(model.previousReminderDate) : null);
    statement.bindNumberOrNull(18, model.alarmTime != null ? global_typeConverterDateConverter.getDBValue(model.alarmTime) : null);
    statement.bindLong(19, model.snoozeCounter);
    statement.bindLong(20, model.parentId);
    Integer modelisMainDBValue = model.isMain != null ? global_typeConverterBooleanConverter.getDBValue(model.isMain) : null;
    // Same isMain fallback as the insert paths, here at placeholder 21; isLocked follows at 22.
    if (modelisMainDBValue != null) {
      statement.bindNumber(21, modelisMainDBValue);
    } else {
      statement.bindLong(21, 1);
    }
    statement.bindNumberOrNull(22, model.isLocked != null ? global_typeConverterBooleanConverter.getDBValue(model.isLocked) : null);
    // Selects the row to change; it must equal the id the row was stored under, or the update
    // matches no row.
    statement.bindLong(23, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Notes model) {
    // Binds the single placeholder of getDeleteStatementQuery, so only the id matters for deletion
    // and every other field of the model is ignored.
    statement.bindLong(1, model.id);
  }

  /**
   * Reads columns by name rather than by position, so the cursor's column order does not matter
   * and a projection that leaves out some columns still loads.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Notes model) {
    // The OrDefault getters fall back to the cursor's default when the column is absent or NULL,
    // so id, selectColour and the other int fields end up 0 and the String fields null.
    model.id = cursor.getIntOrDefault("id");
    model.note = cursor.getStringOrDefault("note");
    model.title = cursor.getStringOrDefault("title");
    // getColumnIndex returns -1 when the column is not in the cursor; that case and a SQL NULL
    // both take the else branch, so the field gets the converter's result for null instead of a
    // stale value.
    int indexcreatedDate = cursor.getColumnIndex("createdDate");
    if (indexcreatedDate != -1 && !cursor.isNull(indexcreatedDate)) {
      model.createdDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexcreatedDate));
    } else {
      model.createdDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int indexmodifiedDate = cursor.getColumnIndex("modifiedDate");
    if (indexmodifiedDate != -1 && !cursor.isNull(indexmodifiedDate)) {
      model.modifiedDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexmodifiedDate));
    } else {
      model.modifiedDate = global_typeConverterDateConverter.getModelValue(null);
    }
    model.selectColour = cursor.getIntOrDefault("selectColour");
    model.fontFamily = cursor.getStringOrDefault("fontFamily");
    int indexreminderDate = cursor.getColumnIndex("reminderDate");
    if (indexreminderDate != -1 && !cursor.isNull(indexreminderDate)) {
      model.reminderDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexreminderDate));
    } else {
      model.reminderDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int indexisCompleted = cursor.getColumnIndex("isCompleted");
    if (indexisCompleted != -1 && !cursor.isNull(indexisCompleted)) {
      // The stored INTEGER is read with getInt and handed to the BooleanConverter, so the 1 or 0
      // written by the bind methods comes back as true or false.
      model.isCompleted = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(indexisCompleted));
    } else {
      model.isCompleted = global_typeConverterBooleanConverter.getModelValue(null);
    }
    model.repeat = cursor.getStringOrDefault("repeat");
    model.repeatEvery = cursor.getIntOrDefault("repeatEvery");
    int indexrepeatEndsAt = cursor.getColumnIndex("repeatEndsAt");
    if (indexrepeatEndsAt != -1 && !cursor.isNull(indexrepeatEndsAt)) {
      model.repeatEndsAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexrepeatEndsAt));
    } else {
      model.repeatEndsAt = global_typeConverterDateConverter.getModelValue(null);
    }
    int indexisFullDay = cursor.getColumnIndex("isFullDay");
    if (indexisFullDay != -1 && !cursor.isNull(indexisFullDay)) {
      model.isFullDay = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(indexisFullDay));
    } else {
      model.isFullDay = global_typeConverterBooleanConverter.getModelValue(null);
    }
    int indexstartTime = cursor.getColumnIndex("startTime");
    if (indexstartTime != -1 && !cursor.isNull(indexstartTime)) {
      model.startTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexstartTime));
    } else {
      model.startTime = global_typeConverterDateConverter.getModelValue(null);
    }
    int indexendTime = cursor.getColumnIndex("endTime");
    if (indexendTime != -1 && !cursor.isNull(indexendTime)) {
      model.endTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexendTime));
    } else {
      model.endTime = global_typeConverterDateConverter.getModelValue(null);
    }
    model.selectedDays = cursor.getStringOrDefault("selectedDays");
    int indexpreviousReminderDate = cursor.getColumnIndex("previousReminderDate");
    if (indexpreviousReminderDate != -1 && !cursor.isNull(indexpreviousReminderDate)) {
      model.previousReminderDate = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexpreviousReminderDate));
    } else {
      model.previousReminderDate = global_typeConverterDateConverter.getModelValue(null);
    }
    int indexalarmTime = cursor.getColumnIndex("alarmTime");
    if (indexalarmTime != -1 && !cursor.isNull(indexalarmTime)) {
      model.alarmTime = global_typeConverterDateConverter.getModelValue(cursor.getLong(indexalarmTime));
    } else {
      model.alarmTime = global_typeConverterDateConverter.getModelValue(null);
    }
    model.snoozeCounter = cursor.getIntOrDefault("snoozeCounter");
    model.parentId = cursor.getIntOrDefault("parentId");
    int indexisMain = cursor.getColumnIndex("isMain");
    if (indexisMain != -1 && !cursor.isNull(indexisMain)) {
      model.isMain = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(indexisMain));
    } else {
      // Unlike the other Boolean columns, which read back null when absent, isMain becomes the
      // converter's value for 1, matching the 1 the write paths store for a null field.
      model.isMain = global_typeConverterBooleanConverter.getModelValue(Integer.valueOf(1));
    }
    int indexisLocked = cursor.getColumnIndex("isLocked");
    if (indexisLocked != -1 && !cursor.isNull(indexisLocked)) {
      model.isLocked = global_typeConverterBooleanConverter.getModelValue(cursor.getInt(indexisLocked));
    } else {
      model.isLocked = global_typeConverterBooleanConverter.getModelValue(null);
    }
  }

  @Override
  public final boolean exists(Notes model, DatabaseWrapper wrapper) {
    // Any id of 0 or below counts as not yet stored and returns false without touching the
    // database; otherwise it runs a COUNT query on the id clause, and hasData reports whether a
    // matching row exists.
    return model.id > 0 && SQLite.selectCountOf()
    .from(Notes.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Notes model) {
    // Builds the single condition `id` = model.id that identifies a row; exists uses it, and so
    // can any other lookup of one note by its key.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned without backticks, unlike the names in the SQL strings and getTableName.
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The only insert string that includes id: 22 columns and 22 placeholders, filled by
    // bindToStatement, for writes where the key is supplied rather than assigned.
    return "INSERT INTO `Notes`(`id`,`note`,`title`,`createdDate`,`modifiedDate`,`selectColour`,`fontFamily`,`reminderDate`,`isCompleted`,`repeat`,`repeatEvery`,`repeatEndsAt`,`isFullDay`,`startTime`,`endTime`,`selectedDays`,`previousReminderDate`,`alarmTime`,`snoozeCounter`,`parentId`,`isMain`,`isLocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated calls harmless but never alters an existing table, so a column
    // missing from an older table is only caught by the -1 checks in loadFromCursor. The schema
    // gives isMain no DEFAULT, so its fallback of 1 exists only in this adapter's bind code.
    return "CREATE TABLE IF NOT EXISTS `Notes`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `note` TEXT, `title` TEXT, `createdDate` INTEGER, `modifiedDate` INTEGER, `selectColour` INTEGER, `fontFamily` TEXT, `reminderDate` INTEGER, `isCompleted` INTEGER, `repeat` TEXT, `repeatEvery` INTEGER, `repeatEndsAt` INTEGER, `isFullDay` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `selectedDays` TEXT, `previousReminderDate` INTEGER, `alarmTime` INTEGER, `snoozeCounter` INTEGER, `parentId` INTEGER, `isMain` INTEGER, `isLocked` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // A single placeholder, bound by bindToDeleteStatement with the model's id.
    return "DELETE FROM `Notes` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Lists 21 columns with 21 placeholders and leaves out id, so SQLite assigns it;
    // bindToInsertStatement with start 0 fills these in exactly this order.
    return "INSERT INTO `Notes`(`note`,`title`,`createdDate`,`modifiedDate`,`selectColour`,`fontFamily`,`reminderDate`,`isCompleted`,`repeat`,`repeatEvery`,`repeatEndsAt`,`isFullDay`,`startTime`,`endTime`,`selectedDays`,`previousReminderDate`,`alarmTime`,`snoozeCounter`,`parentId`,`isMain`,`isLocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Backticks keep the table name quoted, the same way it appears in every SQL string above.
    return "`Notes`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // 22 SET placeholders followed by the WHERE id placeholder, 23 in all, matching the numbering
    // used by bindToUpdateStatement.
    return "UPDATE `Notes` SET `id`=?,`note`=?,`title`=?,`createdDate`=?,`modifiedDate`=?,`selectColour`=?,`fontFamily`=?,`reminderDate`=?,`isCompleted`=?,`repeat`=?,`repeatEvery`=?,`repeatEndsAt`=?,`isFullDay`=?,`startTime`=?,`endTime`=?,`selectedDays`=?,`previousReminderDate`=?,`alarmTime`=?,`snoozeCounter`=?,`parentId`=?,`isMain`=?,`isLocked`=? WHERE `id`=?";
  }

  /**
   * Static fields are initialized in the order they appear in the source, so this array, declared
   * last, sees all 22 properties already built; moved above their declarations it would hold
   * nulls. Its order follows the columns of getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,note,title,createdDate,modifiedDate,selectColour,fontFamily,reminderDate,isCompleted,repeat,repeatEvery,repeatEndsAt,isFullDay,startTime,endTime,selectedDays,previousReminderDate,alarmTime,snoozeCounter,parentId,isMain,isLocked};
}
