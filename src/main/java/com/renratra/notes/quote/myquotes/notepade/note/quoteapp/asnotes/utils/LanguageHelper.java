package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language code (e.g. "fr") to a context's resources, locale and layout direction both,
 * so strings and views created afterwards use that language.
 */
public class LanguageHelper {

    public static void setLocale(Context context, String languageCode) {
        final Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
