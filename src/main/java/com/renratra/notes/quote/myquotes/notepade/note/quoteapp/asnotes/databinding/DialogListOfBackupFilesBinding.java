/*
 * Binds a dialog layout listing backup files: a title row, a title text view, a RecyclerView and
 * an included loading layout. Callers inflate it through an inflate overload or pass an inflated
 * root to bind. bind finds each child by id in turn. The included view is wrapped in its own
 * binding before the remaining lookups run. Only when every lookup succeeds is the object built,
 * so each public field refers to a live part of this one view tree.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

public final class DialogListOfBackupFilesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding for the included layout rather than a raw view, so its children are reached
     * through this field's own members.
     */
    @NonNull
    public final LayoutLoadingDialogBinding include;

    @NonNull
    public final LinearLayout linearTitle;

    /**
     * Held as the RecyclerView itself; the adapter and layout manager are left to callers.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvRepeatTaskTitle;

    private DialogListOfBackupFilesBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutLoadingDialogBinding include, @NonNull LinearLayout linearTitle,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvRepeatTaskTitle) {
        this.rootView = rootView;
        this.include = include;
        this.linearTitle = linearTitle;
        this.recyclerView = recyclerView;
        this.tvRepeatTaskTitle = tvRepeatTaskTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListOfBackupFilesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListOfBackupFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflated root as the return value so bind can search it.
        View root = inflater.inflate(R.layout.dialog_list_of_backup_files, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogListOfBackupFilesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and falling through
        // to the error path.
        missingId: {
            id = R.id.include;
            // Found as a plain View by the include's id and not cast to a layout type here; only
            // its presence is checked.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // The included root is handed to the nested binding's bind, and its result is stored
            // in place of the raw view.
            LayoutLoadingDialogBinding binding_include = LayoutLoadingDialogBinding.bind(include);

            // Checked only after the include has been bound, so a missing include is reported
            // before any view that follows it.
            id = R.id.linear_title;
            LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
            if (linearTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_repeat_task_title;
            TextView tvRepeatTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatTaskTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new DialogListOfBackupFilesBinding((RelativeLayout) rootView, binding_include,
                    linearTitle, recyclerView, tvRepeatTaskTitle);
        }
        // Names the last id tried, that is, the first one not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
