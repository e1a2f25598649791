/*
 * Holds app-wide constants, enums, mutable static flags and static helpers for permissions,
 * dialogs, the keyboard, sharing, date parsing and naming duplicated notes. showConfirmationDialog
 * and showLoadingDialog keep their dialog in the one static field alertDialog and call
 * dismissDialog before building a new one, so only one such dialog is tracked at a time; their
 * buttons clear it through dismissDialog. popupMessageDialog and resetPasswordPermissionDialog are
 * not tracked there. Most helpers catch their own exceptions and pass them to
 * sendExceptionToFirebase, so failures come back as no-ops or fallback values instead of throws.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.utils.OnConfirmClickListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.Notes;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.LockUnlockActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Global {
    public static final String PROJECT_NAME = "ASNotes";
    public static final String TAG = "Global";

    public static final int RESPONSE_FAILED_CODE = 500;
    public static final int RESPONSE_SUCCESS_CODE = 200;

    public static final long DURATION_TO_HOLD_INTER_ADS_SHOWING = 30;
    public static final long DURATION_READ_TIMEOUT = 1000 * 60;
    public static final long DURATION_WRITE_TIMEOUT = 1000 * 60;
    public static final long DURATION_CONNECT_TIMEOUT = 1000 * 60;
    public static String serverURL = "https://notes-api.example/api/";

    /**
     * Folder name shared by both directory helpers in FileUtils.
     */
    public static final String BACKUP_FOLDER = "ASNotes_Backup";
    /**
     * Prefix for backup file names: the whole name for the fixed internal file, and followed by a
     * timestamp for the dated backups.
     */
    public static final String PREFIX_BACKUP_FILE_NAME = "BACKUP_";
    /**
     * Mutable switch that FileUtils.getBackupDir reads on each call to choose between public
     * Downloads and the activity's external files dir.
     */
    public static boolean isBackUpForLocal = true;

    public static final int DISPLAY_REVIEW_DIALOG_AT = 3;

    public static String DEFAULT_NOTE_BACKGROUND_COLOR = "#F9D8D6";
    public static final String KEY_NOTE = "Note";
    public static final String KEY_EMAIL = "Email";
    public static final String KEY_SETTINGS_SUBMENU = "SettingsSubmenu";
    public static final String KEY_IS_ACTION_FOR_EDIT = "isActionForEdit";
    public final static int EDIT_BOX_TITLE_HEIGHT_NORMAL = 150;
    public final static int EDIT_BOX_TITLE_HEIGHT_EXPANDED = 200;

    public final static String KEY_CAN_SHOW_APP_LOCK = "CanShowAppLock";
    public final static String KEY_ACTION_FOR_LOCK = "ActionForLock";

    public static final String KEY_NOTE_ID = "ID";

    public static final String KEY_IS_SNOOZE_ALARM = "IS_SNOOZE_ALARM";

    public static final String REMINDER_TYPE_NOTIFICATION = "Notification";
    public static final String REMINDER_TYPE_FULL_SCREEN = "Full screen";

    public static final String THEME_DARK = "Dark";
    public static final String THEME_LIGHT = "Light";

    public static final int LIST_ITEM_TYPE_GRID = 1;
    public static final int LIST_ITEM_TYPE_CARD = 2;

    public static boolean CanShowAppLock = true;

    public enum SettingsSubmenu {
        GENERAL, PRIVACY_SECURITY,TASK_REMINDERS
    }

    public enum LockScreenAction {
        UNLOCK, CREATE_NEW_PASSWORD, RESET_PASSWORD
    }

    public static String title;

    public static Boolean KEY_IS_SET_REMINDER_ACTION_FOR_EDIT = false;

    /**
     * Request codes 1001 to 1006 are distinct so that result callbacks can tell the requests
     * apart; isRequiredPermissionsAllowed uses 1005.
     */
    public static final int REQUEST_CODE_OVERLAY_PERMISSION = 1001;
    public static final int REQUEST_CODE_SELECT_REMINDER_TONE = 1002;
    public static final int REQUEST_CODE_BATTERY_OPTIMIZATION_PERMISSION = 1003;
    public static final int REQUEST_CODE_FILE_PICKER = 1004;
    public static final int REQUEST_CODE_RUN_TIME_PERMISSION = 1005;
    public static final int REQUEST_CODE_DRIVE_SCOPE_PERMISSION = 1006;


    /**
     * Each style carries the short text "2D" or "3D", which getValue returns.
     */
    public enum ThemeStyle {
        STYLE_2D("2D"), STYLE_3D("3D");

        private final String value;

        public String getValue() {
            return value;
        }

        ThemeStyle(String value) {
            this.value = value;
        }
    }

    /**
     * The answer comes straight from InputMethodManager.isAcceptingText().
     */
    public static boolean isKeyboardOpned(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isAcceptingText()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The "methodName" custom key is overwritten on every call, so it holds the label of the
     * latest report. The exception message is also written to the debug log under the tag
     * "Errors".
     */
    public static void sendExceptionToFirebase(String className, Exception e) {
        FirebaseCrashlytics crashLytic = FirebaseCrashlytics.getInstance();
        crashLytic.setCustomKey("methodName", className);
        crashLytic.recordException(e);

        Log.d("Errors", "methodName: " + className + "\texception: " + e.getMessage());
    }



    public static boolean canChangeLangInSettings = false;
    public static boolean canChangeLangInMainScreen = false;

    /**
     * The numbers match java.util.Calendar's day constants, from SUNDAY = 1 to SATURDAY = 7, so a
     * value can be used where Calendar expects a day of the week.
     */
    public enum DaysNumberOfWeek {
        SUNDAY(1),
        MONDAY(2),
        TUESDAY(3),
        WEDNESDAY(4),
        THURSDAY(5),
        FRIDAY(6),
        SATURDAY(7);

        private final int value;

        public int getValue() {
            return value;
        }

        DaysNumberOfWeek(int value) {
            this.value = value;
        }
    }

    /**
     * Abbreviated month name, two-digit day, year, then 12-hour time with seconds and the AM/PM
     * marker. Parsing with this pattern expects the US English month and marker texts given below.
     */
    private static final String dateFormat = "MMM dd, yyyy hh:mm:ss a";
    /**
     * Month names are parsed in US English, the locale Gson writes backup dates in, whatever the
     * app's language.
     */
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);

    /**
     * This is used to restart activity
     */
    public static void restartActivity(Activity activity) {
        // The new intent names only the activity's class, so the relaunched instance does not get
        // the old intent's extras. The call to overridePendingTransition(0, 0) after finish
        // suppresses the closing animation, and the one after startActivity suppresses the opening
        // one, together with FLAG_ACTIVITY_NO_ANIMATION.
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    public enum REPEAT {ONCE, HOURLY, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM}

    public enum FilterBy {
        TITLE, DATE_CREATED, DATE_MODIFIED
    }

    /**
     * Opens the lock screen for unlocking when app lock is enabled
     */

    public static void checkIfAppLockEnabled(Context ct, ActivityResultLauncher<Intent> arl) {
        // Nothing is launched when the session reports app lock as off. When it is on, the lock
        // screen's result comes back through the caller's launcher, and the action travels as the
        // enum's name string under KEY_ACTION_FOR_LOCK.
        try {
            if (SessionManager.getInstance(ct).isAppLockEnabled()) {
                Intent intent = new Intent(ct, LockUnlockActivity.class);
                intent.putExtra(KEY_ACTION_FOR_LOCK, LockScreenAction.UNLOCK.name());
                arl.launch(intent);
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.checkIfAppLockEnabled()", ex);
        }
    }

    public static void hasStoragePermission(Activity act, int requestCode, String permission) {
        try {
            // Does nothing when the permission is already granted. When the system says a
            // rationale should be shown, which happens after an earlier denial, it opens this
            // app's details screen in Settings instead of asking again. Otherwise it shows the
            // request, whose result arrives in the activity's onRequestPermissionsResult under
            // requestCode.
            if (ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(act, permission)) {
                    //Open the app settings so the user can grant it
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", act.getPackageName(), null);
                    intent.setData(uri);
                    act.startActivity(intent);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(act, new String[]{permission}, requestCode);
                }
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.hasStoragePermission()", ex);
        }
    }

    public static String[] getRequiredPermissions() {
        String[] p = null;
        try {
            // On API 33 and later the list is POST_NOTIFICATIONS and ACCESS_WIFI_STATE. Both lower
            // branches return READ_EXTERNAL_STORAGE and ACCESS_WIFI_STATE. An exception gives an
            // empty array.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                p = new String[]{
                        Manifest.permission.POST_NOTIFICATIONS,
                        Manifest.permission.ACCESS_WIFI_STATE
                };
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                p = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE
                };
            } else {
                p = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_WIFI_STATE
                };
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.getRequiredPermissions()", ex);
            p = new String[0];
        }

        return p;
    }

    /**
     * Checks the required runtime permissions and requests the missing ones at once
     */

    public static boolean isRequiredPermissionsAllowed(Context context) {
        // Returns true only when no listed permission is missing. Otherwise all missing ones are
        // requested in one dialog under REQUEST_CODE_RUN_TIME_PERMISSION and false is returned, so
        // the caller learns the outcome from the activity's result callback. For example, on API
        // 33 with notifications denied and Wi-Fi state granted, it requests [POST_NOTIFICATIONS]
        // and returns false. A context that is not an Activity fails the cast, the inner catch
        // prints the exception, and the method returns false.
        boolean flag = false;
        List<String> permission_list = null;
        try {
            permission_list = new ArrayList<String>();

            String[] permissions = getRequiredPermissions();
            try {
                for (String p : permissions) {
                    try {
                        // WRITE_SETTINGS is left out of the check, since it is not granted through
                        // checkSelfPermission but through a Settings screen.
                        if (!p.equals(Manifest.permission.WRITE_SETTINGS) && context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                            permission_list.add(p);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (permission_list.size() > 0) {
                    ((Activity) context).requestPermissions(permission_list.toArray(new String[0]), REQUEST_CODE_RUN_TIME_PERMISSION);
                } else {
                    flag = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
            sendExceptionToFirebase("Global.isRequiredPermissionsAllowed()", ex);
        }
        return flag;
    }

    public static void openAppSettingsScreen(Context context) {
        try {
            // The "package:" Uri opens the details page of this app rather than the general app
            // list.
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            i.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(i);
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.openAppSettingsScreen()", ex);
        }
    }

    /**
     * Shows a plain title and message with one button that only dismisses. The dialog is not kept
     * in alertDialog, so dismissDialog never closes it.
     */
    public static void popupMessageDialog(Context context, String dialogTitle, String message) {
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
            builderSingle.setPositiveButton(android.R.string.yes, (dialog, which) -> dialog.dismiss());
            TextView dialogMsg = new TextView(context);
            dialogMsg.setText(message);
            dialogMsg.setTextColor(context.getColor(android.R.color.black));
            dialogMsg.setPadding(30, 10, 10, 5);
            TextView dialogTitleText = new TextView(context);
            dialogTitleText.setPadding(30, 25, 20, 10);
            dialogTitleText.setTextSize(18);
            dialogTitleText.setTextColor(context.getColor(R.color.color_text));
            dialogTitleText.setText(dialogTitle);
            builderSingle.setTitle(dialogTitle);
            builderSingle.setMessage(message);
            builderSingle.show();
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.popupMessageDialog()", ex);
        }
    }

    /**
     * The Yes button starts a Google account sign-in through GoogleSignInHelper, and its result is
     * delivered to the given launcher. The dialog is not kept in alertDialog.
     */
    public static void resetPasswordPermissionDialog(Context ct, String dilogTitle, String message, ActivityResultLauncher<Intent> arl) {
        try {
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(ct);

            builderSingle.setPositiveButton(android.R.string
                    .yes, (dialog, which) -> GoogleSignInHelper.getInstance(ct).signInToGoogleAccount(ct, arl));


            TextView dialogMsg = new TextView(ct);
            dialogMsg.setText(message);
            dialogMsg.setTextColor(ct.getColor(android.R.color.black));
            dialogMsg.setPadding(30, 10, 10, 5);
            TextView dialogTitleText = new TextView(ct);
            dialogTitleText.setPadding(30, 25, 20, 10);
            dialogTitleText.setTextSize(18);
            dialogTitleText.setTextColor(ct.getColor(R.color.color_text));
            dialogTitleText.setText(dilogTitle);
            builderSingle.setTitle(dilogTitle);
            builderSingle.setMessage(message);
            builderSingle.create().show();
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.resetPasswordPermissionDialog()", ex);
        }
    }

    //this shows confirmation is needed, YES button click and NO cancel button click
    public static void showConfirmationDialog(
            Context context, String dialogTitle, String dialogMsg, String positiveBtn,
            String negativeBtn, boolean viewNegativeBtn, boolean viewDivider, boolean viewCrossBtn,
            ViewGroup container, final OnConfirmClickListener temp) {
        try {
            // Closes any tracked dialog first, because the new one replaces the single static
            // reference.
            dismissDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_comformtion, container, false);
            RelativeLayout toolbar = view.findViewById(R.id.rltv_toolbar);
            ImageView crossBtn = view.findViewById(R.id.iv_cancel);
            TextView titleTv = view.findViewById(R.id.tv_dialog_title);
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bottombar_animation));
            View divider = view.findViewById(R.id.view_dialog);
            if (viewDivider) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
            // An empty title hides the whole toolbar, including the cross button, even when
            // viewCrossBtn is true.
            if (dialogTitle.isEmpty()) {
                toolbar.setVisibility(View.GONE);
            } else {
                titleTv.setText(dialogTitle);
            }
            if (viewCrossBtn) {
                crossBtn.setVisibility(View.VISIBLE);
            } else {
                crossBtn.setVisibility(View.GONE);
            }
            // With a null listener, no click handlers are attached and the button texts from the
            // arguments are not applied.
            if (temp != null) {
                crossBtn.setOnClickListener(v -> {
                    temp.onCancelClicked();
                    dismissDialog();
                });
                final Button btnNo = view.findViewById(R.id.btn_no);
                btnNo.setText(negativeBtn);
                if (!viewNegativeBtn) {
                    btnNo.setVisibility(View.GONE);
                }
                btnNo.setOnClickListener(v -> {
                    temp.onCancelClicked();
                    dismissDialog();
                });
                final Button btnYes = view.findViewById(R.id.btn_yes);
                btnYes.setText(positiveBtn);
                btnYes.setOnClickListener(v -> {
                    temp.onYesClicked();
                    dismissDialog();
                });
            }

            final TextView msgTV = view.findViewById(R.id.tv_dialog_msg);
            msgTV.setText(dialogMsg);
            builder.setView(view);
            alertDialog = builder.create();
            // Back presses and outside touches do not close this dialog, so it closes only through
            // the wired buttons or a later dismissDialog call.
            alertDialog.setCancelable(false);
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            // The 50-pixel transparent inset keeps the inflated layout off the screen edges while
            // the window itself draws no background.
            InsetDrawable inset = new InsetDrawable(back, 50);
            alertDialog.getWindow().setBackgroundDrawable(inset);
            alertDialog.show();
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.showConfirmationDialog()", ex);
        }
    }

    public static AlertDialog alertDialog;

    /**
     * Shows a non-cancelable spinner dialog that replaces any tracked dialog. The caller must call
     * dismissDialog to close it. The message is set after show and only if the layout contains
     * progress_message.
     */
    public static void showLoadingDialog(Context ct, String message) {

        try {
            dismissDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(ct);
            View layout_dialog = LayoutInflater.from(ct).inflate(R.layout.layout_loading_dialog, null, false);
            builder.setView(layout_dialog);
            alertDialog = builder.create();
            alertDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            InsetDrawable inset = new InsetDrawable(back, 50);
            alertDialog.getWindow().setBackgroundDrawable(inset);
            alertDialog.show();
            {
                TextView progressMessage = layout_dialog.findViewById(R.id.progress_message);
                if (progressMessage != null) {
                    progressMessage.setTextColor(ContextCompat.getColor(ct, R.color.white));
                    progressMessage.setText(String.format("%s", message));
                }
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.showLoadingDialog()", ex);
        }
    }

    public static String getDeviceId(Context ct) {
        // Returns the system ANDROID_ID. On Android 8 and later it differs per app signing key and
        // per user, so it is not the same across apps.
        return Settings.Secure.getString(ct.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The reference is cleared only when the dialog was showing; a tracked dialog that is no
     * longer showing stays referenced until the next replacement.
     */
    public static void dismissDialog() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                try {
                    // IllegalArgumentException is ignored here; Android throws it when the
                    // dialog's window is no longer attached.
                    alertDialog.dismiss();
                } catch (IllegalArgumentException ex) {
                }
                alertDialog = null;
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.dismissDialog()", ex);
        }
    }

    /**
     * Builds the title for a duplicated note. The base is the title plus " - Copy", or, for an
     * untitled note, the note's HTML reduced to plain text. The result gets " (1)" or the next
     * number whenever the database returns notes for that base. For example, "Shopping" with no
     * match gives "Shopping - Copy". If anything throws, "Dummy title" is returned.
     */
    public static String getCopiedTitleName(Notes n) {
        try {
            String temp;
            if (n.getTitle() != null && !n.getTitle().isEmpty()) {
                temp = n.getTitle() + " - Copy";
            } else {
                temp = Html.fromHtml(n.getNote()).toString();
                // Text longer than 150 characters is cut to its first 148 before the suffix is
                // added; text of exactly 150 characters is kept whole.
                if (temp.length() > 150)
                    temp = temp.substring(0, 148) + " - Copy";
                else
                    temp = temp + " - Copy";
            }

            // Which titles count as matches is decided by MyDatabase.getNoteListByTitle. This
            // method only uses whether the list is empty and what its last entry is.
            List<Notes> list = MyDatabase.getNoteListByTitle(temp);

            if (list != null && list.size() > 0) {
                // Only the last title the query returns decides the next number: the text between
                // the last "(" and the following ")", when a "(" follows the copy's title. So a last
                // title "Shopping - Copy (2)" gives "Shopping - Copy (3)".
                String lastTitle = list.get(list.size() - 1).getTitle();

                if (lastTitle.contains(temp + " (")) {
                    // When no ")" follows the last "(", substring(0, -1) throws and "1" is kept,
                    // so the copy becomes " (2)".
                    String no = "1";
                    try {
                        String afterBracket = lastTitle.substring(lastTitle.lastIndexOf("(") + 1);
                        no = afterBracket.substring(0, afterBracket.indexOf(")"));
                    } catch (Exception ex) {
                        // no closing bracket, keep the default number
                    }

                    // A number that is not an integer, such as "2.5", passes isNumber but makes
                    // Integer.parseInt throw. The outer catch then returns "Dummy title". Text
                    // that is not a number gives " (0)".
                    no = isNumber(no) ? String.valueOf(Integer.parseInt(no) + 1) : "0";
                    temp += " (" + no + ")";
                } else {
                    temp = temp + " (1)";
                }
            }
            return temp;
        } catch (Exception e) {
            sendExceptionToFirebase("Global.getCopiedTitleName()", e);
        }
        return "Dummy title";
    }

    /**
     * Null gives false, and so does any text Double.parseDouble rejects. Such a rejection is also
     * reported under the label "Global.". Forms such as "1e3" or "NaN" count as numbers.
     */
    private static boolean isNumber(String input) {
        boolean valid = true;
        try {
            if (input == null) {
                valid = false;
            } else {
                try {
                    Double.parseDouble(input);
                } catch (NumberFormatException e) {
                    sendExceptionToFirebase("Global.", e);
                    valid = false;
                }
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.isNumber()", ex);
        }
        return valid;
    }

    public static void goToRateUsPage(Context ct) {
        try {
            Uri uri = Uri.parse("market://details?id=" + ct.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // To count with Play market backstack, After pressing back button,
            // to taken back to our application, we need to add following flags to intent.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                // The market: scheme opens an installed store app. When no app handles it, the
                // catch opens the store's web page for the same package instead.
                ct.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                ct.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + ct.getPackageName())));
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.goToRateUsPage()", ex);
        }
    }

    public static void hideKeyboard(Activity ct) {
        try {
            InputMethodManager imm = (InputMethodManager) ct.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = ct.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(ct);
            }
            // The window token only picks which window's keyboard to hide; the flag 0 adds no
            // extra hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.hideKeyboard()", ex);
        }
    }

    /**
     * Parses with the shared US-locale formatter. A null input or text that does not fit the
     * pattern gives null. SimpleDateFormat is lenient by default, so an out-of-range field such as
     * a day of 32 rolls over into the next month rather than failing.
     */
    public static Date convertStringToDateTime(String input) {
        Date result = null;
        try {
            if (input != null) {
                try {
                    result = dateFormatter.parse(input);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.convertStringToDateTime()", ex);
        }
        return result;
    }

    public static void shareNote(Context context, Notes note) {
        try {
            // The shared text is the title, or an empty line if there is none, then the note with
            // its HTML markup removed, then a fixed download line; it is all sent as text/plain
            // through a chooser.
            Spanned sp = Html.fromHtml(note.getNote());
            String shareBody = String.format("\n%s \n%s \n", note.getTitle() != null ? note.getTitle() : "", sp.toString());
            String message = String.format("\n%s",
                    "Above notes sent from AS Note app. Download it from here : " +
                            "https://play.google.com/store/apps/details?id=com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes");
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Note shared from Notepad App");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + message);
            context.startActivity(Intent.createChooser(sharingIntent, "Share Note"));
        } catch (Exception ex) {
            sendExceptionToFirebase("Global.shareNote()", ex);
        }
    }
}
