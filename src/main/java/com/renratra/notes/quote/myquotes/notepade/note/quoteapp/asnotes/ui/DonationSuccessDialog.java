/*
 * Shows a transparent-backed alert built from the donation-success layout, then closes it on its
 * own after five seconds. The dialog is kept in a field so that both the delayed task and
 * dismiss() can close it.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

public class DonationSuccessDialog {
    private AlertDialog dialog;

    public void show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.donation_success_dialog, null);

        builder.setView(view);
        dialog = builder.create();
        // A transparent window background leaves the inflated layout to draw all the visible
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();


        // Close the dialog after 5 seconds
        new Handler().postDelayed(() -> {
            // The user or dismiss() may have closed the dialog before the five seconds pass, so
            // the task first checks that it is still showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 5000); // 5000ms = 5 seconds
    }

    /**
     * May be called before show(), when dialog is still null, or after the timer has closed it;
     * both cases do nothing.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
