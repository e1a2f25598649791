/*
 * Collects a one-time code and checks it with the server, sending the email held by SessionManager
 * and the device ID. A six-character code entered with a network connection is sent for
 * verification. A positive answer opens the lock screen in create-password mode as the root of a
 * new task; a negative one pops up a message and clears the field. Resend asks the server for
 * another code, using the same stored email and Google code.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.ApiInterface;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.RetrofitConfiguration.RetrofitClient;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding.ActivityOtpVerificationBinding;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.listeners.ResponseListener;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.models.VerifyOtp;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.NetworkConnectivity;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.SessionManager;
import com.google.gson.JsonObject;

public class OTPVerificationActivity extends BaseActivity {

    private static final String TAG = "OTPVerificationActivity";
    private ActivityOtpVerificationBinding layout;

    private String email;
    /**
     * Length of the text as of the last confirm click.
     */
    private int otpLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            layout = ActivityOtpVerificationBinding.inflate(getLayoutInflater());
            setContentView(layout.getRoot());
            getIntentValues(getIntent());
            initViews();
        } catch (Exception e) {
            Global.sendExceptionToFirebase("OTPVerificationActivity.onCreate()", e);
        }
    }

    private void getIntentValues(Intent intent) {
        email = intent.getStringExtra(Global.KEY_EMAIL);
    }

    /**
     * Toggles only the confirm button; resend stays enabled throughout.
     */
    private void enableButtons(boolean enable) {
        layout.btnConfirmOtp.setEnabled(enable);
    }

    private void initViews() {
        layout.btnConfirmOtp.setOnClickListener(view -> {
            try {
                // A click with any length other than six does nothing and shows no message. With
                // no network, the click likewise shows no dialog and sends nothing.
                otpLength = layout.etOtp.getText().length();
                if (otpLength == 6) {

                    if (isValidOTP(layout.etOtp.getText().toString())) {
                        if (NetworkConnectivity.isNetworkAvailable(this)) {
                            Global.showLoadingDialog(OTPVerificationActivity.this, getString(R.string.please_wait));
                            verifyOtp();
                        }
                    } else {
                        enableButtons(false);
                    }
                }


            } catch (Exception e) {
                Global.sendExceptionToFirebase("OTPVerificationActivity.btnConfirmOtp.setOnClickListener", e);
            }
        });

        // Resend clears the field first, so an old code cannot be submitted against the new one.
        // The dialog is dismissed when the send succeeds or fails.
        layout.btnResend.setOnClickListener(view -> {
            try {
                if (NetworkConnectivity.isNetworkAvailable(this)) {
                    layout.etOtp.setText("");
                    Global.showLoadingDialog(OTPVerificationActivity.this, getString(R.string.please_wait));
                    sendOtp();
                }
            } catch (Exception e) {
                Global.sendExceptionToFirebase("OTPVerificationActivity.btnResend.setOnClickListener", e);
            }
        });
    }

    /**
     * Sends the same request body as the lock screen's sendOtp. Here success only shows a toast
     * and closes the dialog, so the user stays on this screen.
     */
    private void sendOtp() {
        try {
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            JsonObject object = new JsonObject();
            object.addProperty("Email", SessionManager.getInstance(this).getUserEmail());
            object.addProperty("DeviceId", Global.getDeviceId(this));
            object.addProperty("GoogleCode", SessionManager.getInstance(this).getGoogleCode());

            RetrofitClient.callRetrofit(this, apiInterface.sendOtp(object), new ResponseListener() {
                @Override
                public void onResponseSuccess(Object response) {//OTP sent Successfully
                    try {
                        Toast.makeText(OTPVerificationActivity.this, getString(R.string.otp_sent_successfully), Toast.LENGTH_SHORT).show();
                        Global.dismissDialog();
                    } catch (Exception e) {
                        Global.sendExceptionToFirebase("OTPVerificationActivitysendOtp().onResponseSuccess", e);
                    }
                }

                @Override
                public void onResponseFailed(int statusCode, String response) {
                    Global.dismissDialog();
                    Toast.makeText(OTPVerificationActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Global.sendExceptionToFirebase("OTPVerificationActivity.sendOtp()", e);
        }
    }

    /**
     * Sends the field's text as typed under Code, together with the stored email and the device
     * ID.
     */
    private void verifyOtp() {
        try {
            ApiInterface apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);
            JsonObject object = new JsonObject();
            object.addProperty("Email", SessionManager.getInstance(this).getUserEmail());
            object.addProperty("DeviceId", Global.getDeviceId(this));
            object.addProperty("Code", layout.etOtp.getText().toString());

            RetrofitClient.callRetrofit(this, apiInterface.verifyOtp(object), new ResponseListener() {
                @Override
                public void onResponseSuccess(Object response) {
                    VerifyOtp verifyOtp = (VerifyOtp) response;
                    enableButtons(true);
                    // A true value means the server accepted the code.
                    if (verifyOtp.getData()) {
                        Global.dismissDialog();

                        Intent intent = new Intent(OTPVerificationActivity.this, LockUnlockActivity.class);
                        intent.putExtra(Global.KEY_ACTION_FOR_LOCK, Global.LockScreenAction.CREATE_NEW_PASSWORD.name());
                        // CLEAR_TASK combined with NEW_TASK starts the lock screen in a fresh
                        // task, so this screen and the earlier ones are removed from the back
                        // stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Global.dismissDialog();
                        Global.popupMessageDialog(OTPVerificationActivity.this, getString(R.string.invalid_otp), getString(R.string.invalid_otp_msg));
                        enableButtons(true);
                        // Clearing the field makes the user type a new code rather than resubmit
                        // the rejected one.
                        layout.etOtp.setText("");
                    }
                }

                @Override
                public void onResponseFailed(int statusCode, String response) {
                    enableButtons(true);
                    Global.dismissDialog();
                    Toast.makeText(OTPVerificationActivity.this, response, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Global.sendExceptionToFirebase("OTPVerificationActivity.verifyOtp()", e);
        }
    }

    public boolean isValidOTP(String otp) {
        // For example, "123456" passes while "12345" and "1234567" fail. Only the length is
        // checked, so "abcdef" also passes.
        return otp.length() == 6; // OTP must be exactly 6 characters
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sends the action bar's home button to back handling. The super call still runs and its
        // result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
