/*
 * Shows one of three settings panels (task reminders, privacy and security, or general) chosen by
 * a string extra, and saves each change through the SessionManager singleton. onCreate reads the
 * extras, shows and fills the chosen panel in initViews, then builds the Google sign-in client and
 * DriveManager before initViewsListeners attaches listeners for that same panel. Setting a
 * password needs a registered user; without one the flow goes Google sign-in, then backend
 * registration, then the lock screen. Picking a language restarts the activity, and the theme
 * toggle plays a circular reveal before switching night mode. The static Global.CanShowAppLock
 * flag is shared with the lifecycle callbacks and decides when the app-lock check runs.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.ApiInterface;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.RetrofitClient;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivitySettingsSubmenusBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.DriveManager;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.ResponseListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnConfirmClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.registeration.RegisterResponse;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.LanguageHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

public class SettingsSubmenusActivity extends BaseActivity {
    /**
     * Prefix for every label passed to Global.sendExceptionToFirebase, so each report names the
     * method or listener that threw.
     */
    private static String TAG = "SettingsSubmenusActivity";
    private ActivitySettingsSubmenusBinding binding;
    private DriveManager driveManager;
    /**
     * Starts as GENERAL but getIntentValues always overwrites it. getStringExtra returns null when
     * the extra is missing, so this default never survives onCreate.
     */
    private String settingsSubmenu = Global.SettingsSubmenu.GENERAL.name();
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Assigned in initViewsListeners during onCreate. That timing is required because the Activity
     * Result API only accepts registrations before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> lockScreenLauncher;
    /**
     * Registered as a field initializer so it exists before onCreate. It handles the Google
     * sign-in screen that signInToGoogleAccount opens.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
           // The account is read back from GoogleSignIn's cached last sign-in, not from the result
           // Intent, so a successful sign-in is expected to have stored it there.
           GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(SettingsSubmenusActivity.this);
               // Closes the dialog for every RESULT_OK, even when no account is returned.
               Global.dismissDialog();
                if (account != null) {
                    try {
                        if (account.getEmail() != null) {
                            // Registration only goes ahead when an email exists. The Google
                            // account id is sent as the googleCode value.
                            registerUser(account.getEmail(), account.getId());
                        }
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".signInLauncher", e);
                    }
                }
        }

    });

    /**
     * Result of the app-lock check that Global.checkIfAppLockEnabled starts in onResume. A
     * cancelled lock screen closes these settings rather than showing them.
     */
    private final ActivityResultLauncher<Intent> lockAppScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_CANCELED) {
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // View binding has to be inflated and set as the content view before initViews and
            // initViewsListeners, since both read binding fields.
            binding = ActivitySettingsSubmenusBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // Must run before initViews and initViewsListeners, because both branch on
            // settingsSubmenu, which is set here.
            getIntentValues();
            initViews();
            // Hidden at startup whatever panel is shown.
            binding.frameContainer.setVisibility(View.GONE);
            // Requests the email and an ID token for the web client id. registerUser depends on
            // the email, and the sign-in flow stops without it.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.client_id_web))
                    .build();

            mGoogleSignInClient = GoogleSignIn.getClient(SettingsSubmenusActivity.this, gso);
            // Created before initViewsListeners so the listeners, which lead to
            // handleSignInResult, find driveManager already set.
            driveManager = new DriveManager(SettingsSubmenusActivity.this);
            initViewsListeners();
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onCreate()", e);
        }

    }

    /**
     * Runs the lock check only when the flag is set. That happens when the caller passed
     * KEY_CAN_SHOW_APP_LOCK as true, or after onPause has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Global.CanShowAppLock) {
            Global.checkIfAppLockEnabled(SettingsSubmenusActivity.this, lockAppScreenLauncher);
        }
    }

    /**
     * Setting the flag on every pause makes the next onResume, for example after returning from
     * another app, check the app lock again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Global.CanShowAppLock = true;
    }

    /**
     * Clears the shared static flag so a later screen does not inherit a pending lock check from
     * this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Global.CanShowAppLock = false;
    }

    /**
     * Both extras are read from the launching intent. A missing lock extra counts as false, and a
     * missing submenu extra leaves settingsSubmenu null.
     */
    private void getIntentValues() {
        try {
            Global.CanShowAppLock = getIntent().getBooleanExtra(Global.KEY_CAN_SHOW_APP_LOCK, false);
            settingsSubmenu = getIntent().getStringExtra(Global.KEY_SETTINGS_SUBMENU);
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".getIntentValues()", e);
        }
    }

    /**
     * Shows exactly one of the three boxes and fills it from saved settings. A null submenu shows
     * the task-reminder box with the general-settings header, and an unknown non-null value
     * changes nothing.
     */
    private void initViews() {
        try {
            if (settingsSubmenu != null) {
                if (settingsSubmenu.equals(Global.SettingsSubmenu.TASK_REMINDERS.name())) {
                    binding.boxTaskReminder.setVisibility(View.VISIBLE);
                    binding.boxGeneral.setVisibility(View.GONE);
                    binding.boxPrivacySecurity.setVisibility(View.GONE);
                    binding.tvTitleToolbar.setText(getString(R.string.task_and_reminders)); // Header: Task and Reminders
                    binding.switchShowCompletedTask.setChecked(SessionManager.getInstance(SettingsSubmenusActivity.this).canShowCompletedTasks());
                } else if (settingsSubmenu.equals(Global.SettingsSubmenu.PRIVACY_SECURITY.name())) {
                    binding.boxTaskReminder.setVisibility(View.GONE);
                    binding.boxGeneral.setVisibility(View.GONE);
                    binding.boxPrivacySecurity.setVisibility(View.VISIBLE);
                    binding.tvTitleToolbar.setText(getString(R.string.title_privacy_security)); // Header: Privacy & Security
                    boolean isAppLockEnabled = SessionManager.getInstance(SettingsSubmenusActivity.this).isAppLockEnabled();
                    binding.switchEnableAppLock.setChecked(isAppLockEnabled);
                    binding.tvAppLockEnableValue.setText(isAppLockEnabled ? getString(R.string.on) : getString(R.string.off));
                } else if (settingsSubmenu.equals(Global.SettingsSubmenu.GENERAL.name())) {
                    binding.boxTaskReminder.setVisibility(View.GONE);
                    binding.boxGeneral.setVisibility(View.VISIBLE);
                    binding.boxPrivacySecurity.setVisibility(View.GONE);
                    binding.tvTitleToolbar.setText(getString(R.string.title_header_theme));
                    // Any stored theme other than THEME_LIGHT is shown as dark.
                    if (SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentTheme().equals(Global.THEME_LIGHT)) {
                        binding.tvCurrentTheme.setText(getString(R.string.light_theme));
                    } else {
                        binding.tvCurrentTheme.setText(getString(R.string.dark_theme));
                    }
                    // The label and icon are drawn from the stored list type so they match what
                    // setListItemViewType later toggles.
                    int listItemViewType = SessionManager.getInstance(SettingsSubmenusActivity.this).getListItemType();
                    setListItemViewType(listItemViewType);
                }
            } else {
                binding.boxTaskReminder.setVisibility(View.VISIBLE);
                binding.boxGeneral.setVisibility(View.GONE);
                binding.boxPrivacySecurity.setVisibility(View.GONE);
                binding.tvTitleToolbar.setText(getString(R.string.general_settings_header)); // Header: General Settings
                binding.switchShowCompletedTask.setChecked(SessionManager.getInstance(SettingsSubmenusActivity.this).canShowCompletedTasks());
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".initViews()", e);
        }

    }

    /**
     * Attaches listeners only for the panel initViews made visible, using the same branches on
     * settingsSubmenu, so views of hidden panels get no handlers. The back button is wired in
     * every case.
     */
    private void initViewsListeners() {
        // Handles the password-creation screen that the app-lock switch opens when no password
        // exists yet. On RESULT_OK the switch's current checked state is saved and the label shows
        // on. On any other result the switch is reset to off and nothing is saved.
        lockScreenLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            try {
                if (result.getResultCode() == RESULT_OK) {
                    SessionManager.getInstance(SettingsSubmenusActivity.this).setAppLockEnabled(binding.switchEnableAppLock.isChecked());
                    binding.tvAppLockEnableValue.setText(getString(R.string.on));
                } else {
                    binding.switchEnableAppLock.setChecked(false);
                    binding.tvAppLockEnableValue.setText(R.string.off);
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase(TAG + ".lockScreenLauncher", e);
            }
        });

        if (settingsSubmenu != null) {
            if (settingsSubmenu.equals(Global.SettingsSubmenu.TASK_REMINDERS.name())) {
                // The switch has already flipped when the click arrives, so isChecked() is the new
                // value to store.
                binding.switchShowCompletedTask.setOnClickListener(view -> SessionManager.getInstance(SettingsSubmenusActivity.this).setCanShowCompletedTasks(binding.switchShowCompletedTask.isChecked()));
            } else if (settingsSubmenu.equals(Global.SettingsSubmenu.PRIVACY_SECURITY.name())) {
                binding.btnSetPassword.setOnClickListener(view -> {
                    try {
                        // A user id of 0 is treated as not registered and goes to Google sign-in.
                        // Any other id goes straight to the lock screen.
                        if (SessionManager.getInstance(SettingsSubmenusActivity.this).getUserId() != 0) {
                            String password = SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentPassword();
                            Intent intent = new Intent(SettingsSubmenusActivity.this, LockUnlockActivity.class);
                            // No saved password opens the lock screen in create mode, and an
                            // existing one opens it in reset mode. The same rule is used in
                            // handleSignInResult and registerUser.
                            if (password == null) {
                                intent.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.CREATE_NEW_PASSWORD.name());
                            } else {
                                intent.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.RESET_PASSWORD.name());
                            }
                            // Started without a launcher, so no result comes back to this activity
                            // from this path.
                            startActivity(intent);
                        } else {
                            signInToGoogleAccount();
                        }
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".btnSetPassword.setOnClickListener", e);
                    }
                });
                // Turning the lock on or off needs a password first. Without one, the lock screen
                // is opened for creation and lockScreenLauncher decides the outcome. With one, the
                // new switch state is saved at once and read back to set the label.
                binding.switchEnableAppLock.setOnClickListener(view -> {
                    try {
                        String password = SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentPassword();
                        if (password == null) {
                            Intent intent = new Intent(SettingsSubmenusActivity.this, LockUnlockActivity.class);
                            intent.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.CREATE_NEW_PASSWORD.name());
                            lockScreenLauncher.launch(intent);
                        } else {
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setAppLockEnabled(binding.switchEnableAppLock.isChecked());
                            boolean isAppLockEnabled = SessionManager.getInstance(SettingsSubmenusActivity.this).isAppLockEnabled();
                            binding.tvAppLockEnableValue.setText(isAppLockEnabled ? getString(R.string.on) : getString(R.string.off));
                        }
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".switchEnableAppLock.setOnClickListener", e);
                    }
                });
            } else if (settingsSubmenu.equals(Global.SettingsSubmenu.GENERAL.name())) {
                binding.rltvLanguages.setOnClickListener(view -> showLanguageBottomSheet());
                binding.rltvCurrentTheme.setOnClickListener(view -> startCircularReveal());
                binding.rltvNoteListViewType.setOnClickListener(view -> {
                    try {
                        int listViewType = SessionManager.getInstance(SettingsSubmenusActivity.this).getListItemType();
                        // Example: a stored GRID becomes CARD, and a stored CARD, or any other
                        // non-GRID value, becomes GRID. The new value is saved before the label
                        // and icon are refreshed.
                        int newViewType = listViewType == Global.LIST_ITEM_TYPE_GRID ? Global.LIST_ITEM_TYPE_CARD : Global.LIST_ITEM_TYPE_GRID; // Toggle between 'Card' and 'Grid'
                        SessionManager.getInstance(SettingsSubmenusActivity.this).setListItemType(newViewType);
                        setListItemViewType(newViewType);
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".rltvNoteListViewType.setOnClickListener", e);
                    }
                });
            }
        } else {
            binding.switchShowCompletedTask.setOnClickListener(view -> SessionManager.getInstance(SettingsSubmenusActivity.this).setCanShowCompletedTasks(binding.switchShowCompletedTask.isChecked()));
        }

        binding.ibBack.setOnClickListener(view -> {
            try {
                // Reports RESULT_OK on every back press, so a caller using an activity-result
                // launcher can refresh its own settings.
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                Global.sendExceptionToFirebase(TAG + ".ibBack.setOnClickListener", e);
            }
        });
    }

    /**
     * With no cached Google account, the sign-in screen is opened and signInLauncher handles the
     * result. With a cached account, sign-in and registration are skipped and handleSignInResult
     * runs directly.
     */
    private void signInToGoogleAccount() {
        try {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(SettingsSubmenusActivity.this);
            if (account == null) {
                // Set to true only on the path that opens the sign-in screen.
                Global.canChangeLangInSettings = true;
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                signInLauncher.launch(signInIntent);
            } else {
                handleSignInResult();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".signInToGoogleAccount()", e);
        }
    }

    private void showLanguageBottomSheet() {
        try {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_language);

            ListView listView = bottomSheetDialog.findViewById(R.id.languageListView);
            // Display names in each language's own script. The switch below matches these exact
            // strings, so an entry added here also needs a case mapping it to a language code.
            String[] languages = {"English", "ગુજરાતી", "हिंदी", "Español", "മലയാളം", "عربي", "Français", "Русский", "বাংলা", "Português", "Deutsch"};

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_language_list, languages);
            if (listView != null)
                listView.setAdapter(adapter);

            if (listView != null) {
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    // Safe to index because the adapter was built from this same array, so a
                    // position always maps to an element.
                    String selectedLanguage = languages[position];
                    // Handle the language selection here based on the selection

                    switch (selectedLanguage) {
                        case "ગુજરાતી":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("gu");
                            break;
                        case "മലയാളം":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("ml");
                            break;
                        case "हिंदी":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("hi");
                            break;
                        case "Español":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("es");
                            break;
                        case "عربي":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("ar");
                            break;
                        case "Français":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("fr");
                            break;
                        case "Русский":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("ru");
                            break;
                        case "বাংলা":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("bn");
                            break;
                        case "Português":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("pt");
                            break;
                        case "Deutsch":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("de");
                            break;
                        case "English":
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setLanguage("en");
                            break;
                        // Each entry in languages has a case, so this branch is reached only if
                        // the array and the cases stop matching, and then the saved language stays
                        // unchanged.
                        default:
                            break;
                    }

                    // Both flags are set so that settings and the main screen each know the
                    // language changed.
                    Global.canChangeLangInSettings = true;
                    Global.canChangeLangInMainScreen = true;

                    bottomSheetDialog.dismiss();
                    // The locale is applied from the value just saved to the session, not from
                    // selectedLanguage directly.
                    LanguageHelper.setLocale(SettingsSubmenusActivity.this, SessionManager.getInstance(SettingsSubmenusActivity.this).getLanguage());

                    // Restarting with the same intent keeps the submenu extra, so the relaunched
                    // activity shows the same panel and loads resources for the new locale.
                    // Passing 0, 0 to overridePendingTransition on both sides removes the close
                    // and open animations.
                    Intent intent = getIntent();
                    finish();
                    overridePendingTransition(0, 0); //0 for no animation
                    startActivity(intent);
                    overridePendingTransition(0, 0); //0 for no animation
                });
            }
            bottomSheetDialog.show();
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".showLanguageBottomSheet()", e);
        }
    }

    /**
     * Reveals the overlay over the screen starting from the theme row, and switches the theme only
     * when the animation ends.
     */
    public void startCircularReveal() {
        try {
            // Both views are looked up by id here, outside the binding, and are expected to exist
            // in this layout.
            final View myView = findViewById(R.id.layout_circular_effect);
            View anchorView = findViewById(R.id.rltv_current_theme);

            // Calculate the center of the circular reveal
            int cx = (anchorView.getLeft() + anchorView.getRight()) / 2;
            // getLeft, getTop and the rest are relative to the anchor's parent, while
            // createCircularReveal reads cx and cy in myView's own coordinates. Example: left 0,
            // right 1080, top 200 and bottom 344 give cx 540 and cy 272.
            int cy = (anchorView.getTop() + anchorView.getBottom()) / 2;

            // Set the background color before starting the animation
            if (SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentTheme().equals(Global.THEME_DARK)) {
                // The overlay takes the colour of the theme being switched to: light when the
                // current theme is dark, and dark otherwise.
                myView.setBackgroundColor(Color.parseColor("#EFEAEA"));
            } else {
                myView.setBackgroundColor(Color.parseColor("#252525"));
            }

            // Determine the maximum radius for the circular reveal
            float finalRadius = Math.max(cy, myView.getHeight() - cy);

            // Create the circular reveal animation
            Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Animation started
                }

                // The current theme is read again here, when the animation ends, and flipped. The
                // label, the saved theme and AppCompat's default night mode are all updated
                // together so they stay in step.
                @Override
                public void onAnimationEnd(Animator animator) {
                    try {
                        // Animation ended: switch to the other theme
                        if (SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentTheme().equals(Global.THEME_LIGHT)) {
                            binding.tvCurrentTheme.setText(R.string.dark_theme);
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setCurrentTheme(Global.THEME_DARK);
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        } else {
                            binding.tvCurrentTheme.setText(getString(R.string.light_theme));
                            SessionManager.getInstance(SettingsSubmenusActivity.this).setCurrentTheme(Global.THEME_LIGHT);
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        }
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".startCircularReveal().onAnimationEnd()", e);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // Animation cancelled
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // Animation repeated
                }
            });
            // The reveal lasts 500 ms. The overlay is made visible just before start so the
            // growing circle can be seen.
            anim.setDuration(500);
            myView.setVisibility(View.VISIBLE);
            anim.start();
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".startCircularReveal()", e);
        }
    }

    /**
     * Runs when a Google account is already cached. It sets up Drive, then opens the lock screen
     * in create or reset mode depending on whether a password is saved. registerUser is not called
     * on this path.
     */
    private void handleSignInResult() {
        try {
            driveManager.driveSetUp();
            Intent i = new Intent(SettingsSubmenusActivity.this, LockUnlockActivity.class);
            String currentPassword = SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentPassword();
            if (currentPassword == null) {
                i.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.CREATE_NEW_PASSWORD.name());
            } else {
                i.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.RESET_PASSWORD.name());
            }
            startActivity(i);

        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".handleSignInResult()", e);
        }
    }

    /**
     * Only delegates to the superclass. The launchers registered above handle every result this
     * activity starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GRID gets the grid label and icon, and every other value gets the card label and icon.
     */
    private void setListItemViewType(int listItemViewType) {
        try {
            if (listItemViewType == Global.LIST_ITEM_TYPE_GRID) {
                binding.tvViewType.setText(R.string.title_grid);
                binding.ivListViewType.setImageResource(R.drawable.ic_list_type_grid); // Drawable for 'Grid' icon
            } else {
                binding.tvViewType.setText(R.string.title_card);
                binding.ivListViewType.setImageResource(R.drawable.ic_list_type_card); // Drawable for 'Card' icon
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".setListItemViewType()", e);
        }

    }

    /**
     * Registers the signed-in Google account with the backend, sending Email, DeviceId and
     * GoogleCode as a JSON body through RetrofitClient.callRetrofit.
     */
    private void registerUser(String email, String googleCode) {
        try {
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Email", email);
            jsonObject.addProperty("DeviceId", Global.getDeviceId(SettingsSubmenusActivity.this));
            jsonObject.addProperty("GoogleCode", googleCode);

            RetrofitClient.callRetrofit(SettingsSubmenusActivity.this, apiInterface.register(jsonObject), new ResponseListener() {
                @Override
                public void onResponseSuccess(Object responseObject) {
                    try {
                        // The response is cast to RegisterResponse, so ApiInterface.register is
                        // expected to produce that type.
                        RegisterResponse registerResponse = (RegisterResponse) responseObject;
                        Intent i = new Intent(SettingsSubmenusActivity.this, LockUnlockActivity.class);
                        String currentPassword = SessionManager.getInstance(SettingsSubmenusActivity.this).getCurrentPassword();
                        if (currentPassword == null) {
                            i.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.CREATE_NEW_PASSWORD.name());
                        } else {
                            i.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.RESET_PASSWORD.name());
                        }
                        // The lock screen is started before the registration details are saved.
                        // Both steps run in the same callback.
                        startActivity(i);

                        if (registerResponse.getData() != null) {
                            SessionManager.getInstance(SettingsSubmenusActivity.this).saveRegistrationDetails(registerResponse.getData().getEmail(), registerResponse.getData().getGoogleCode(), registerResponse.getData().getId());
                        } else {
                            // When the response carries no data, the locally known email and code
                            // are saved with id 0.
                            SessionManager.getInstance(SettingsSubmenusActivity.this).saveRegistrationDetails(email, googleCode, 0);
                        }
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".registerUser().onResponseSuccess()", e);
                    }
                }

                // A failed registration does nothing here, so the user stays on this screen
                // without a lock screen.
                @Override
                public void onResponseFailed(int errorCode, String errorMessage) {
                }
            });
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".registerUser", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // For REQUEST_CODE_RUN_TIME_PERMISSION, granted permissions are only logged and denied
            // ones are ignored. Any other request code prompts the user to open app settings.
            if (requestCode == Global.REQUEST_CODE_RUN_TIME_PERMISSION) {
                try {
                    // Indexes grantResults by the same i as permissions, because the platform
                    // returns the two arrays in matching order and length.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.d("Permissions", "Permission Granted: " + permissions[i]);
                        }
                    }
                } catch (Exception e) {
                    Global.sendExceptionToFirebase(TAG + "onRequestPermissionsResult.REQUEST_CODE_RUN_TIME_PERMISSION()", e);
                }
            } else {
                // Any request code other than REQUEST_CODE_RUN_TIME_PERMISSION shows this dialog,
                // whatever the grant results were.
                Global.showConfirmationDialog(SettingsSubmenusActivity.this, "Permission Required", "You need to allow required permission to go ahead in the application. Please click on 'Permissions' menu and allow all of them", "Go to allow", "No", false, false, false, binding.getRoot(), new OnConfirmClickListener() {
                    @Override
                    public void onYesClicked() {
                        // Choosing the positive button sends the user to the app's system
                        // settings. Cancelling does nothing.
                        Global.openAppSettingsScreen(SettingsSubmenusActivity.this);
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onRequestPermissionsResult()", e);
        }
        
    }
}
