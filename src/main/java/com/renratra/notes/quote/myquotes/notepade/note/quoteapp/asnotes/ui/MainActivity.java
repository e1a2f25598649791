/*
 * Runs the main notes screen: it loads notes from the database into a list shared with the
 * RecyclerView adapter, and lets the user sort, search, select, copy, share and delete them, or
 * open one in the editor. notesList is the list on screen and fullList is the unfiltered load that
 * searching filters from; initNoteList refills both after each change. A long press enters
 * selection mode, which swaps the toolbar for a selection toolbar and bottom bar, and
 * stopNoteSelection leaves it. Each time the screen returns, onResume rebuilds it and also runs
 * the app-lock, in-app update and review checks. A locked note opens only after an unlock screen
 * returns success.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.adapters.NotesAdapter;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivityMainBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.StartDragListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.ItemMoveCallback;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.RecyclerViewClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.recyclerviewhelper.RecyclerViewTouchListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnConfirmClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.GoogleSignInHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.LanguageHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the select-all checkbox listener and as the drag starter handed to NotesAdapter.
 */
public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, StartDragListener {

    private final String TAG = "MainActivity";
    /**
     * Created once by setRecyclerView and null until then, so every refresh checks it before
     * notifying.
     */
    private NotesAdapter notesAdapter;
    /**
     * The note last tapped in the list, kept so that lockScreenForAddNoteLauncher can open it for
     * editing once the unlock screen returns success.
     */
    private Notes note = null;
    /**
     * The same instance is handed to NotesAdapter, so it is cleared and refilled in place and
     * never replaced; a new list object would leave the adapter showing the old one.
     */
    public List<Notes> notesList = new ArrayList<>();
    /**
     * Unfiltered copy of the last database load; searchAndDisplayNotes rebuilds notesList from it
     * on every query change.
     */
    private final List<Notes> fullList = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;

    /**
     * True while selection mode is active: taps then toggle selection instead of opening notes,
     * and the add button stays hidden.
     */
    private boolean isEnableForSelection;
    private ActivityMainBinding binding;
    private ReviewManager reviewManager;
    /**
     * Set by the first back press and cleared 2 seconds later; a second press while it is set
     * closes the app.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ActivityResultLauncher<Intent> activityLauncher,lockScreenForAddNoteLauncher;
    /**
     * Null until onCreateOptionsMenu runs, so the search item is only reached behind a null check.
     */
    private Menu menu;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code that ties the in-app update flow to its result in onActivityResult.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 101;
    private BillingClient billingClient;
    /**
     * Read from the firstTimeOpen intent extra in onCreate and reset once the menu has been built.
     */
    boolean firstTime;

    /**
     * Launches the app-lock screen; cancelling it closes this screen, so the notes are not shown
     * without a successful unlock.
     */
    private final ActivityResultLauncher<Intent> lockAppScreenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    finish();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                }
        );

        try
        {
            // On the first launch only the intro screen is shown and this activity finishes before
            // any view is inflated.
            if(SessionManager.getInstance(FlowManager.getContext()).getIsFirstTime()){
                startActivity(new Intent(MainActivity.this, IntroActivity.class));
                finish();
            }else{
                binding = ActivityMainBinding.inflate(getLayoutInflater());
                RelativeLayout root = binding.getRoot();
                firstTime = getIntent().getBooleanExtra("firstTimeOpen",false);
                setContentView(root);
                // Launchers have to be registered before the activity starts, as the Activity
                // Result API requires, so this call stays in onCreate.
                registerLaunchers();
                reviewManager = ReviewManagerFactory.create(this);
                // Only the toolbar, filter bar, theme and listeners are set up here; the list and
                // its adapter are built later in onResume.
                initViews();
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".onCreate()",exception);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            System.gc();
            // A language change made elsewhere sets this flag; the locale is applied and the
            // screen restarted, and the flag is cleared so the next resume skips this step.
            if(Global.canChangeLangInMainScreen){
                LanguageHelper.setLocale(this,SessionManager.getInstance(this).getLanguage());
                Global.restartActivity(this);
                Global.canChangeLangInMainScreen = false;
            }

            // onPause sets this flag and the editor launcher clears it, so the lock check runs
            // after leaving the app but not after coming back from the editor, whose result is
            // delivered before onResume.
            if(Global.CanShowAppLock){
                Global.checkIfAppLockEnabled(this,lockAppScreenLauncher);
            }
            checkAppUpdate();
            // Order matters: setRecyclerView reloads the list and, on the first resume, creates
            // the adapter, so the calls after it that clear selection and set the column count
            // have an adapter to act on.
            setRecyclerView();
            // Clears any selection left over from before the pause, including the select-all box
            // and any open search.
            stopNoteSelection();
            checkNotesListSize();
            // Sets the column count now that the adapter exists; the call made from initViews
            // could not.
            changeListType();
            makeSelectionModeEnabled(false);
            handleRatingDialog();
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".onResume()",exception);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the next resume should check the app lock, unless a launcher result clears
        // the flag before then.
        Global.CanShowAppLock = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the notes from the database using the saved sort field, sort order and
     * completed-task setting. Both lists are cleared in place so the adapter's reference stays
     * valid, and fullList then gets a copy for searching.
     */
    private void initNoteList() {
        try {
            notesList.clear();
            fullList.clear();
            Property property = SessionManager.getInstance(this).getFilterByObject();
            boolean canShowCompletedTasks = SessionManager.getInstance(this).canShowCompletedTasks();
            boolean isAscending = SessionManager.getInstance(this).getFilterAscending();
            // Because all three options come from saved settings, a change made in the filter bar
            // or in settings shows on the next reload.
            notesList.addAll(MyDatabase.getAllActiveNotes(canShowCompletedTasks,property,isAscending));
            fullList.addAll(notesList);
            checkNotesListSize();

            if(notesAdapter != null){
                notesAdapter.notifyDataSetChanged();
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".initNoteList()",exception);
        }
    }

    /**
     * Asks for a review only when the stored counter equals Global.DISPLAY_REVIEW_DIALOG_AT, 8 or
     * 15; any other count does nothing. showRateApp advances the counter when its request
     * succeeds, so a count that has produced a prompt is moved past.
     */
    private void handleRatingDialog() {
        try
        {
            int noteCount = SessionManager.getInstance(this).getNoteCount();
            if (noteCount == Global.DISPLAY_REVIEW_DIALOG_AT) {
                showRateApp();
            } else if (noteCount == 8) {
                showRateApp();
            }else if (noteCount == 15) {
                showRateApp();
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".handleRatingDialog()",exception);
        }
    }

    private void registerLaunchers() {

        // Handles results from the editor: RESULT_OK reloads the list, and the lock flag is
        // cleared so the onResume that follows does not show the app lock.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        try
                        {
                            Global.CanShowAppLock = false;
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                initNoteList();
                            }
                        }catch (Exception e)
                        {
                            Global.sendExceptionToFirebase(TAG+".registerLaunchers()",e);
                        }
                    }
                });

        // Handles results from the unlock screen: on success, the note that the tap handler stored
        // in the note field is opened for editing.
        lockScreenForAddNoteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        try
                        {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                launchAddNoteActivity(true,note);
                            }
                        }catch (Exception e)
                        {
                            Global.sendExceptionToFirebase(TAG+".lockScreenForAddNoteLauncher",e);
                        }
                    }
                });
    }

    public void showRateApp() {
        try {
            // The review request runs asynchronously; the counter is advanced and the review flow
            // launched only when the ReviewInfo request succeeds.
            Task<ReviewInfo> task = reviewManager.requestReviewFlow();
            task.addOnCompleteListener(task1 -> {
                if (task1.isSuccessful()) {
                    // We can get the ReviewInfo object
                    SessionManager.getInstance(this).increaseNoteCounter();
                    ReviewInfo reviewInfo = task1.getResult();
                    reviewManager.launchReviewFlow(this, reviewInfo);
                }
            });
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".showRateApp()",exception);
        }
    }

    private void initViews() {

        try
        {
            // The title is blanked before the toolbar becomes the action bar, so no title text
            // shows on it.
            binding.myToolbar.setTitle("");
            setSupportActionBar(binding.myToolbar);
            setFilterByValues();
            checkModeType();
            // On this first call the adapter does not exist yet, so only the toggle icon is set;
            // onResume calls it again after the adapter is built.
            changeListType();
            setupClickListener();
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".initViews()",exception);
        }

    }

    /**
     * Sets the sort label and the arrow icon from saved settings; a null or unrecognised field
     * name falls back to date modified.
     */
    private void setFilterByValues() {
        try {
            String name = SessionManager.getInstance(this).getFilterBy();
            if (name != null) {
                if(name.equals(Global.FilterBy.TITLE.name())){
                    binding.tvFilterBy.setText(getString(R.string.title));
                }else if(name.equals(Global.FilterBy.DATE_CREATED.name())){
                    binding.tvFilterBy.setText(getString(R.string.date_created));
                }else{
                    binding.tvFilterBy.setText(getString(R.string.date_modified));
                }
            }else{
                binding.tvFilterBy.setText(getString(R.string.date_modified));
            }

            boolean isAscending = SessionManager.getInstance(this).getFilterAscending();
            if(isAscending){
                binding.ivAscendingDescending.setImageResource(R.drawable.ic_baseline_arrow_ascending_24);
            }else{
                binding.ivAscendingDescending.setImageResource(R.drawable.ic_baseline_arrow_descending_24);
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".setFilterByValues()",exception);
        }

    }

    /**
     * With no saved theme, the system night mode is stored as the theme and nothing is applied; a
     * mode that is neither yes nor no stores nothing. With a saved theme, only a value equal to
     * Global.THEME_DARK selects night mode, and any other value selects light.
     */
    private void checkModeType() {
        try
        {
            if (SessionManager.getInstance(this).getCurrentTheme() == null) {
                int currentNightMode = FlowManager.getContext().getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
                switch (currentNightMode)
                {
                    case Configuration.UI_MODE_NIGHT_NO:
                        SessionManager.getInstance(FlowManager.getContext()).setCurrentTheme(getString(R.string.light_theme));
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        SessionManager.getInstance(FlowManager.getContext()).setCurrentTheme(getString(R.string.dark_theme));
                        break;
                }
            } else {
                if (SessionManager.getInstance(this).getCurrentTheme().equals(Global.THEME_DARK)) {
                    // night mode
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    // light mode
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".checkModeType()",exception);
        }
    }

    private void setupClickListener() {
        // Toggles between the card and grid item types and reapplies the layout; for example,
        // starting from card the type becomes grid and changeLayoutManager sets 2 columns.
        binding.ivCardListView.setOnClickListener(view -> {
            try
            {
                if (SessionManager.getInstance(this).getListItemType() == Global.LIST_ITEM_TYPE_CARD) {
                    SessionManager.getInstance(this).setListItemType(Global.LIST_ITEM_TYPE_GRID);
                } else {
                    SessionManager.getInstance(this).setListItemType(Global.LIST_ITEM_TYPE_CARD);
                }
                changeListType();
            }catch (Exception exception){
                Global.sendExceptionToFirebase(TAG+".ivCardListView.setOnClickListener()",exception);
            }

        });


        // Flips the stored order, reloads so the new order shows, then swaps the arrow icon to
        // match.
        binding.ivAscendingDescending.setOnClickListener(view -> {
            try {
                boolean isFilterAscending = SessionManager.getInstance(this).getFilterAscending();
                SessionManager.getInstance(this).setFilterAscending(!isFilterAscending);
                initNoteList();
                setFilterByValues();
            }catch (Exception e){
               Global.sendExceptionToFirebase(TAG+".setupClickListener().ivAscendingDescending.setOnClickListener",e);
            }
        });

        binding.tvFilterBy.setOnClickListener(view -> {
            try
            {
                // The popup drops down anchored below the filter label.
                openFilterPopupMenus(findViewById(R.id.tv_filter_by));
            }catch (Exception exception){
                Global.sendExceptionToFirebase(TAG+".tvFilterBy.setOnClickListener",exception);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved while scrolling down: the filter bar and
                // the add button are hidden; in selection mode the button is already hidden.
                if (dy > 0) {
                    if(!isEnableForSelection){
                        binding.fabAdd.setVisibility(View.GONE);
                    }
                    binding.rltvFilterBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops the filter bar comes back, and so does the add button
                // unless selection mode is on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(isEnableForSelection){
                        binding.fabAdd.setVisibility(View.GONE);
                    }else{
                        binding.fabAdd.setVisibility(View.VISIBLE);
                    }
                    binding.rltvFilterBar.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(this, binding.recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                try
                {
                    // A position of -1 means the tap hit no row, so it is ignored.
                    if (position != -1) {
                        note = notesList.get(position);
                        if (isEnableForSelection)
                        {
                            // Locked notes cannot be selected, so the tap is ignored.
                            if (notesList.get(position).getIsLocked()) {
                                return;
                            }
                            note.setItemSelected(!note.isItemSelected());
                            // Leaves selection mode once the last selection is cleared, and keeps
                            // the select-all box in step.
                            checkAnyItemSelected();

                            if(notesAdapter != null){
                                notesAdapter.notifyDataSetChanged();
                            }
                        }
                        else
                        {
                            // A locked note needs the stored password. Without one, the user is
                            // sent to reset it through sign-in; with one, the unlock screen opens
                            // and its launcher opens the note on success.
                            if(note.getIsLocked())
                            {
                                if(SessionManager.getInstance(MainActivity.this).getCurrentPassword() == null){
                                    Global.resetPasswordPermissionDialog(MainActivity.this,getString(R.string.title_reset_password),getString(R.string.please_reset_password),signInLauncher);
                                }else{
                                    Intent intent = new Intent(MainActivity.this, LockUnlockActivity.class);
                                    intent.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.UNLOCK.name());
                                    lockScreenForAddNoteLauncher.launch(intent);
                                }

                            }
                            else
                            {
                                // open for view
                                makeSelectionModeEnabled(false);
                                // Opens the note for editing; the selection bars are hidden first.
                                launchAddNoteActivity(true,note);
                            }

                        }
                    }
                }catch (Exception e){
                    Global.sendExceptionToFirebase(TAG+".addOnItemTouchListener.onClick()",e);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                try {
                    // A long press only starts selection mode; while selection is already active
                    // it does nothing.
                    if (!isEnableForSelection) {
                        // Collapsing the search view brings back the full list, so the pressed
                        // note is found again by its new position.
                        final Notes pressed = notesList.get(position);
                        collapseSearchView();
                        position = notesList.indexOf(pressed);
                        // Any earlier selection is dropped, so only the pressed note starts out
                        // selected.
                        for (int i = 0; i < notesList.size(); i++) {
                            notesList.get(i).setItemSelected(false);
                        }
                        // A locked note cannot start selection: an information dialog shows
                        // instead and selection mode stays off.
                        if(notesList.get(position).getIsLocked())
                        {
                            Global.popupMessageDialog(MainActivity.this,getString(R.string.information_title),getString(R.string.information_for_lock_notes));
                        }
                        else
                        {

                            notesList.get(position).setItemSelected(true);
                            if (notesAdapter != null) {
                                // A payload rebinds the rows in place, so a drag that this long
                                // press also starts keeps hold of its row.
                                notesAdapter.notifyItemRangeChanged(0, notesList.size(), "selection");
                            }
                            makeSelectionModeEnabled(true);
                            isEnableForSelection = true;
                        }
                    }
                }catch (Exception e) {
                    Global.sendExceptionToFirebase(TAG+".addOnItemTouchListener.onLongClick()",e);
                }
            }

        }));

        binding.btnAddData.setOnClickListener(view -> {
            try
            {
                // Clears any active selection before the editor opens for a new note, which is
                // passed as null.
                stopNoteSelection();
                launchAddNoteActivity(false,null);
            }catch (Exception e)
            {
                Global.sendExceptionToFirebase(TAG+".btnAddData.setOnClickListener",e);
            }
        });

        // Same action as the empty-state add button.
        binding.fabAdd.setOnClickListener(view -> {
            stopNoteSelection();
            launchAddNoteActivity(false,null);
        });

        // Select-all changes go to onCheckedChanged on this activity.
        binding.cbSelectAll.setOnCheckedChangeListener(this);

        binding.copyNotes.setOnClickListener(view -> {
            try
            {
                // The selection bars are hidden before copying; copySelectedNotes still reads each
                // note's selection flag, which this call does not touch.
                makeSelectionModeEnabled(false);
                copySelectedNotes();
            }catch (Exception e)
            {
                Global.sendExceptionToFirebase(TAG+".copyNotes.setOnClickListener",e);
            }
        });

        binding.deleteNotes.setOnClickListener(view -> {
          deleteNotes();
        });

        binding.shareNotes.setOnClickListener(view -> {
           shareSelectedNotes();
        });

        // The back arrow on the selection toolbar leaves selection mode.
        binding.ibBack.setOnClickListener(view -> {
            stopNoteSelection();
        });
    }


    /**
     * Created together with the adapter in setRecyclerView; requestDrag relies on that having run.
     */
    private ItemTouchHelper touchHelper;
    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter, which received this activity as its StartDragListener, to start
        // dragging a row.
        touchHelper.startDrag(viewHolder);
    }

    /**
     * Builds one plain-text message from the selected notes in list order and opens a share
     * chooser. Each note gives its title (empty when null) and its body converted from HTML. With
     * more than one note selected, each entry ends in a dashed separator; for example, two notes
     * give title, body, dashes, title, body, dashes, then the footer. With one or none selected,
     * there are no separators.
     */
    private void shareSelectedNotes() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            int count = 0;
            for (Notes notes : notesList) {
                if (notes.isItemSelected()) {
                    count++;
                }
            }

            if (count > 1) {
                for (int i = 0; i < notesList.size(); i++) {
                    if (notesList.get(i).isItemSelected()) {
                        Spanned spanned = Html.fromHtml(notesList.get(i).getNote());
                        stringBuilder.append(String.format("%s" + " \n%s" + " \n -----------------------------\n", notesList.get(i).getTitle() != null ? notesList.get(i).getTitle() : "", spanned.toString()));
                    }
                }
            } else {
                for (int i = 0; i < notesList.size(); i++) {
                    if (notesList.get(i).isItemSelected()) {
                        Spanned spanned = Html.fromHtml(notesList.get(i).getNote());
                        stringBuilder.append(String.format("%s" + " \n%s" + " \n", notesList.get(i).getTitle() != null ? notesList.get(i).getTitle() : "", spanned.toString()));
                    }
                }
            }

            // A fixed footer line follows the notes.
            stringBuilder.append(String.format("\n%s", "Above notes sent from AS Note app. Download it from here : https://play.google.com/store/apps/details?id=com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes"));

            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Note shared from Notepad App");
            intent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
            startActivity(Intent.createChooser(intent, "Share Notes"));

        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".shareSelectedNotes()",e);
        }


    }

    /**
     * Deletes only after the user confirms; cancelling leaves the selection as it was.
     */
    private void deleteNotes() {
        Global.showConfirmationDialog(this, "", getString(R.string.msg_confirm_delete), getString(android.R.string.yes), getString(android.R.string.no),true,true,false, binding.getRoot(), new OnConfirmClickListener() {
            @Override
            public void onYesClicked() {
                try
                {
                    makeSelectionModeEnabled(false);
                    // Each selected note is removed from the database; the lists on screen are
                    // then rebuilt from what remains rather than edited in place.
                    for (int i = 0; i < notesList.size(); i++) {
                        Notes notes = notesList.get(i);
                            if (notes.isItemSelected()){
                                MyDatabase.deleteNote(notes);
                        }
                    }
                    initNoteList();
                    checkNotesListSize();
                    isEnableForSelection = false;
                    stopNoteSelection();
                }catch (Exception e)
                {
                    Global.sendExceptionToFirebase(TAG+".deleteNotes().onYesClicked()",e);
                }

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /**
     * Opens the editor through activityLauncher, so saving reloads the list; notes is null when
     * adding. The editor is told not to show the app lock.
     */
    private void launchAddNoteActivity(boolean isActionForEdit,Notes notes) {
        try
        {
            Intent intent = new Intent(this, AddNoteActivity.class);
            intent.putExtra(Global.KEY_IS_ACTION_FOR_EDIT, isActionForEdit);
            intent.putExtra(Global.KEY_CAN_SHOW_APP_LOCK, false);
            intent.putExtra(Global.KEY_NOTE, notes);
            // The result comes back to the activityLauncher callback registered in
            // registerLaunchers.
            activityLauncher.launch(intent);
            makeSelectionModeEnabled(false);
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".launchAddNoteActivity()",e);
        }
    }

    /**
     * Collapsing the search item ends the search; while the menu does not exist yet, nothing
     * happens.
     */
    private void collapseSearchView() {
        try
        {
            if (menu != null) {
                MenuItem searchMenuItem = menu.findItem(R.id.search);
                MenuItemCompat.collapseActionView(searchMenuItem);
            }
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".collapseSearchView()",e);
        }
    }

    /**
     * Swaps between the normal toolbar with the add button and the selection toolbar with the
     * bottom action bar, animating both bars in on entry. Leaving also hides the keyboard. Either
     * way the select-all label is reset; neither isEnableForSelection nor any note's selection
     * changes here.
     */
    private void makeSelectionModeEnabled(boolean enable) {
        try
        {
            if (enable) {
                binding.myToolbar.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.root_toolbar);
                binding.selectionToolbar.setAnimation(animation);
                binding.selectionToolbar.setVisibility(View.VISIBLE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.bottomLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottombar_animation));
                binding.fabAdd.setVisibility(View.GONE);
            } else {
                Global.hideKeyboard(this);
                binding.selectionToolbar.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.GONE);
                binding.myToolbar.setVisibility(View.VISIBLE);
                binding.fabAdd.show();
            }

            binding.cbSelectAll.setText(getString(R.string.title_select_all));
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".makeSelectionModeEnabled()",e);
        }
    }

    /**
     * Runs after each tap toggles a note. When nothing is selected, selection mode ends. The box
     * is unchecked with its listener detached, so onCheckedChanged does not clear the rest of the
     * selection; checking it keeps the listener attached, so onCheckedChanged reselects every
     * unlocked note.
     */
    private void checkAnyItemSelected() {
        try
        {
            boolean selected = false;
            for (Notes notes : notesList) {
                if (notes.isItemSelected()) {
                    selected = true;
                    break;
                }
            }
            if(!selected){
                isEnableForSelection = false;
                makeSelectionModeEnabled(false);
            }
            if(isAllItemsSelected()){
                binding.cbSelectAll.setChecked(true);
                binding.cbSelectAll.setText(getString(R.string.title_unselect_all));
            }else{
                binding.cbSelectAll.setOnCheckedChangeListener(null);
                binding.cbSelectAll.setChecked(false);
                binding.cbSelectAll.setText(getString(R.string.title_select_all));
                binding.cbSelectAll.setOnCheckedChangeListener(this);
            }
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".checkAnyItemSelected()",e);
        }
    }

    /**
     * Sets the toggle icon to show the other item type, then updates the columns.
     */
    private void changeListType() {
        try
        {
            if (SessionManager.getInstance(this).getListItemType() == Global.LIST_ITEM_TYPE_GRID) {
                binding.ivCardListView.setImageResource(R.drawable.ic_list_type_card_bottom_nav);
            } else {
                binding.ivCardListView.setImageResource(R.drawable.ic_list_type_grid_bottom_nav);
            }
            changeLayoutManager();
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".changeListType()",exception);
        }
    }

    /**
     * Grid uses 2 columns and card uses 1; the range notify rebinds the rows for the new type.
     * Nothing happens before the adapter exists.
     */
    private void changeLayoutManager() {
        try
        {
            if(notesAdapter != null){
                if (SessionManager.getInstance(this).getListItemType() == Global.LIST_ITEM_TYPE_GRID) {
                    layoutManager.setSpanCount(2);
                } else {
                    layoutManager.setSpanCount(1);
                }
                notesAdapter.notifyItemRangeChanged(0,notesList.size());
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".changeLayoutManager()",exception);
        }
    }

    /**
     * True only when every note in notesList is selected; an empty list gives true.
     */
    private boolean isAllItemsSelected() {
        boolean flag = true;
        try
        {
            for (int i = 0; i < notesList.size(); i++) {
                if (!notesList.get(i).isItemSelected()) {
                    flag = false;
                }
            }
        }catch (Exception exception)
        {
            Global.sendExceptionToFirebase(TAG+".isAllItemsSelected()",exception);
        }
        return flag;

    }

    /**
     * With no notes, shows the empty state and hides the list, filter bar and search item;
     * otherwise does the reverse. The search item is skipped while the menu does not exist yet.
     */
    private void checkNotesListSize() {
        try {
            if (notesList.size() == 0) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.ivDataNotFound.setVisibility(View.VISIBLE);
                binding.btnAddData.setVisibility(View.VISIBLE);
                binding.rltvFilterBar.setVisibility(View.GONE);
                if (menu != null)
                    menu.findItem(R.id.search).setVisible(false);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.ivDataNotFound.setVisibility(View.GONE);
                binding.btnAddData.setVisibility(View.GONE);
                binding.rltvFilterBar.setVisibility(View.VISIBLE);
                if (menu != null)
                    menu.findItem(R.id.search).setVisible(true);
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".checkNotesListSize()", e);
        }
    }

    /**
     * The first call builds a 2-column vertical staggered grid, the adapter over notesList with
     * this activity as drag listener, and the drag helper; later calls only reload and refresh.
     */
    public void setRecyclerView() {
        try
        {
            initNoteList();
            if (notesAdapter != null) {
                notesAdapter.notifyDataSetChanged();
            } else {
                layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
                binding.recyclerView.setLayoutManager(layoutManager);
                notesAdapter = new NotesAdapter(MainActivity.this, notesList, this);
                binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
                binding.recyclerView.setAdapter(notesAdapter);
                // ItemMoveCallback receives the adapter, through which dragged rows are moved.
                touchHelper = new ItemTouchHelper(new ItemMoveCallback(notesAdapter));
                touchHelper.attachToRecyclerView(binding.recyclerView);
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".setRecyclerView()",exception);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_main, menu);
            Log.e("TAG", "stopNoteSelection: menu Done ");
            // Kept so that checkNotesListSize and the search helpers can reach the search item
            // later.
            this.menu = menu;
            // Posted to the main thread queue, so it runs after menu creation returns; it clears
            // the first-open flag both in the field and in the intent.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                   if(firstTime){
                       firstTime = false;
                       getIntent().putExtra("firstTimeOpen",false);
                   }
                }
            });
            // Called again now that the menu exists, because earlier calls could not show or hide
            // the search item.
            checkNotesListSize();
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".onCreateOptionsMenu()",exception);
        }
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {

            int itemId = item.getItemId();
            if (itemId == R.id.search) {
                // The search view is configured again each time the item is chosen.
                initSearchView();
                return true;
            }
            if (itemId == R.id.menu_setting) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                return true;
            }
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".onOptionsItemSelected()",e);
        }

        // Items not handled above, and any item whose handling threw, fall through to the default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a focusable popup, 500 pixels wide, below v with the three sort fields. The current
     * field is checked and bolded before the change listener is attached, so that first check does
     * not reload the list. A choice dismisses the popup, updates the label, stores the field name
     * and reloads.
     */
    private void openFilterPopupMenus(View v) {
        try
        {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.dialog_filter_popup_layout, null);
            final int width = 500;
            final int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            final PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);
            RadioGroup radioGroup = popupView.findViewById(R.id.rg_filter);
            LinearLayout rootLayout = popupView.findViewById(R.id.root_layout);
            rootLayout.setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_rect_black_white));
            RadioButton rb_title = popupView.findViewById(R.id.rb_filter_by_title);
            rb_title.setTextColor(AppCompatResources.getColorStateList(this, R.color.rbtn_filter_item_textcolor_selector));
            rb_title.setButtonTintList(AppCompatResources.getColorStateList(this, R.color.rbtn_filter_item_textcolor_selector));
            rb_title.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.radio_filter_item), null);

            RadioButton rb_date_created = popupView.findViewById(R.id.rb_filter_by_date_created);
            rb_date_created.setTextColor(AppCompatResources.getColorStateList(this, R.color.rbtn_filter_item_textcolor_selector));
            rb_date_created.setButtonTintList(AppCompatResources.getColorStateList(this, R.color.rbtn_filter_item_textcolor_selector));
            rb_date_created.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.radio_filter_item), null);

            RadioButton rb_date_modified = popupView.findViewById(R.id.rb_filter_by_date_modified);
            rb_date_modified.setTextColor(AppCompatResources.getColorStateList(this, R.color.rbtn_filter_item_textcolor_selector));
            rb_date_modified.setButtonTintList(AppCompatResources.getColorStateList(this, R.color.rbtn_filter_item_textcolor_selector));
            rb_date_modified.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.radio_filter_item), null);
            // A null or unknown stored field defaults to date modified, the same fallback
            // setFilterByValues uses.
            String name = SessionManager.getInstance(this).getFilterBy();
            if (name != null) {
                if (name.equals(Global.FilterBy.TITLE.name())) {
                    rb_title.setChecked(true);
                    rb_title.setTypeface(null, Typeface.BOLD);
                } else if (name.equals(Global.FilterBy.DATE_CREATED.name())) {
                    rb_date_created.setChecked(true);
                    rb_date_created.setTypeface(null, Typeface.BOLD);
                } else {
                    rb_date_modified.setChecked(true);
                    rb_date_modified.setTypeface(null, Typeface.BOLD);
                }
            } else {
                rb_date_modified.setChecked(true);
                rb_date_modified.setTypeface(null, Typeface.BOLD);
            }
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                popupWindow.dismiss();
                if (checkedId == R.id.rb_filter_by_title) {
                    binding.tvFilterBy.setText(getString(R.string.title));
                    SessionManager.getInstance(this).setFilterBy(Global.FilterBy.TITLE.name());
                } else if (checkedId == R.id.rb_filter_by_date_created) {
                    binding.tvFilterBy.setText(getString(R.string.date_created));
                    SessionManager.getInstance(this).setFilterBy(Global.FilterBy.DATE_CREATED.name());
                } else if (checkedId == R.id.rb_filter_by_date_modified) {
                    binding.tvFilterBy.setText(getString(R.string.date_modified));
                    SessionManager.getInstance(this).setFilterBy(Global.FilterBy.DATE_MODIFIED.name());
                }
                // Reloads with the newly stored field, which initNoteList reads from settings.
                initNoteList();
            });

            popupWindow.showAsDropDown(v);
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".openFilterPopupMenus()",exception);
        }
    }

    /**
     * Styles the close icon, the text and the search icon, opens the field expanded and sends each
     * text change to searchAndDisplayNotes. The menu must already exist.
     */
    private void initSearchView() {
        try {
            MenuItem searchItem = menu.findItem(R.id.search);
            SearchView searchView = (SearchView) searchItem.getActionView();
            //for change color of searchview close icon
            ImageView closeIcon = searchView.findViewById(R.id.search_close_btn);
            ImageViewCompat.setImageTintList(closeIcon, ColorStateList.valueOf(getColor(R.color.color_text)));


            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            //for change color of searchview text
            AutoCompleteTextView searchEditText = searchView.findViewById(R.id.search_src_text);
            searchEditText.setHintTextColor(getColor(R.color.color_text_hint));
            searchEditText.setTextColor(getColor(R.color.color_text));

            // change search view icon color
            ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
            searchIcon.setColorFilter(getColor(R.color.color_text));
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String newText) {
                    // Returning false leaves submit to the view; filtering already happens on each
                    // change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The add button stays hidden while a query is being typed.
                    binding.fabAdd.setVisibility(View.GONE);
                    searchAndDisplayNotes(newText);
                    return false;
                }
            });
            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

                // Called when SearchView is collapsing
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Returning true from both callbacks lets the search item expand and collapse.
                    return true;
                }

                // Called when SearchView is expanding
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".initSearchView()",exception);
        }
    }

    /**
     * Rebuilds notesList from fullList with a case-insensitive substring match. A note with a
     * non-empty title matches on its title or body, and an untitled note on its body alone; for
     * example, the query "milk" keeps a note titled "Shop" whose body holds "Buy Milk". An empty
     * query keeps every note, since every string contains the empty string. Selection is cleared
     * on the notes that match.
     */
    private void searchAndDisplayNotes(String newText) {
        try {
            notesList.clear();
            for (Notes notes : fullList) {
                if (notes.getTitle() != null && !notes.getTitle().isEmpty()) {
                    if (notes.getTitle().toLowerCase().contains(newText.toLowerCase()) || notes.getNote().toLowerCase().contains(newText.toLowerCase())) {
                        notesList.add(notes);
                    }
                } else {
                    if (notes.getNote().toLowerCase().contains(newText.toLowerCase())) {
                        notesList.add(notes);
                    }
                }
            }
            for (int i = 0; i < notesList.size(); i++) {
                notesList.get(i).setItemSelected(false);
            }
            if (notesAdapter != null) {
                notesAdapter.notifyDataSetChanged();
            }
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".searchAndDisplayNotes()",exception);
        }
    }

    /**
     * Saves a new note for each selected one, with the same title, body, colour and font and the
     * current time as both created and modified date. If the database already holds a note with
     * that title, the copy takes its title from Global.getCopiedTitleName and is marked not
     * completed. Then the list is reloaded and selection mode ends.
     */
    private void copySelectedNotes() {
        try {
            for (int i = 0; i < notesList.size(); i++) {
                Notes copy = new Notes();
                if (notesList.get(i).isItemSelected()) {
                    //copy this note
                    Notes notes = notesList.get(i);
                    copy.setTitle(notes.getTitle());
                    copy.setNote(notes.getNote());
                    copy.setSelectColour(notes.getSelectColour());
                    copy.setCreatedDate(Calendar.getInstance().getTime());
                    copy.setModifiedDate(Calendar.getInstance().getTime());
                    copy.setFontFamily(notes.getFontFamily());
                    Notes checkedNote = MyDatabase.getNoteByTitle(notes.getTitle());
                    if (checkedNote != null) {
                        copy.setTitle(Global.getCopiedTitleName(notes));
                        copy.setIsCompleted(false);
                    }
                    MyDatabase.saveNote(copy);
                }
            }
            isEnableForSelection = false;
            initNoteList();
            stopNoteSelection();
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".copySelectedNotes()",e);
        }
    }

    /**
     * Back first leaves selection mode. Otherwise the first press shows a hint and a second press
     * within 2000 ms closes every activity in the task; for example, presses at 0 ms and 1500 ms
     * exit, while presses at 0 ms and 2500 ms only show the hint twice.
     */
    @Override
    public void onBackPressed() {
        try {
            if (isEnableForSelection) {
                stopNoteSelection();
            } else {
                if (doubleBackToExitPressedOnce) {
                    finishAffinity();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getString(R.string.back_to_exit), Toast.LENGTH_SHORT).show();

                // The flag is reset on the main looper 2000 ms after the first press.
                new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".onBackPressed()",e);
        }
    }

    /**
     * Clears every note's selection, resets the select-all box, hides the selection bars, ends any
     * search and refreshes the list. If the box was checked, unchecking it fires onCheckedChanged,
     * which calls this method once more; in that call the box is already unchecked, so no further
     * callback follows.
     */
    private void stopNoteSelection() {
        try {
            for (int i = 0; i < notesList.size(); i++) {
                    notesList.get(i).setItemSelected(false);

            }
            binding.cbSelectAll.setChecked(false);
            binding.cbSelectAll.setText(getString(R.string.title_select_all));
            makeSelectionModeEnabled(false);
            isEnableForSelection = false;
            collapseSearchView();
            if (notesAdapter != null)
                notesAdapter.notifyDataSetChanged();
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".stopNoteSelection()",e);
        }

    }

    /**
     * Checking selects every unlocked note, and locked notes stay unselected; unchecking ends
     * selection entirely.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try
        {
            if (isChecked) {
                for (int i = 0; i < notesList.size(); i++) {
                    if (!notesList.get(i).getIsLocked()) {
                        notesList.get(i).setItemSelected(true);
                    }
                }
                binding.cbSelectAll.setText(getString(R.string.title_unselect_all));
                if (notesAdapter != null)
                    notesAdapter.notifyDataSetChanged();
            } else {
                stopNoteSelection();
                makeSelectionModeEnabled(false);
            }
        }catch (Exception e)
        {
            Global.sendExceptionToFirebase(TAG+".onCheckedChanged()",e);
        }
    }

    /**
     * Returns the child at index 0 when the list uses a staggered grid, and null for any other
     * layout manager or when there is none.
     */
    public static View getFirstVisibleItem(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return layoutManager.getChildAt(0);
        } else {
            return null;
        }
    }
    //check app update

    private void checkAppUpdate() {
        try
        {
            // A new manager is created on every resume; when the store reports an update
            // available, the immediate flow starts.
            appUpdateManager = AppUpdateManagerFactory.create(this);
            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            // Starts the update flow when an update is available.
            appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    startUpdateFlow(appUpdateInfo);
                }
            });
        }catch (Exception exception){
            Global.sendExceptionToFirebase(TAG+".checkAppUpdate()", exception);
        }

    }

    /**
     * Starts a full-screen immediate update; its outcome arrives in onActivityResult under
     * IMMEDIATE_APP_UPDATE_REQ_CODE.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try
        {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    IMMEDIATE_APP_UPDATE_REQ_CODE);
        }catch (IntentSender.SendIntentException exception)
        {
            Global.sendExceptionToFirebase(TAG+".startUpdateFlow()", exception);
        }

    }

    /**
     * Only the update request code is handled here. Cancel and success each show a message,
     * success also calls completeUpdate, and any other result code is shown appended to the
     * failure text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            try
            {
                if (resultCode == RESULT_CANCELED) {
                    Global.popupMessageDialog(this, getResources().getString(R.string.app_update), getString(R.string.update_canceled));
                } else if (resultCode == RESULT_OK) {
                    appUpdateManager.completeUpdate();
                    Global.popupMessageDialog(this, getResources().getString(R.string.app_update), getString(R.string.update_success));
                } else {
                    Global.popupMessageDialog(this, getResources().getString(R.string.app_update), getString(R.string.update_failed) + resultCode);
                }
            }catch (Exception exception){
                Global.sendExceptionToFirebase(TAG+".onActivityResult", exception);
            }

        }
    }

    /**
     * Used by the reset-password dialog; after a successful sign-in, handling is passed to
     * GoogleSignInHelper.
     */
    final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        // Handle Google SignIn result using helper
                        GoogleSignInHelper.getInstance(this).handleSignInResult(MainActivity.this);
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG+".signInLauncher", e);
                    }
                }
            });


}
