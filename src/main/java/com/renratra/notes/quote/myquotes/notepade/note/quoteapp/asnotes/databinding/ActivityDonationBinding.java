/*
 * Binds the donation screen layout. inflate expands R.layout.activity_donation and passes the root
 * to bind. bind finds the back button, the donate button and the amount RecyclerView by id and
 * keeps them with the root. bind either returns a binding holding all three views or throws,
 * naming the first id it could not find.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

/**
 * Views of the donation screen: back button, grid of amounts and the donate button.
 */
public final class ActivityDonationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final Button itemBtnDonation;

    @NonNull
    public final RecyclerView recDonationAmount;

    /**
     * Reached only from bind, after each argument has been checked for null.
     */
    private ActivityDonationBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
            @NonNull Button itemBtnDonation, @NonNull RecyclerView recDonationAmount) {
        this.rootView = rootView;
        this.ibBack = ibBack;
        this.itemBtnDonation = itemBtnDonation;
        this.recDonationAmount = recDonationAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDonationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching is done by addView
        // below, so bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_donation, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDonationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go ib_back, item_btn_donation, rec_donation_amount, and id is set before each. A
        // layout lacking both item_btn_donation and rec_donation_amount reports item_btn_donation.
        missingId: {
            id = R.id.ib_back;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) {
                break missingId;
            }

            id = R.id.item_btn_donation;
            Button itemBtnDonation = ViewBindings.findChildViewById(rootView, id);
            if (itemBtnDonation == null) {
                break missingId;
            }

            id = R.id.rec_donation_amount;
            RecyclerView recDonationAmount = ViewBindings.findChildViewById(rootView, id);
            if (recDonationAmount == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout's root is not a LinearLayout.
            return new ActivityDonationBinding((LinearLayout) rootView, ibBack, itemBtnDonation,
                    recDonationAmount);
        }
        // Reached only through a break, so id holds the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
