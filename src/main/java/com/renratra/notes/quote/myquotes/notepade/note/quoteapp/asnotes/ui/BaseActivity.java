/*
 * Every activity that extends this one applies the saved language to itself as it is created,
 * before the subclass builds its views, and reports any failure to Firebase instead of crashing.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.LanguageHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This runs after super.onCreate() but before any subclass inflates a layout, so
            // strings the subclass loads use the locale set here.
            LanguageHelper.setLocale(this, SessionManager.getInstance(this).getLanguage());
        } catch (Exception e) {
            Global.sendExceptionToFirebase("BaseActivity.onCreate()", e);
        }
    }
}
