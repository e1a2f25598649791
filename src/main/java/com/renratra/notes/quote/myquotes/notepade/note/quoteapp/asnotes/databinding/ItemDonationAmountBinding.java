/*
 * Binds one donation amount cell. inflate expands R.layout.item_donation_amount, and bind wraps
 * the root twice, as rootView and as itemLinear. It then finds the amount TextView under the root.
 * Only the tv_donation_amount lookup can fail by being missing.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

/**
 * One cell of the donation grid: the root row, recoloured when selected, and its amount text.
 */
public final class ItemDonationAmountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, so a change made through one shows through the other.
     */
    @NonNull
    public final LinearLayout itemLinear;

    @NonNull
    public final TextView tvDonationAmount;

    private ItemDonationAmountBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout itemLinear, @NonNull TextView tvDonationAmount) {
        this.rootView = rootView;
        this.itemLinear = itemLinear;
        this.tvDonationAmount = tvDonationAmount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDonationAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDonationAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false applies the parent's layout params to the
        // root without adding it to the parent.
        View root = inflater.inflate(R.layout.item_donation_amount, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDonationAmountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself carries this id, so it is the root cast.
            LinearLayout itemLinear = (LinearLayout) rootView;

            // id is assigned only here, so the error path below can only name tv_donation_amount.
            id = R.id.tv_donation_amount;
            TextView tvDonationAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDonationAmount == null) {
                break missingId;
            }

            // The root was already cast for itemLinear, so a non-LinearLayout root has thrown
            // ClassCastException before reaching this line.
            return new ItemDonationAmountBinding((LinearLayout) rootView, itemLinear,
                    tvDonationAmount);
        }
        // Reached only when tv_donation_amount is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
