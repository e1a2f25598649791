/*
 * Binds the language bottom sheet, exposing its list of languages and its title text view as typed
 * fields. The inflate overloads inflate the layout and then call bind, and bind may also be called
 * on its own with an inflated root. In bind, both children are found by id in a fixed order, and
 * construction happens only when both are present. Otherwise an exception names the id that
 * failed. The root is kept so that getRoot can hand it to a dialog or container.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

public final class BottomSheetLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView languageListView;

    @NonNull
    public final TextView titleTextView;

    private BottomSheetLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull ListView languageListView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.languageListView = languageListView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout's root instead of the parent, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.bottom_sheet_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block allows any failed lookup to jump straight to the error path below,
        // skipping construction.
        missingId: {
            id = R.id.languageListView;
            // The lookup searches the root's descendants; a view with this id but of another type
            // fails with a ClassCastException when assigned.
            ListView languageListView = ViewBindings.findChildViewById(rootView, id);
            if (languageListView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new BottomSheetLanguageBinding((LinearLayout) rootView, languageListView,
                    titleTextView);
        }
        // getResourceName turns the numeric id back into its readable package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
