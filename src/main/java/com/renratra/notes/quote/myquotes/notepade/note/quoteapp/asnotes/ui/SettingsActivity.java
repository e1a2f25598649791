/*
 * Settings screen that links to donation, general and privacy submenus, a feedback email, the
 * rate-us page, and backup or restore of notes in local storage or on Google Drive. A bottom sheet
 * picks the backup or restore action and sets isActionForBackup. For Drive, sign-in comes next,
 * then handleSignInResult sets up the DriveManager and either exports and uploads a backup or
 * opens a dialog listing Drive backups to download and restore. Local restore copies a picked
 * document into a file and restores from its path. The shared Global flags CanShowAppLock and
 * canChangeLangInSettings are set and cleared across lifecycle callbacks and launcher results, so
 * the app lock and the language reload run only when needed.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.SettingsActivityBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.DriveManager;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.drivehelper.GoogleDriveFileHolder;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.BackupRestoreItemSelectedListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnDriveTransactionListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments.BottomSheetBackupRestoreFragment;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.fragments.SelectBackupFromDriveDialog;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.FileUtils;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.LanguageHelper;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.MyDatabase;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.NetworkConnectivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;

import java.io.File;

public class SettingsActivity extends BaseActivity {
    private SettingsActivityBinding binding;
    private GoogleSignInClient mGoogleSignInClient;
    private DriveManager driveManager;
    /**
     * Chosen in the bottom sheet before sign-in starts, and read by handleSignInResult: true
     * exports and uploads a backup, false opens the Drive backup list. It must be set first
     * because, with a cached account, handleSignInResult runs inside the same click.
     */
    private boolean isActionForBackup = true;
    /**
     * Prefixed to the method name in every exception report sent from this screen.
     */
    private final String TAG = "SettingsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception at any step is reported and skips the steps after it, so a failure before
        // initViewsListeners leaves the buttons with no listeners.
        try {
            binding = SettingsActivityBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Runs in onCreate, before the first onResume, so the app-lock check there sees the
            // value passed by the caller.
            getIntentValues();

            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.client_id_web)).build();


            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            // Only constructed here; driveSetUp is called later in handleSignInResult, before any
            // upload or Drive file listing.
            driveManager = new DriveManager(SettingsActivity.this);

            // Listeners are attached last, so no button can reach signInToGoogleAccount before
            // mGoogleSignInClient and driveManager exist.
            initViewsListeners();

        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onCreate()", e);
        }
    }

    /**
     * Serves both the account sign-in screen and the Drive consent intent from
     * onRecoverableException. Only RESULT_OK continues; a cancel leaves canChangeLangInSettings
     * true, so onResume reloads the language and restarts the screen.
     */
    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        // The saved language is applied here, and onResume is kept from restarting
                        // this screen, so the upload or backup list started below stays on it.
                        LanguageHelper.setLocale(SettingsActivity.this, SessionManager.getInstance(SettingsActivity.this).getLanguage());
                        Global.canChangeLangInSettings = false;
                        // Continues with the action picked before launch, through
                        // isActionForBackup, which still holds the value set by the bottom sheet.
                        handleSignInResult();
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".signInLauncher", e);
                    }
                }
            });

    /**
     * Used for the submenu screen and handed to the app-lock check. Any return from either clears
     * CanShowAppLock, which onPause had set when this screen was covered, so the following
     * onResume does not show the lock again.
     */
    private final ActivityResultLauncher<Intent> screenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Global.CanShowAppLock = false;
            });

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // True after onPause, meaning the screen was left and is being resumed; screenLauncher
            // results clear it when the return is from a screen this activity opened.
            if (Global.CanShowAppLock)
                Global.checkIfAppLockEnabled(SettingsActivity.this, screenLauncher);

            // The flag is set just before the sign-in screen is launched. On return without a
            // sign-in, the saved language is applied again and this screen restarts (a completed
            // sign-in clears the flag in signInLauncher). The flag is then cleared so the restart
            // happens once per sign-in launch.
            if (Global.canChangeLangInSettings) {
                LanguageHelper.setLocale(SettingsActivity.this, SessionManager.getInstance(SettingsActivity.this).getLanguage());
                Global.restartActivity(SettingsActivity.this);
                Global.canChangeLangInSettings = false;
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onResume()", e);
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Marks that the screen was left, so the next onResume runs the app-lock check unless
            // a screenLauncher result clears the flag first.
            Global.CanShowAppLock = true;
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onPause()", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared flag that onPause set, so it is not left true once this screen is
        // gone.
        Global.CanShowAppLock = false;
        super.onDestroy();
    }

    private void getIntentValues() {
        try {
            // Defaults to false when the caller passes no extra, so no lock check runs until the
            // screen has been paused once.
            Global.CanShowAppLock = getIntent().getBooleanExtra(Global.KEY_CAN_SHOW_APP_LOCK, false);
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".getIntentValues()", e);
        }
    }

    private void initViewsListeners() {
        binding.btnDonation.setOnClickListener(view -> startActivity(new Intent(SettingsActivity.this, DonationActivity.class)));
        // The submenu is passed as the enum constant's name string under KEY_SETTINGS_SUBMENU.
        binding.btnGeneral.setOnClickListener(view -> goToSubMenuScreen(Global.SettingsSubmenu.GENERAL.name()));
        binding.btnPrivacy.setOnClickListener(view -> goToSubMenuScreen(Global.SettingsSubmenu.PRIVACY_SECURITY.name()));
        binding.rltvBackupRestore.setOnClickListener(view -> openBackupRestoreBottomSheet());
        binding.rltvFeedback.setOnClickListener(view -> sendEmailForFeedback());
        binding.linearRateUs.setOnClickListener(view -> Global.goToRateUsPage(SettingsActivity.this));
        binding.ibBack.setOnClickListener(view -> {
            try {
                // Reports RESULT_OK to the screen that opened settings before closing.
                setResult(Activity.RESULT_OK);
                finish();
            } catch (Exception e) {
                Global.sendExceptionToFirebase(TAG + ".ibBack.setOnClickListener", e);
            }
        });
    }

    private void goToSubMenuScreen(String submenu) {
        try {

            Intent i = new Intent(SettingsActivity.this, SettingsSubmenusActivity.class);
            Bundle b = new Bundle();
            b.putString(Global.KEY_SETTINGS_SUBMENU, submenu);
            i.putExtras(b);
            // Launched through screenLauncher rather than startActivity so that returning from the
            // submenu does not trigger the app lock.
            screenLauncher.launch(i);

        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".goToSubMenuScreen()", e);
        }
    }

    private void sendEmailForFeedback() {
        try {
            // The SENDTO intent with a bare mailto URI is set as the selector below, so only email
            // apps can take the chooser, while the SEND intent carries the recipient, subject and
            // body extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@notesapp.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Suggestion For Notepad App");
            i.putExtra(Intent.EXTRA_TEXT, "");
            i.setSelector(emailIntent);
            startActivity(Intent.createChooser(i, "Send email..."));
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".sendEmailForFeedback()", e);
        }
    }

    private void openBackupRestoreBottomSheet() {
        BottomSheetBackupRestoreFragment backupRestoreFragment = new BottomSheetBackupRestoreFragment(new BackupRestoreItemSelectedListener() {
            @Override
            public void onBackupItemClicked(boolean isGoogleDrive) {
                try {
                    if (isGoogleDrive) {
                        // Set before signInToGoogleAccount because that call may run
                        // handleSignInResult at once when an account is already cached.
                        isActionForBackup = true;
                        signInToGoogleAccount();
                        Global.isBackUpForLocal = false;
                    } else {
                        Global.isBackUpForLocal = true;
                        // true shows a success dialog with the saved path; the returned path is
                        // not used here.
                        saveBackupInLocalStorage(true);
                    }
                } catch (Exception e) {
                    Global.sendExceptionToFirebase(TAG + ".openBackupRestoreBottomSheet().onBackupItemClicked()", e);
                }
            }

            @Override
            public void onRestoreItemClicked(boolean isGoogleDrive) {

                try {
                    if (isGoogleDrive) {//1st check if network available or not
                        // With no network the restore stops here without a message, and
                        // isActionForBackup keeps its earlier value.
                        if (NetworkConnectivity.isNetworkAvailable(SettingsActivity.this)) {
                            isActionForBackup = false;
                            signInToGoogleAccount();
                        } else
                            return;

                    } else {

                        // Opens the system document picker for any file type; the pick arrives in
                        // onActivityResult under REQUEST_CODE_FILE_PICKER.
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, Global.REQUEST_CODE_FILE_PICKER);


                    }
                } catch (Exception e) {
                    Global.sendExceptionToFirebase(TAG + ".openBackupRestoreBottomSheet().onRestoreItemClicked()", e);
                }
            }
        });
        backupRestoreFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Returns the exported file path, or null when there are no notes, the export fails or an
     * exception is caught. With showSuccessMsg false, the caller shows the only result dialog, but
     * the empty-notes and export-failed dialogs are shown in both cases.
     */
    private String saveBackupInLocalStorage(boolean showSuccessMsg) {

        String path=null;

        try {

            // With zero notes nothing is exported and path stays null, so a Drive upload started
            // from goToUploadTheBackupFile also stops.
            if (MyDatabase.getAllNotes().size() > 0) {

                path = MyDatabase.exportJsonBackup();
                if (path != null) {
                    // Registers the exported file with the media scanner so other apps browsing
                    // storage can see it.
                    MediaScannerConnection.scanFile(this,

                            new String[]{path}, null, null);
                    if (showSuccessMsg) {
                        Global.popupMessageDialog(SettingsActivity.this, getString(R.string.restored_success_title), getString(R.string.local_backup_success_msg) + path);
                    }
                } else {
                    // Shown even when showSuccessMsg is false, so a Drive backup that fails to
                    // export shows this dialog and uploads nothing.
                    Global.popupMessageDialog(SettingsActivity.this, getString(R.string.restore_failed_tile), getString(R.string.local_backup_failed));
                }
            } else {
                Global.popupMessageDialog(SettingsActivity.this, getString(R.string.notes_empty_title), getString(R.string.notes_empty_msg));
                Global.dismissDialog();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".saveBackupInLocalStorage()", e);
        }

        // Null in every failure case above and when an exception is caught, and
        // goToUploadTheBackupFile checks this.
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Checking whether user granted the permission or not.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Only the first grant result is checked; when the runtime permission is granted,
                // the backup and restore sheet is opened again.
                if (requestCode == Global.REQUEST_CODE_RUN_TIME_PERMISSION) {
                    openBackupRestoreBottomSheet();
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onRequestPermissionsResult", e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == Global.REQUEST_CODE_FILE_PICKER) {
                    Uri uri = data.getData();
                    // Keeps read access to the picked document beyond this call, which
                    // ACTION_OPEN_DOCUMENT results allow.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The document is copied into a file from FileUtils because restoreJsonFile
                    // takes a file path, not a content URI.
                    File destinationFile = FileUtils.getDestinationFile(SettingsActivity.this);
                    FileUtils.copyFile(SettingsActivity.this, uri, destinationFile);
                    restoreBackupByPath(destinationFile.getPath());
                } else if (requestCode == Global.REQUEST_CODE_DRIVE_SCOPE_PERMISSION) {
                    // Drive access was granted on the consent screen, so the upload runs again.
                    handleSignInResult();
                }
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".onActivityResult", e);
        }
    }

    private void restoreBackupByPath(String filePath) {
        try {
            // Success or failure only picks which dialog is shown; any open dialog is dismissed
            // first so the result dialog does not sit behind it.
            boolean isRestored = MyDatabase.restoreJsonFile(filePath);
            Global.dismissDialog();
            if (isRestored) {
                Global.popupMessageDialog(SettingsActivity.this, getString(R.string.success), getString(R.string.success_restore_msg));

            } else {
                Global.popupMessageDialog(SettingsActivity.this, getString(R.string.failed), getString(R.string.failed_restore_msg));

            }

        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".restoreBackupByPath()", e);
        }
    }

    private void signInToGoogleAccount() {
        try {
            //get last signed-in account
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            // Null means no cached Google account, so the sign-in screen is needed; otherwise
            // sign-in is skipped.
            if (account == null) {
                // Set before launching sign-in so that onResume reapplies the saved language and
                // restarts this screen when sign-in returns without an account.
                Global.canChangeLangInSettings = true;
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                signInLauncher.launch(signInIntent);
            } else {
                // With a cached account the backup or restore starts right away, inside the
                // bottom-sheet click.
                handleSignInResult();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".signInToGoogleAccount()", e);
        }

    }

    private void handleSignInResult() {

        try {
            // Must run before the upload or the Drive listing, since both go through driveManager.
            driveManager.driveSetUp();

            // Also reached again from onActivityResult and signInLauncher after Drive consent is
            // granted, and repeats the same action because isActionForBackup is unchanged.
            if (isActionForBackup)
                goToUploadTheBackupFile();
            else
                selectRecoveryFileFromGDrive();

        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".handleSignInResult()", e);
        }

    }

    private void goToUploadTheBackupFile() {
        try {
            // false suppresses the local success dialog so only the Drive result dialog is shown;
            // the exported file is removed after a successful upload.
            String backupFilePath = saveBackupInLocalStorage(false);


            // Null means saveBackupInLocalStorage already showed its empty-notes or export-failed
            // dialog, or caught an exception, so there is nothing to upload.
            if (null == backupFilePath)
                return;

            driveManager.uploadFile(backupFilePath, null, new OnDriveTransactionListener() {
                @Override
                public void onUploadSuccess(GoogleDriveFileHolder googleDriveFileHolder) {
                    try {
                        Global.dismissDialog();
                        Global.popupMessageDialog(SettingsActivity.this, getString(R.string.backup_succeed), getString(R.string.backup_success_msg));
                            /*It will create the new json file for upload backup so we have to delete the created json after uploading*/
                        deleteBackupFile(backupFilePath);

                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".goToUploadTheBackupFile().onUploadSuccess()", e);
                    }
                }

                @Override
                public void onUploadFailed() {
                    try {
                        Global.dismissDialog();
                        // The exported file is not deleted on this path, so it stays in local
                        // storage.
                        Global.popupMessageDialog(SettingsActivity.this, getString(R.string.backup_failed), getString(R.string.backup_failed_msg));
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase(TAG + ".goToUploadTheBackupFile().onUploadFailed()", e);
                    }
                }

                @Override
                public void onRecoverableException(UserRecoverableAuthIOException e) {

                }

                @Override
                public void onDownloadSuccess(String outputPath) {
                    // Download callbacks in this upload listener only dismiss the shared progress
                    // dialog.
                    Global.dismissDialog();
                }

                @Override
                public void onDownloadFailed(Exception exception) {
                    Global.dismissDialog();
                }
            });

        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".goToUploadTheBackupFile()", e);
        }

    }

    private void deleteBackupFile(String backupFilePath) {
        try {
            // A missing file is skipped, and the boolean returned by delete is ignored.
            File file = new File(backupFilePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".deleteBackupFile()", e);
        }
    }

    private void selectRecoveryFileFromGDrive() {
        try {
            // The dialog lists backups through driveManager and reports through this listener; a
            // finished download's local path is passed on to restoreBackupByPath.
            new SelectBackupFromDriveDialog(driveManager, new OnDriveTransactionListener() {
                @Override
                public void onUploadSuccess(GoogleDriveFileHolder googleDriveFileHolder) {

                }

                @Override
                public void onUploadFailed() {

                }

                @Override
                public void onDownloadSuccess(String outputPath) {
                    restoreBackupByPath(outputPath);
                }

                @Override
                public void onDownloadFailed(Exception exception) {
                    // Uses the same failure dialog as a failed local restore.
                    Global.popupMessageDialog(SettingsActivity.this, getString(R.string.failed), getString(R.string.failed_restore_msg));
                }

                @Override
                public void onRecoverableException(UserRecoverableAuthIOException userRecoverableAuthIOException) {
                    // The consent intent goes through signInLauncher, so on RESULT_OK
                    // handleSignInResult runs again with isActionForBackup still false and reopens
                    // the backup list.
                    Intent intent = userRecoverableAuthIOException.getIntent();
                    signInLauncher.launch(intent);
                }
            }).show(getSupportFragmentManager(), SelectBackupFromDriveDialog.class.getName());
        } catch (Exception e) {
            Global.sendExceptionToFirebase(TAG + ".selectRecoveryFileFromGDrive()", e);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only delegates to the superclass.
        super.onPointerCaptureChanged(hasCapture);
    }
}
