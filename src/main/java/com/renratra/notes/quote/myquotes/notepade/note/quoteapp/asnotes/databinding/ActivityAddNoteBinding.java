/*
 * Binds the note editor layout to typed view references. inflate expands
 * R.layout.activity_add_note and passes the root to bind. bind looks up eleven child views by id
 * and stores them, with the root, in one object whose fields never change. Callers use getRoot as
 * the content view and the public fields for the editor, toolbar, spinner and buttons. A layout
 * that lacks any of the ids fails inside bind, not later when the view is first used.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.source.SourceViewEditText;
import org.wordpress.aztec.toolbar.AztecToolbar;
import soup.neumorphism.NeumorphCardView;

/**
 * Views of the note editor: title, Aztec editor and source view, toolbar, font spinner, top bar.
 */
public final class ActivityAddNoteBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is private and only reachable through getRoot, which narrows
     * the return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is final and set once through bind, so it always points at the view
     * found in this tree.
     */
    @NonNull
    public final AztecText aztec;

    @NonNull
    public final ImageButton btnOptionMenu;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final AztecToolbar formattingToolbar;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageView ivColourPicker;

    @NonNull
    public final ImageView ivLockUnlock;

    @NonNull
    public final NeumorphCardView lockUnlockCard;

    @NonNull
    public final RelativeLayout relativeFontStyle;

    @NonNull
    public final SourceViewEditText source;

    @NonNull
    public final Spinner spinnerFonts;

    /**
     * Private, so a binding can only be built by bind, which has already checked every argument
     * for null.
     */
    private ActivityAddNoteBinding(@NonNull LinearLayout rootView, @NonNull AztecText aztec,
            @NonNull ImageButton btnOptionMenu, @NonNull EditText etTitle,
            @NonNull AztecToolbar formattingToolbar, @NonNull ImageButton ibBack,
            @NonNull ImageView ivColourPicker, @NonNull ImageView ivLockUnlock,
            @NonNull NeumorphCardView lockUnlockCard, @NonNull RelativeLayout relativeFontStyle,
            @NonNull SourceViewEditText source, @NonNull Spinner spinnerFonts) {
        this.rootView = rootView;
        this.aztec = aztec;
        this.btnOptionMenu = btnOptionMenu;
        this.etTitle = etTitle;
        this.formattingToolbar = formattingToolbar;
        this.ibBack = ibBack;
        this.ivColourPicker = ivColourPicker;
        this.ivLockUnlock = ivLockUnlock;
        this.lockUnlockCard = lockUnlockCard;
        this.relativeFontStyle = relativeFontStyle;
        this.source = source;
        this.spinnerFonts = spinnerFonts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
     * against any container.
     */
    @NonNull
    public static ActivityAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, even when attachToParent is true. The parent only
        // supplies layout params, and bind gets the inflated root; inflating with attach true
        // would hand back the parent instead.
        View root = inflater.inflate(R.layout.activity_add_note, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddNoteBinding bind(@NonNull View rootView) {
        // Holds the id being searched. Each step sets it before the lookup, so after a break it
        // names the first view that was missing.
        int id;
        // Labeled block: any missing view jumps past the return to the error code after the block.
        // Lookups run in id order, aztec first. If both et_title and source are missing, the error
        // names et_title and source is never searched.
        missingId: {
            id = R.id.aztec;
            AztecText aztec = ViewBindings.findChildViewById(rootView, id);
            if (aztec == null) {
                break missingId;
            }

            id = R.id.btn_option_menu;
            ImageButton btnOptionMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionMenu == null) {
                break missingId;
            }

            id = R.id.et_title;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.formatting_toolbar;
            AztecToolbar formattingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (formattingToolbar == null) {
                break missingId;
            }

            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.iv_colour_picker;
            ImageView ivColourPicker = ViewBindings.findChildViewById(rootView, id);
            if (ivColourPicker == null) {
                break missingId;
            }

            id = R.id.iv_lock_unlock;
            ImageView ivLockUnlock = ViewBindings.findChildViewById(rootView, id);
            if (ivLockUnlock == null) {
                break missingId;
            }

            id = R.id.lock_unlock_card;
            NeumorphCardView lockUnlockCard = ViewBindings.findChildViewById(rootView, id);
            if (lockUnlockCard == null) {
                break missingId;
            }

            id = R.id.relative_font_style;
            RelativeLayout relativeFontStyle = ViewBindings.findChildViewById(rootView, id);
            if (relativeFontStyle == null) {
                break missingId;
            }

            id = R.id.source;
            SourceViewEditText source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            id = R.id.spinner_fonts;
            Spinner spinnerFonts = ViewBindings.findChildViewById(rootView, id);
            if (spinnerFonts == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityAddNoteBinding((LinearLayout) rootView, aztec, btnOptionMenu,
                    etTitle, formattingToolbar, ibBack, ivColourPicker, ivLockUnlock,
                    lockUnlockCard, relativeFontStyle, source, spinnerFonts);
        }
        // getResourceName gives a name such as package:id/et_title, which is appended to the fixed
        // message. The NullPointerException reaches whoever called inflate or bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
