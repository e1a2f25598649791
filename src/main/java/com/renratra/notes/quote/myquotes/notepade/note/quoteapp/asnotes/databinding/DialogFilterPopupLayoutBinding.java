/*
 * Binds a filter popup layout made of a radio group and three radio buttons for sorting by date
 * created, date modified or title. The inflate overloads inflate the layout and pass the root to
 * bind, which can also take a root inflated elsewhere. bind finds the three buttons and the group
 * by id and builds the binding only when all four exist. Otherwise the first missing id is
 * reported. The root is exposed twice, through getRoot and through the rootLayout field, and both
 * refer to the same object.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

public final class DialogFilterPopupLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton rbFilterByDateCreated;

    @NonNull
    public final RadioButton rbFilterByDateModified;

    @NonNull
    public final RadioButton rbFilterByTitle;

    /**
     * Looked up by its own id, separately from the buttons, so the layout must give the group an
     * id as well.
     */
    @NonNull
    public final RadioGroup rgFilter;

    /**
     * The same object as rootView, set from the root in bind rather than found by a child lookup.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private DialogFilterPopupLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton rbFilterByDateCreated, @NonNull RadioButton rbFilterByDateModified,
            @NonNull RadioButton rbFilterByTitle, @NonNull RadioGroup rgFilter,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.rbFilterByDateCreated = rbFilterByDateCreated;
        this.rbFilterByDateModified = rbFilterByDateModified;
        this.rbFilterByTitle = rbFilterByTitle;
        this.rgFilter = rgFilter;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFilterPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is detached and has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFilterPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout's own root as the returned view for bind.
        View root = inflater.inflate(R.layout.dialog_filter_popup_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFilterPopupLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup assigns id first, so the error path below names whichever button or group
        // was not found.
        missingId: {
            id = R.id.rb_filter_by_date_created;
            RadioButton rbFilterByDateCreated = ViewBindings.findChildViewById(rootView, id);
            if (rbFilterByDateCreated == null) {
                break missingId;
            }

            id = R.id.rb_filter_by_date_modified;
            RadioButton rbFilterByDateModified = ViewBindings.findChildViewById(rootView, id);
            if (rbFilterByDateModified == null) {
                break missingId;
            }

            id = R.id.rb_filter_by_title;
            RadioButton rbFilterByTitle = ViewBindings.findChildViewById(rootView, id);
            if (rbFilterByTitle == null) {
                break missingId;
            }

            // Reached only after all three radio buttons were found; a missing group is the last
            // check that can fail.
            id = R.id.rg_filter;
            RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
            if (rgFilter == null) {
                break missingId;
            }

            // Taken from the root directly because the child lookups search the root's descendants
            // and never match the root itself.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Both this cast and the one above require the layout's root to be a LinearLayout.
            return new DialogFilterPopupLayoutBinding((LinearLayout) rootView,
                    rbFilterByDateCreated, rbFilterByDateModified, rbFilterByTitle, rgFilter,
                    rootLayout);
        }
        // Builds the error from the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
