/*
 * Runs the screen that creates a new note or edits an existing one: a title field plus an Aztec
 * rich-text body, with a formatting toolbar, a font spinner, a colour picker and a lock toggle.
 * onCreate first reads the note and edit flag from the launching intent, because the spinner, the
 * editor and the view setup all read those values. Edits set isAnythingChanged through text
 * watchers, toolbar callbacks, the colour picker and the lock toggle. Back navigation uses that
 * flag, plus a font comparison, to decide whether to save through MyDatabase or just close. The
 * shared Global flags CanShowAppLock and canChangeLangInSettings carry app-lock and
 * language-restart state across lifecycle callbacks.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivityAddNoteBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnConfirmClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.wordpress.aztec.Aztec;
import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.IHistoryListener;
import org.wordpress.aztec.ITextFormat;
import org.wordpress.aztec.toolbar.IAztecToolbarClickListener;
import org.xml.sax.Attributes;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Serves as its own listener for IME back, Aztec toolbar clicks, undo/redo history and editor
 * touches; most of those callbacks either mark the note as changed or do nothing.
 */
public class AddNoteActivity extends BaseActivity implements AztecText.OnImeBackListener, IAztecToolbarClickListener, IHistoryListener, View.OnTouchListener {
    private final String TAG = AddNoteActivity.class.getSimpleName();
    private ActivityAddNoteBinding binding;
    private Aztec aztec;
    /**
     * Comes from KEY_IS_ACTION_FOR_EDIT and picks the flow. Edit mode tracks changes, shows the
     * overflow popup and saves in place on back. Create mode shows a check button and saves on
     * back only when the title or body has content.
     */
    private boolean isActionForEdit = false;
    /**
     * Starts as an empty Notes so listeners always have a target. getIntentValues replaces it with
     * the intent's note, deleteNote reloads it from the intent, and copyNote points it at the
     * copy.
     */
    private Notes note = new Notes();
    /**
     * Palette of 30 hex strings filled by initColours and shown by the colour picker in five
     * columns, so six rows.
     */
    private final ArrayList<String> colors = new ArrayList<>();
    /**
     * Set by the edit-mode text watchers, toolbar format clicks, opening the colour picker and the
     * lock toggle. goToSaveNewChanges clears it after a save, so the next back press just closes.
     */
    private boolean isAnythingChanged = false;
    /**
     * insertData reads this to decide whether the alarm time is copied again from the reminder
     * date.
     */
    private boolean isReminderDateTimeChanged = false;
    /**
     * oldFont is the font the note arrived with and selectedFontName is the spinner's current
     * pick. In edit mode a difference counts as an unsaved change even when isAnythingChanged is
     * false.
     */
    private String selectedFontName, oldFont;
    /**
     * Handed to Global.checkIfAppLockEnabled. If the lock screen comes back cancelled, this screen
     * closes too.
     */
    private final ActivityResultLauncher<Intent> lockAppScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_CANCELED) {
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // All setup runs inside one try, so an exception skips the remaining steps and is only
        // reported.
        try {

            // Must run first: every later step reads note, isActionForEdit or the fonts taken from
            // the intent.
            getIntentValues();

            setupFontsSpinner();
            initEditor();

            // Picks the random default colour before initNoteInViews, which paints it onto the
            // swatch in create mode.
            initColours();

            // Hides the HTML, collapsed-media, heading and link buttons from the Aztec toolbar.
            makeInvisibleEditTextToolsItem();

            // hiding it in default case
            binding.formattingToolbar.setVisibility(View.GONE);
            binding.relativeFontStyle.setVisibility(View.GONE);

            // Loads the content into the views before the change watchers are attached inside it,
            // so the loaded text does not mark the note as changed.
            initNoteInViews();
            initListeners();

        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onCreate()", e);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties the bundle after super has filled it, so no saved view state is restored on
        // recreation; the note comes back from the launch intent instead.
        outState.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // Set from the intent at creation and set true again in onPause, so coming back to
            // this screen after leaving it triggers the lock check.
            if (Global.CanShowAppLock) {
                Global.checkIfAppLockEnabled(this, lockAppScreenLauncher);
            }

            // Restarts with the same intent so the same note and edit mode come back under the new
            // language. The flag is then cleared so the restart happens once.
            if (Global.canChangeLangInSettings) {
                // Cleared before the restart; otherwise the new instance would see the flag in its
                // own onResume and restart again.
                Global.canChangeLangInSettings = false;
                final Intent intent = getIntent();
                finish();
                // now start activity
                startActivity(intent);
            }

        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onResume()", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            Global.hideKeyboard(this);
            // Arms the lock check for the next onResume that reads the shared flag.
            Global.CanShowAppLock = true;
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onPause()", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Disarms the shared lock flag once this screen is gone.
            Global.CanShowAppLock = false;
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onDestroy()", e);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called. Every exit goes through the save logic, which finishes the activity
        // itself when it should.
        saveChangesAndClearTheViewFocus();

    }

    /**
     * Binds spinner positions to typefaces in this order: 0 sans-serif (default), 1 cursive, 2
     * monospace, 3 casual, 4 serif. initSpinnerSelectedItem maps the stored names back to these
     * positions.
     */
    private void setupFontsSpinner() {
        binding.spinnerFonts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Fallback name, kept only when a position outside 0 to 4 arrives.
                    selectedFontName = "sans-serif";
                    if (position == 0) {
                        binding.aztec.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                        selectedFontName = getString(R.string.font_sans_serif);
                    } else if (position == 1) {
                        binding.aztec.setTypeface(Typeface.create("cursive", Typeface.NORMAL));
                        selectedFontName = getString(R.string.font_cursive);
                    } else if (position == 2) {
                        binding.aztec.setTypeface(Typeface.create("monospace", Typeface.NORMAL));
                        selectedFontName = getString(R.string.font_monospace);
                    } else if (position == 3) {
                        binding.aztec.setTypeface(Typeface.create("casual", Typeface.NORMAL));
                        selectedFontName = getString(R.string.fonr_casual);
                    } else if (position == 4) {
                        binding.aztec.setTypeface(Typeface.create("serif", Typeface.NORMAL));
                        selectedFontName = getString(R.string.font_serif);
                    }
                    binding.aztec.invalidate();
                    if (note == null) {
                        note = new Notes();
                    }
                    // Stores the font on the in-memory note at once. It reaches the database only
                    // on the next save.
                    note.setFontFamily(selectedFontName);
                } catch (Exception e) {
                    Global.sendExceptionToFirebase("AddNoteActivity.setupFontsSpinner().onItemSelected", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // note is non-null here unless getIntentValues failed, so the stored font is reflected in
        // the spinner.
        if (note != null) {
            initSpinnerSelectedItem();
        }
    }

    /**
     * Maps a stored name back to its spinner position; for example "serif" selects 4. Unknown
     * names leave the spinner where it is. A null font makes the string switch throw, which is
     * caught and reported, also leaving the spinner unchanged.
     */
    private void initSpinnerSelectedItem() {
        try {
            final String fontName = note.getFontFamily();
            switch (fontName) {
                case "sans-serif":
                    binding.spinnerFonts.setSelection(0, true);
                    break;
                case "cursive":
                    binding.spinnerFonts.setSelection(1, true);
                    break;
                case "serif":
                    binding.spinnerFonts.setSelection(4, true);
                    break;
                case "monospace":
                    binding.spinnerFonts.setSelection(2, true);
                    break;
                case "casual":
                    binding.spinnerFonts.setSelection(3, true);
                    break;
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.initSpinnerSelectedItem()", e);
        }
    }

    private void saveChangesAndClearTheViewFocus() {
        try {
            // Edit mode: saves only when something changed or the font differs from oldFont. When
            // oldFont is null, a font change alone does not trigger a save.
            if (isActionForEdit) {
                Global.hideKeyboard(this);

                if (isAnythingChanged || (oldFont != null && !oldFont.equals(selectedFontName))) {
                    // Saves without finishing, so the first back press on a changed note stays on
                    // screen. That call resets the change flag and oldFont, so a second back press
                    // reaches the finish branch.
                    goToSaveNewChanges();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                // Create mode: a note with a title or any body text is saved and closed. A fully
                // empty note is dropped and the screen just closes.
                if (canGoToValidation()) {
                    binding.etTitle.setError(null);
                    onSaveNote(true);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.saveChangesAndClearTheViewFocus()", e);
        }
    }

    /**
     * Runs the same emptiness test as validate but sets no field error. It is used only to decide
     * silently whether a new note is worth saving, and returns true if the check throws.
     */
    private boolean canGoToValidation() {
        try {
            final String title = binding.etTitle.getText().toString().trim();
            // Converts the body HTML to plain text so tags alone do not count as content; this
            // local shadows the note field.
            final String note = Html.fromHtml(binding.aztec.toFormattedHtml()).toString().trim();

            if (title.isEmpty()) {
                // no title add
                return !note.replaceAll("\u00A0", "").isEmpty();
            } else {
                return true;
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.canGoToValidation()", e);
        }

        return true;
    }

    private void initListeners() {
        // Registered here because initListeners runs during onCreate, and activity result
        // launchers must be registered before the activity starts. A successful password creation
        // goes straight on to toggle the lock.
        final ActivityResultLauncher<Intent> lockUnlockPasswordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                lockIconButtonClicked();
            }
        });
        binding.lockUnlockCard.setOnClickListener(view -> {
            try {
                // With no password set yet, one must be created first; otherwise the lock toggles
                // immediately.
                if (SessionManager.getInstance(AddNoteActivity.this).getCurrentPassword() == null) {
                    final Intent intent = new Intent(AddNoteActivity.this, LockUnlockActivity.class);
                    intent.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.CREATE_NEW_PASSWORD.name());
                    lockUnlockPasswordLauncher.launch(intent);
                } else {
                    lockIconButtonClicked();
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("AddNoteActivity.lockUnlockCard.setOnClickListener", e);
            }
        });

        binding.btnOptionMenu.setOnClickListener(view -> {
            try {
                // In create mode the button shows a check icon and saves and closes; in edit mode
                // it opens the overflow menu.
                if (isActionForEdit) {
                    showPopupMenus();
                } else {
                    onSaveNote(true);
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("AddNoteActivity.btnOptionMenu.setOnClickListener", e);
            }
        });

        binding.ibBack.setOnClickListener(view -> saveChangesAndClearTheViewFocus());

        // Focusing the title hides the body toolbars, grows the field to four lines and moves the
        // cursor to the end. Losing focus collapses it back to a single line and hides the
        // keyboard.
        binding.etTitle.setOnFocusChangeListener((view, hasFocus) -> {
            try {
                if (hasFocus) {
                    binding.formattingToolbar.setVisibility(View.GONE);
                    binding.relativeFontStyle.setVisibility(View.GONE);
                    binding.etTitle.setHeight(Global.EDIT_BOX_TITLE_HEIGHT_EXPANDED);
                    binding.etTitle.setMaxHeight(Global.EDIT_BOX_TITLE_HEIGHT_EXPANDED);
                    binding.etTitle.setMaxLines(4);
                    binding.etTitle.setSelection(binding.etTitle.getText().length());
                } else {
                    binding.etTitle.setHeight(Global.EDIT_BOX_TITLE_HEIGHT_NORMAL);
                    binding.etTitle.setSingleLine();
                    Global.hideKeyboard(this);
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("AddNoteActivity.etTitle.setOnFocusChangeListener", e);
            }
        });
        // Only showing is handled here; the toolbars are hidden again by title focus or when the
        // keyboard closes.
        binding.aztec.setOnFocusChangeListener((view, hasFocus) -> {

            if (hasFocus) {
                try {
                    binding.formattingToolbar.setVisibility(View.VISIBLE);
                    binding.relativeFontStyle.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Global.sendExceptionToFirebase("AddNoteActivity.setOnFocusChangeListener()", e);
                }
            }
        });
        binding.ivColourPicker.setOnClickListener(view -> {
            try {
                // Set before the dialog opens, so opening and then cancelling the picker still
                // counts as a change.
                isAnythingChanged = true;
                new ColorPicker(AddNoteActivity.this)
                        .setTitle(getString(R.string.title_select_color))
                        .setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
                            @Override
                            public void setOnFastChooseColorListener(int position, int color) {
                                changeDrawableBackgroundColor(binding.ivColourPicker, color);
                                if (note == null) {
                                    note = new Notes();
                                }
                                note.setSelectColour(color);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .setColors(colors)
                        .setColumns(5)
                        .show();
            } catch (Exception e) {
                Global.sendExceptionToFirebase("AddNoteActivity.ivColourPicker.setOnClickListener", e);
            }
        });

        // Ties toolbar visibility to the soft keyboard, so the formatting bar and font row show
        // only while typing.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            try {
                if (isOpen) {
                    onKeyboardVisible();
                } else {
                    onKeyboardHide();
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("AddNoteActivity.KeyboardVisibilityEvent.setEventListener", e);
            }
        });
    }

    /**
     * Flips the lock flag on the in-memory note and updates the icon. The flag is persisted only
     * on a later save.
     */
    private void lockIconButtonClicked() {
        try {
            isAnythingChanged = true;
            note.setIsLocked(!note.getIsLocked());
            manageLockUnlockButton();
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.lockIconButtonClicked()", e);
        }
    }

    private void manageLockUnlockButton() {
        try {
            if (note.getIsLocked()) {
                binding.ivLockUnlock.setImageResource(R.drawable.ic_outline_lock_24);
            } else {
                binding.ivLockUnlock.setImageResource(R.drawable.ic_outline_lock_open_24);
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.manageLockUnlockButton()", e);
        }
    }

    private void onKeyboardHide() {
        try {
            binding.formattingToolbar.setVisibility(View.GONE);
            binding.relativeFontStyle.setVisibility(View.GONE);
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onKeyboardHide()", e);
        }

    }

    private void onKeyboardVisible() {

        try {
            binding.formattingToolbar.setVisibility(View.VISIBLE);
            binding.relativeFontStyle.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onKeyboardVisible()", e);
        }

    }

    /**
     * Save is always added. Copy, share and delete are added only for an existing note, ordered 1
     * to 4 in a single group.
     */
    private void showPopupMenus() {
        try {
            PopupMenu popup = new PopupMenu(AddNoteActivity.this, binding.btnOptionMenu);
            popup.setForceShowIcon(true);
            popup.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.option_copy:
                        copyNote();
                        return true;
                    case R.id.option_share:
                        // Runs the back-press save logic first so pending edits are written before
                        // sharing. When nothing changed, that same logic finishes the screen
                        // before the share call runs.
                        saveChangesAndClearTheViewFocus();
                        Global.shareNote(this, note);
                        return true;
                    case R.id.option_delete:
                        deleteNote();
                        return true;
                    case R.id.option_save:
                        onSaveNote(true);
                        return true;
                    default:
                        return true;
                }
            });

            popup.getMenu().add(1, R.id.option_save, 1, getString(R.string.save))
                    .setIcon(R.drawable.ic_baseline_done_24);

            if (isActionForEdit && note != null) {
                popup.getMenu().add(1, R.id.option_copy, 2, getString(R.string.copy))
                        .setIcon(R.drawable.ic_baseline_content_copy_24);
                popup.getMenu().add(1, R.id.option_share, 3, getString(R.string.share))
                        .setIcon(R.drawable.ic_outline_share_24);
                popup.getMenu().add(1, R.id.option_delete, 4, getString(R.string.delete))
                        .setIcon(R.drawable.ic_baseline_delete_24);
            }

            popup.show();
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.showPopupMenus()", e);
        }
    }

    /**
     * Validates, stamps a creation date only for new notes, writes through insertData and
     * increments the session note counter on every successful save, including edits. The screen
     * closes only when shouldFinish is true.
     */
    private void onSaveNote(boolean shouldFinish) {
        try {
            if (validate()) {
                if (!isActionForEdit) {
                    if (note == null) {
                        note = new Notes();
                    }
                    note.setCreatedDate(Calendar.getInstance().getTime());
                }
                insertData();
                SessionManager.getInstance(this).increaseNoteCounter();
                Global.hideKeyboard(this);
                if (shouldFinish) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.onSaveNote", e);
        }
    }

    private void deleteNote() {
        try {
            Global.hideKeyboard(this);
            // Reloads the note from the launch intent, discarding in-memory edits. The database
            // delete and finish happen only after the user confirms.
            note = (Notes) getIntent().getSerializableExtra(Global.KEY_NOTE);
            Global.showConfirmationDialog(AddNoteActivity.this, "", getString(R.string.msg_confirm_delete), getString(android.R.string.yes), getString(android.R.string.no),
                    true, true, true, binding.getRoot(), new OnConfirmClickListener() {
                        @Override
                        public void onYesClicked() {
                            MyDatabase.deleteNote(note);
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.deleteNote()", e);
        }
    }

    /**
     * Locked notes are not copied; an information dialog is shown instead.
     */
    private void copyNote() {

        try {
            if (!note.getIsLocked()) {
                // Copies the fields held on the note object. Colour and font picks are already
                // there, but title and body text typed since the last save are not, because
                // insertData is what writes those fields.
                final Notes newNote = new Notes();
                newNote.setTitle(note.getTitle());
                newNote.setNote(note.getNote());
                newNote.setSelectColour(note.getSelectColour());
                newNote.setModifiedDate(note.getModifiedDate());
                newNote.setFontFamily(note.getFontFamily());

                // When a note with the same title is already stored, which holds for a saved
                // original, the copy gets a derived title from Global.getCopiedTitleName and is
                // marked not completed.
                if (MyDatabase.getNoteByTitle(note.getTitle()) != null) {
                    final String copiedTitleName = Global.getCopiedTitleName(note);
                    newNote.setIsCompleted(false);
                    newNote.setTitle(copiedTitleName);
                }

                MyDatabase.saveNote(newNote);

                note = newNote;

                // Opens the saved copy in a new edit screen with no transition animation, then
                // closes this one.
                final Intent intent = new Intent(AddNoteActivity.this, AddNoteActivity.class);
                intent.putExtra(Global.KEY_NOTE, newNote);
                intent.putExtra(Global.KEY_IS_ACTION_FOR_EDIT, true);
                startActivity(intent);
                overridePendingTransition(0, 0);

                Toast.makeText(this, getString(R.string.note_copy), Toast.LENGTH_SHORT).show();

                setResult(RESULT_OK);
                finish();

            } else {
                Global.popupMessageDialog(AddNoteActivity.this, getString(R.string.information_title), getString(R.string.information_msg));
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.copyNote()", e);
        }
    }

    /**
     * Hides the HTML, collapsed-media, heading and link buttons so those formats cannot be used.
     */
    private void makeInvisibleEditTextToolsItem() {
        try {
            binding.formattingToolbar.findViewById(R.id.format_bar_button_html).setVisibility(View.GONE);
            binding.formattingToolbar.findViewById(R.id.format_bar_button_media_collapsed).setVisibility(View.GONE);
            binding.formattingToolbar.findViewById(R.id.format_bar_button_heading).setVisibility(View.GONE);
            binding.formattingToolbar.findViewById(R.id.format_bar_button_link).setVisibility(View.GONE);
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.makeInvisibleEditTextToolsItem()", e);
        }
    }

    private void initEditor() {
        try {
            // Binds the visual editor, the HTML source editor and the toolbar into one Aztec
            // instance, with this activity as the toolbar, IME-back, touch and history listener.
            aztec = Aztec.with(binding.aztec, binding.source, binding.formattingToolbar, this)
                    .setOnImeBackListener(this)
                    .setOnTouchListener(this)
                    .setHistoryListener(this);

            binding.aztec.setCalypsoMode(false);
            binding.aztec.setHint(getString(R.string.type_something));
            binding.aztec.setTextColor(getColor(R.color.color_text));
            if (note != null) {
                // Applies the intent's font right away, before any spinner selection callback
                // runs.
                binding.aztec.setTypeface(Typeface.create(note.getFontFamily(), Typeface.NORMAL));
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.initEditor()", e);
        }
    }

    /**
     * Edit mode loads the title and body, attaches change watchers only after loading, and shows
     * the overflow icon. Create mode paints the swatch with the random default colour and shows
     * the check icon. Both modes get the leading-whitespace filter on the title and the matching
     * lock icon.
     */
    private void initNoteInViews() {
        try {
            if (isActionForEdit && note != null) {

                if (note.getNote() != null) {
                    binding.aztec.fromHtml(note.getNote(), true);
                }

                binding.aztec.setEnabled(true);
                // Bumps the modified date to now in memory on open; insertData sets it again on
                // save.
                note.setModifiedDate(Calendar.getInstance().getTime());
                changeDrawableBackgroundColor(binding.ivColourPicker, note.getSelectColour());
                if (note.getTitle() != null) {
                    binding.etTitle.setText(note.getTitle());
                }

                binding.etTitle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        isAnythingChanged = true;
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                binding.aztec.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        isAnythingChanged = true;
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                binding.etTitle.setFilters(new InputFilter[]{ignoreFirstWhiteSpace()});
                binding.btnOptionMenu.setImageResource(R.drawable.ic_outline_more_vert_24);
            } else {
                binding.etTitle.setFilters(new InputFilter[]{ignoreFirstWhiteSpace()});
                // The new note's colour stays 0 until the user picks one. insertData then applies
                // this same default, so the saved colour matches the swatch.
                changeDrawableBackgroundColor(binding.ivColourPicker, Color.parseColor(Global.DEFAULT_NOTE_BACKGROUND_COLOR));
                binding.btnOptionMenu.setImageResource(R.drawable.ic_baseline_done_24);

            }

            manageLockUnlockButton();

        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.initNoteInViews()", e);
        }
    }

    /**
     * Recolours the view's background drawable directly for shape, gradient and solid-colour
     * drawables; any other drawable type is left unchanged.
     */
    private void changeDrawableBackgroundColor(ImageView imageView, @ColorInt int color) {
        try {
            Drawable drawable = imageView.getBackground();
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(color);
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(color);
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.changeDrawableBackgroundColor()", e);
        }
    }

    /**
     * Fills the palette in a fixed order, then stores one entry chosen at random as the shared
     * default, overwriting any default from an earlier screen.
     */
    private void initColours() {
        colors.add("#ACDDDE");
        colors.add("#CAF1DE");
        colors.add("#FFE7C7");
        colors.add("#F7D8BA");

        colors.add("#CDF5F6");
        colors.add("#EFF9DA");
        colors.add("#F9EBDF");
        colors.add("#F9D8D6");
        colors.add("#D6CDEA");

        colors.add("#ABDEE6");
        colors.add("#CBAACB");
        colors.add("#FFFF85");
        colors.add("#FFCCB6");
        colors.add("#F3B0C3");
        colors.add("#C6DBDA");
        colors.add("#FEE1E8");
        colors.add("#FED7C3");
        colors.add("#F6EAC2");
        colors.add("#ECD5E3");

        colors.add("#FF968A");
        colors.add("#FFAEA5");
        colors.add("#FFD8BE");
        colors.add("#FFC8A2");

        colors.add("#D4F0F0");
        colors.add("#8FCACA");
        colors.add("#CCE2CB");
        colors.add("#B6CFB6");
        colors.add("#97C1A9");
        colors.add("#FCB9AA");
        colors.add("#ECEAE4");

        Random rand = new Random();
        int positionOfItem = rand.nextInt(colors.size());

        Global.DEFAULT_NOTE_BACKGROUND_COLOR = colors.get(positionOfItem);
    }

    private void getIntentValues() {
        try {
            // The lock flag defaults to false when the extra is missing, so a plain launch skips
            // the lock check on the first resume.
            Global.CanShowAppLock = getIntent().getBooleanExtra(Global.KEY_CAN_SHOW_APP_LOCK, false);
            isActionForEdit = getIntent().getBooleanExtra(Global.KEY_IS_ACTION_FOR_EDIT, false);
            note = (Notes) getIntent().getSerializableExtra(Global.KEY_NOTE);

            if (note != null) {
                String fontFamily = note.getFontFamily();
                // oldFont is set even when null; selectedFontName changes only for a non-null
                // font.
                oldFont = fontFamily;
                if (fontFamily != null) {
                    selectedFontName = fontFamily;
                }

            } else {
                // A missing note extra means a fresh note.
                note = new Notes();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.getIntentValues()", e);
        }
    }

    @Override
    public void onImeBack() {

    }

    /**
     * Rejects a note only when both the title and the plain-text body, after removing non-breaking
     * spaces, are empty. In that case it puts an error on the title field. It also returns true if
     * the check throws.
     */
    public boolean validate() {

        try {
            final String title = binding.etTitle.getText().toString().trim();
            final String note = Html.fromHtml(binding.aztec.toFormattedHtml()).toString().trim();

            if (title.isEmpty()) {
                // no title add
                if (note.replaceAll("\u00A0", "").isEmpty()) {
                    binding.etTitle.setError(getString(R.string.add_title));
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.validate()", e);
        }

        return true;
    }

    public void insertData() {
        try {
            // Title is stored untrimmed and the body as Aztec's formatted HTML.
            note.setTitle(binding.etTitle.getText().toString());
            note.setNote(Objects.requireNonNull(binding.aztec).toFormattedHtml());
            note.setModifiedDate(Calendar.getInstance().getTime());

            // A colour of 0 means none was picked, so the random default colour is applied.
            if (note.getSelectColour() == 0) {
                note.setSelectColour(Color.parseColor(Global.DEFAULT_NOTE_BACKGROUND_COLOR));
            }

            // The alarm time is copied from the reminder date while the note has never been
            // snoozed or when the reminder changed; otherwise the existing alarm time is kept.
            if (note.getSnoozeCounter() == 0 || isReminderDateTimeChanged) {
                note.setAlarmTime(note.getReminderDate());
            }

            MyDatabase.saveNote(note);

        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.insertData()", e);
        }
    }

    /**
     * Returning an empty string rejects the whole insertion and returning null accepts it. For
     * example, pasting " abc" into an empty title gives dstart 0 and a space at i 0, so nothing is
     * inserted. A space typed after existing text is accepted.
     */
    public InputFilter ignoreFirstWhiteSpace() {

        return (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                try {
                    if (Character.isWhitespace(source.charAt(i))) {
                        if (dstart == 0 && i == 0)
                            return "";
                    }
                } catch (Exception e) {
                    Global.sendExceptionToFirebase("AddNoteActivity.ignoreFirstWhiteSpace()", e);
                }
            }
            return null;
        };
    }

    /**
     * Saves in place without closing, then syncs oldFont and clears focus from the source editor,
     * title and body. It resets the change flag so the next back press closes without saving
     * again.
     */
    private void goToSaveNewChanges() {
        try {
            if (validate()) {
                onSaveNote(false);
                oldFont = selectedFontName;
                Objects.requireNonNull(aztec.getSourceEditor()).clearFocus();
                Toast.makeText(this, "Changes saved!", Toast.LENGTH_SHORT).show();
                binding.etTitle.setHeight(Global.EDIT_BOX_TITLE_HEIGHT_NORMAL);
                binding.etTitle.clearFocus();
                binding.aztec.clearFocus();
                isAnythingChanged = false;
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("AddNoteActivity.goToSaveNewChanges()", e);
        }
    }

    @Override
    public void onToolbarFormatButtonClicked(ITextFormat format, boolean isKeyboardShortcut) {
        // Each formatting action counts as an unsaved change.
        isAnythingChanged = true;
    }

    @Override
    public void onToolbarHeadingButtonClicked() {
        isAnythingChanged = true;
    }

    @Override
    public void onToolbarHtmlButtonClicked() {
        new AztecText.AttributePredicate() {
            @Override
            public boolean matches(Attributes attrs) {
                return attrs.getIndex("uploading") > -1;
            }
        };

        // Switches between the visual and source editors only when the visual editor has content;
        // otherwise a toast is shown and the mode stays the same.
        if (aztec.getVisualEditor().isEmpty()) {
            Toast.makeText(this, "Media must be uploaded before editing HTML.", Toast.LENGTH_SHORT).show();
        } else {
            aztec.getToolbar().toggleEditorMode();
        }
    }

    @Override
    public void onToolbarListButtonClicked() {
        isAnythingChanged = true;
    }

    @Override
    public boolean onToolbarMediaButtonClicked() {
        // Marks a change and returns false.
        isAnythingChanged = true;
        return false;
    }

    @Override
    public void onToolbarCollapseButtonClicked() {

    }

    @Override
    public void onToolbarExpandButtonClicked() {

    }

    @Override
    public void onUndo() {

    }

    @Override
    public void onRedo() {

    }

    @Override
    public void onUndoEnabled() {

    }

    @Override
    public void onRedoEnabled() {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch is not consumed and the editor keeps its normal touch
        // handling.
        return false;
    }
}
