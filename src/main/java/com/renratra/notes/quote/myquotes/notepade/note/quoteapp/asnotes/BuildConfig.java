package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 401;
  public static final String VERSION_NAME = "20240719.08";
}
