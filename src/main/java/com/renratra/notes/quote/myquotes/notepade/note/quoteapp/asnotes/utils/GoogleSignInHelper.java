/*
 * Wraps Google Sign-In so a caller can start sign-in and, once an account is stored, open
 * OTPVerificationActivity with that account's email. getInstance builds one shared helper whose
 * constructor sets up a client that asks for the email and an ID token for the client_id_web
 * string resource. signInToGoogleAccount checks for a last signed-in account: with none it
 * launches the client's sign-in intent through the caller's launcher, otherwise it goes straight
 * to handleSignInResult. handleSignInResult reads the stored account again, so it only moves on
 * once sign-in has left an account behind. Each method reports exceptions through
 * sendExceptionToFirebase instead of throwing them.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import static com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global.sendExceptionToFirebase;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui.OTPVerificationActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSignInHelper {

    private static final String TAG = "GoogleSignInHelper";
    /**
     * Stays null if building the options or the client throws; signInToGoogleAccount then fails on
     * getSignInIntent, and that failure is only reported.
     */
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Set by the first getInstance call and returned by every call after it.
     */
    public static GoogleSignInHelper ourInstance;

    public GoogleSignInHelper(Context context) {
        try {
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(context.getString(R.string.client_id_web))
                    .build();

            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".GoogleSignInHelper()", e);
        }
    }

    /**
     * Only the first call's context builds the client; later calls get the same helper whatever
     * context they pass.
     */
    public static GoogleSignInHelper getInstance(Context context) {
        try {
            if (ourInstance == null)
                ourInstance = new GoogleSignInHelper(context);
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".getInstance()", e);
        }
        return ourInstance;
    }

    /**
     * Takes no result intent; it reads the account Google Sign-In last stored, and does nothing
     * when there is none.
     */
    public void handleSignInResult(Context context) {
        try {
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
            if (acct != null) {
                String personEmail = acct.getEmail();

                Intent intent = new Intent(context, OTPVerificationActivity.class);
                intent.putExtra(Global.KEY_EMAIL, personEmail);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".handleSignInResult()", e);
        }
    }

    public void signInToGoogleAccount(Context context, ActivityResultLauncher<Intent> launcher) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account == null) {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                // The sign-in result goes to whatever callback the caller registered for this
                // launcher; nothing in this class reads it.
                launcher.launch(signInIntent);
            } else {
                // Already signed in: continue with the stored account
                handleSignInResult(context);
            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".signInToGoogleAccount()", e);
        }
    }
}
