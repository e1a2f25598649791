/*
 * Shows a PIN pad whose behaviour depends on an action name read from the launching intent. Unlock
 * checks the entered PIN against the one stored by SessionManager, create asks for a new PIN
 * twice, and reset asks for the old PIN and then a new one twice. The step counter and the pending
 * new PIN live in fields, so each completed entry moves the listener on by one state. A
 * forgot-password path, also taken when unlocking with no stored PIN, signs in with Google,
 * registers with the server when no registration is saved, asks the server to send an OTP and then
 * opens the OTP screen.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.ApiInterface;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.RetrofitClient;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivityLockScreenBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.ResponseListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.registeration.RegisterResponse;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.NetworkConnectivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonObject;

public class LockUnlockActivity extends BaseActivity {

    private static final String TAG = "LockUnlockActivity";
    /**
     * Built in onCreate with email and ID-token scopes, and used only to obtain the sign-in
     * intent.
     */
    private GoogleSignInClient mGoogleSignInClient;

    private ActivityLockScreenBinding binding;

    /**
     * Holds the name of a Global.LockScreenAction constant, compared with name(). It stays null
     * when the intent has no such extra, and then completed PINs are ignored.
     */
    private String action = null;
    /**
     * Holds the first entry of a new PIN until the confirming entry is compared with it. A
     * mismatch keeps it, so only the confirmation has to be typed again.
     */
    private String newPassword;

    /**
     * Tracks the step of create mode (1 enter, 2 confirm) or reset mode (1 old PIN, 2 new, 3
     * confirm). It starts at 1 and is set back to 1 just before finishing after a PIN is saved.
     */
    private int passwordCreationSteps = 1;



    @Override
    protected void onResume() {
        super.onResume();
        // Both onResume and onPause clear this global flag, so it is false while this screen is in
        // front and right after it leaves.
        Global.CanShowAppLock = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        Global.CanShowAppLock = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must run before setContentView, because requestWindowFeature throws once content has
            // been set.
            makeFullScreen();

            binding = ActivityLockScreenBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Requests the email and an ID token for the web client ID held in resources. The
            // account email is what registerUser later sends.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(getString(R.string.client_id_web))
                    .build();
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            // Reads the action before initViews, which branches on it. With no action extra, the
            // equals call in initViews throws, the catch reports it, and the forgot-password
            // button gets no listener.
            getIntentValues();
            initViews();

            // Every completed PIN reaches the listener. The attached dots follow the digits as
            // they are typed.
            binding.pinLockView.setPinLockListener(mPinLockListener);
            binding.pinLockView.attachIndicatorDots(binding.indicatorDots);
            binding.indicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FIXED);


        } catch (Exception e) {
            Global.sendExceptionToFirebase("LockUnlockActivity.onCreate()", e);
        }
    }

    private void initViews() {
        try {
            // Sets the prompt for the first step of each mode, and the listener rewrites it as
            // steps advance. An action that matches none of the three keeps the layout's own
            // title.
            if (action.equals(Global.LockScreenAction.RESET_PASSWORD.name())) {
                binding.tvTitle.setText(getString(R.string.enter_old_password));
            } else if (action.equals(Global.LockScreenAction.CREATE_NEW_PASSWORD.name())) {
                binding.tvTitle.setText(getString(R.string.create_new_password));
            } else if (action.equals(Global.LockScreenAction.UNLOCK.name())) {
                binding.tvTitle.setText(getString(R.string.title_enter_password));
            }

            // The click does nothing without a network. The loading dialog shown here is dismissed
            // when sign-in is cancelled or gives no email, and by the callbacks of registerUser and
            // sendOtp.
            binding.btnForgotPassword.setOnClickListener(view -> {
                if(NetworkConnectivity.isNetworkAvailable(this)){
                    Global.showLoadingDialog(LockUnlockActivity.this, getString(R.string.please_wait));
                    signInToGoogleAccount();
                }
            });
        } catch (Exception e){
            Global.sendExceptionToFirebase("LockUnlockActivity.initViews()", e);
        }
    }


    /**
     * This is reached only from signInToGoogleAccount with an account already present, so it
     * normally goes straight to sendOtp, or to registerUser when no registration was saved. If
     * there is no account, sign-in is started again.
     */
    private void handleSignInResult() {
        try {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null && SessionManager.getInstance(this).getUserEmail() == null) {
                registerUser(account.getEmail(), account.getId());
            } else if (account != null) {
                sendOtp();
            } else {
                signInToGoogleAccount();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("LockUnlockActivity.handleSignInResult()", e);
        }
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. On RESULT_OK, a fresh account with an email always goes
     * to registerUser, even when a registration is already saved. A missing email only closes the
     * loading dialog.
     */
    final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Handle the result of the sign-in intent using the data from the result object
                if (result.getResultCode() == Activity.RESULT_OK) {
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                    if (account != null) {
                        // Successfully signed in
                        try {
                            if (account.getEmail() != null)
                                registerUser(account.getEmail(), account.getId());
                            else
                                Global.dismissDialog();
                        } catch (Exception e) {
                            Global.sendExceptionToFirebase("LockUnlockActivity.signInLauncher", e);
                        }
                    }
                } else {
                    Global.dismissDialog();
                }
            }
    );

    /**
     * An already signed-in account skips registration and sends the OTP with the email and code
     * already held by SessionManager, unless none are held. A fresh sign-in leads to registerUser.
     */
    private void signInToGoogleAccount() {
        try {
            // Check if the user is already signed in
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);

            // If not signed in, start the sign-in intent
            if (lastSignedInAccount == null) {
                // The global flag is set only on the path that launches the sign-in activity, not
                // when an existing account is reused.
                Global.canChangeLangInSettings = true;
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                signInLauncher.launch(signInIntent);
            } else {
                // If already signed in, handle the sign-in result
                handleSignInResult();
            }
        } catch (Exception e) {
            Global.sendExceptionToFirebase("LockUnlockActivity.signInToGoogleAccount()", e);
        }
    }

    /**
     * Sends Email, DeviceId and the Google account ID as GoogleCode. When the response carries no
     * data, the locally known email and code are saved with id 0. On failure the dialog closes and
     * the server's text is shown.
     */
    private void registerUser(String email, String googleCode) {
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", email);
        jsonObject.addProperty("DeviceId", Global.getDeviceId(this));
        jsonObject.addProperty("GoogleCode", googleCode);

        RetrofitClient.callRetrofit(this, apiInterface.register(jsonObject), new ResponseListener() {
            @Override
            public void onResponseSuccess(Object response) {
                try {
                    RegisterResponse registerResponse = (RegisterResponse) response;
                    if (registerResponse.getData() != null) {
                        SessionManager.getInstance(LockUnlockActivity.this).saveRegistrationDetails(registerResponse.getData().getEmail(), registerResponse.getData().getGoogleCode(), registerResponse.getData().getId());
                    } else {
                        SessionManager.getInstance(LockUnlockActivity.this).saveRegistrationDetails(email, googleCode, 0);
                    }

                    // Must follow the save, because sendOtp reads the email and Google code back
                    // from SessionManager.
                    sendOtp();
                } catch (Exception e) {
                    Global.sendExceptionToFirebase("LockUnlockActivity.registerUser().onResponseSuccess()", e);
                }
            }

            @Override
            public void onResponseFailed(int statusCode, String response) {
                Global.dismissDialog();
                Toast.makeText(LockUnlockActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses the email and code held by SessionManager, so it depends on a saved registration. On
     * success the dialog closes and the OTP screen opens on top, with this activity left beneath
     * it in the back stack.
     */
    private void sendOtp() {
        ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", SessionManager.getInstance(this).getUserEmail());
        jsonObject.addProperty("DeviceId", Global.getDeviceId(this));
        jsonObject.addProperty("GoogleCode", SessionManager.getInstance(this).getGoogleCode());

        RetrofitClient.callRetrofit(this, apiInterface.sendOtp(jsonObject), new ResponseListener() {
            @Override
            public void onResponseSuccess(Object response) {
                try {
                    Global.dismissDialog();
                    Intent intent = new Intent(LockUnlockActivity.this, OTPVerificationActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Global.sendExceptionToFirebase("LockUnlockActivity.sendOtp().onResponseSuccess", e);
                }
            }

            @Override
            public void onResponseFailed(int statusCode, String response) {
                Global.dismissDialog();
                Toast.makeText(LockUnlockActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Leaves action null when the extra is absent.
     */
    private void getIntentValues() {
        action = getIntent().getStringExtra(Global.KEY_ACTION_FOR_LOCK);
    }

    /**
     * Runs when the pad reports a full PIN. Every mode compares strings with equals, so "0123" and
     * "123" differ. After a rejected or intermediate entry, the pad is reset so the next entry
     * starts empty.
     */
    private final PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            if (action == null) {
                return;
            }
            if (action.equals(Global.LockScreenAction.UNLOCK.name())) {
                // Unlock mode: only an exact match with the stored PIN returns RESULT_OK. With no
                // stored PIN the typed digits are ignored, and with a network the forgot-password
                // sign-in starts, but without the loading dialog that the button shows.
                String currentPassword = SessionManager.getInstance(LockUnlockActivity.this).getCurrentPassword();
                if (currentPassword != null) {
                    if (currentPassword.equals(pin)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        binding.pinLockView.resetPinLockView();
                        // Nothing in this activity sets the colour back, so the title stays red
                        // for later attempts. The title then shakes for 500 ms, repeated once.
                        binding.tvTitle.setText(getString(R.string.wrong_password));
                        binding.tvTitle.setTextColor(Color.RED);
                        YoYo.with(Techniques.Shake)
                                .duration(500)
                                .repeat(1)
                                .playOn(binding.tvTitle);
                    }
                }else{
                    if(NetworkConnectivity.isNetworkAvailable(LockUnlockActivity.this)){
                        signInToGoogleAccount();
                    }
                }

            } else if (action.equals(Global.LockScreenAction.CREATE_NEW_PASSWORD.name())) {
                // Create mode example: typing 1234 stores it and moves to step 2. Typing 1243 then
                // shakes the title and stays at step 2. Typing 1234 again saves it.
                if (passwordCreationSteps == 1) {
                    newPassword = pin;
                    passwordCreationSteps = 2;
                    binding.pinLockView.resetPinLockView();
                    binding.tvTitle.setText(getString(R.string.confirm_password));
                } else {
                    if (newPassword.equals(pin)) {
                        SessionManager.getInstance(LockUnlockActivity.this).setPassword(newPassword);
                        Toast.makeText(LockUnlockActivity.this, R.string.password_created_successfully, Toast.LENGTH_SHORT).show();
                        // finish activity after password created
                        passwordCreationSteps = 1;
                        // finish() only marks the activity to close, so the startActivity call
                        // after it still opens MainActivity.
                        setResult(Activity.RESULT_OK);
                        finish();
                        Intent intent = new Intent(LockUnlockActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        binding.tvTitle.setText(getString(R.string.confirm_password));
                        YoYo.with(Techniques.Shake)
                                .duration(500)
                                .repeat(1)
                                .playOn(binding.tvTitle);
                        binding.pinLockView.resetPinLockView();
                    }
                }
            } else if (action.equals(Global.LockScreenAction.RESET_PASSWORD.name())) {
                // Reset mode, step 1: the old PIN must match the stored one before a new PIN is
                // taken. A wrong one keeps the counter at step 1.
                if (passwordCreationSteps == 1) {
                    if (SessionManager.getInstance(LockUnlockActivity.this).getCurrentPassword().equals(pin)) {
                        passwordCreationSteps = 2;
                        binding.pinLockView.resetPinLockView();
                        binding.tvTitle.setText(getString(R.string.create_new_password));
                        Toast.makeText(LockUnlockActivity.this, getString(R.string.create_new_password), Toast.LENGTH_SHORT).show();
                    } else {
                        binding.pinLockView.resetPinLockView();
                        binding.tvTitle.setText(getString(R.string.enter_old_password));
                        Toast.makeText(LockUnlockActivity.this, R.string.old_password_incorrect, Toast.LENGTH_SHORT).show();
                    }
                } else if (passwordCreationSteps == 2) {
                    // Steps 2 and 3 work like create mode, but a successful change only finishes
                    // with RESULT_OK and does not open MainActivity.
                    newPassword = pin;
                    passwordCreationSteps = 3;
                    binding.pinLockView.resetPinLockView();
                    binding.tvTitle.setText(getString(R.string.confirm_password));
                    Toast.makeText(LockUnlockActivity.this, R.string.check_new_password, Toast.LENGTH_SHORT).show();
                } else if (passwordCreationSteps == 3) {
                    if (newPassword.equals(pin)) {
                        SessionManager.getInstance(LockUnlockActivity.this).setPassword(newPassword);
                        Toast.makeText(LockUnlockActivity.this, R.string.password_changed_successfully, Toast.LENGTH_SHORT).show();
                        // finish activity after password changed
                        passwordCreationSteps = 1;
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        binding.tvTitle.setText(getString(R.string.confirm_password));
                        Toast.makeText(LockUnlockActivity.this, getString(R.string.password_not_matched), Toast.LENGTH_SHORT).show();
                        binding.pinLockView.resetPinLockView();

                    }

                }
            }
        }

        @Override
        public void onEmpty() {
            Log.d(TAG, "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            // Logs only the length, not the digits typed.
            Log.d(TAG, "Pin changed, new length " + pinLength);
        }
    };

    /**
     * Because super is not called, pressing back does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on the lock screen
    }

    /**
     * FLAG_FULLSCREEN hides the status bar. Immersive-sticky with hide-navigation also hides the
     * navigation bar, and a swipe shows it only briefly before it hides again. This must be called
     * before content is set, as onCreate does.
     */
    public void makeFullScreen() {
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e) {
            Global.sendExceptionToFirebase("LockUnlockActivity.makeFullScreen()", e);
        }
    }
}
