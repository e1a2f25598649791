/*
 * Checks for an active Wi-Fi, mobile, Ethernet or WiMAX network and returns whether one was found.
 * When none is found it also shows an alert with the no-internet title and message and an OK
 * button that dismisses it. Exceptions raised while checking or showing the dialog are reported
 * through sendExceptionToFirebase, and the method then returns its current result.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils;

import static com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.utils.Global.sendExceptionToFirebase;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

public class NetworkConnectivity {

    public static final String TAG = "NetworkConnectivity";
    Context context;

    public NetworkConnectivity(Context context) {
        this.context = context;
    }

    /**
     * A network that is still connecting also counts, because isConnectedOrConnecting is accepted.
     * Other network types leave connected false and bring up the dialog. The context must be able
     * to host an AlertDialog, which means an Activity. The getSystemService call sits outside the
     * try, so a failure there reaches the caller.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean connected = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        try {
            if (activeNetwork != null
                    && (activeNetwork.isConnected() || activeNetwork.isConnectedOrConnecting())) {
                // connected to the internet

                switch (activeNetwork.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        connected = true;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        connected = true;
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        connected = true;
                        break;
                    case ConnectivityManager.TYPE_WIMAX:
                        connected = true;
                        break;
                }


            }


            // The dialog shows on every false result, so callers need not show their own message.
            if (!connected) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                // Setting Dialog Title
                alertDialog.setTitle(R.string.no_internet_connection);
                // Setting Dialog Message
                alertDialog.setMessage(R.string.no_internet_connection_msg);
                // Setting Positive "OK" Button
                alertDialog.setPositiveButton(context.getString(R.string.ok), (dialog, which) ->
                        dialog.dismiss());
                // Showing Alert Message
                alertDialog.create().show();

            }
        } catch (Exception e) {
            sendExceptionToFirebase(TAG + ".isNetworkAvailable()", e);
        }

        // After a reported exception this is the value set before it, false unless a listed
        // network type had matched.
        return connected;
    }


}
