/*
 * Binds the activity_otp_verification layout: it looks up eight views by id under an inflated root
 * and keeps them as final, non-null fields. inflate inflates the layout without attaching it, adds
 * it to the parent only on request, and always ends in bind. bind checks each id in turn and
 * builds the binding only when all eight are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.chaos.view.PinView;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  /**
   * The root given to bind. It is cast to RelativeLayout before construction and is returned by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NeumorphButton btnConfirmOtp;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final NeumorphCardView cardBox;

  @NonNull
  public final PinView etOtp;

  @NonNull
  public final RelativeLayout lnrBox;

  @NonNull
  public final LinearLayout lnrEtLogin;

  @NonNull
  public final LinearLayout lnrRoot;

  @NonNull
  public final RelativeLayout rltvTop;

  /**
   * Private, so only bind creates instances, after every view has passed its null check.
   */
  private ActivityOtpVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull NeumorphButton btnConfirmOtp, @NonNull TextView btnResend,
      @NonNull NeumorphCardView cardBox, @NonNull PinView etOtp, @NonNull RelativeLayout lnrBox,
      @NonNull LinearLayout lnrEtLogin, @NonNull LinearLayout lnrRoot,
      @NonNull RelativeLayout rltvTop) {
    this.rootView = rootView;
    this.btnConfirmOtp = btnConfirmOtp;
    this.btnResend = btnResend;
    this.cardBox = cardBox;
    this.etOtp = etOtp;
    this.lnrBox = lnrBox;
    this.lnrEtLogin = lnrEtLogin;
    this.lnrRoot = lnrRoot;
    this.rltvTop = rltvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root itself, which bind needs. The
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and goes to the throw. The first missing id ends
    // the search, so later ids go unchecked.
    missingId: {
      id = R.id.btn_confirm_otp;
      NeumorphButton btnConfirmOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOtp == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      TextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.card_box;
      NeumorphCardView cardBox = ViewBindings.findChildViewById(rootView, id);
      if (cardBox == null) {
        break missingId;
      }

      id = R.id.et_otp;
      PinView etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.lnr_box;
      RelativeLayout lnrBox = ViewBindings.findChildViewById(rootView, id);
      if (lnrBox == null) {
        break missingId;
      }

      id = R.id.lnr_et_login;
      LinearLayout lnrEtLogin = ViewBindings.findChildViewById(rootView, id);
      if (lnrEtLogin == null) {
        break missingId;
      }

      id = R.id.lnr_root;
      LinearLayout lnrRoot = ViewBindings.findChildViewById(rootView, id);
      if (lnrRoot == null) {
        break missingId;
      }

      id = R.id.rltv_top;
      RelativeLayout rltvTop = ViewBindings.findChildViewById(rootView, id);
      if (rltvTop == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all eight
      // lookups have succeeded.
      return new ActivityOtpVerificationBinding((RelativeLayout) rootView, btnConfirmOtp, btnResend,
          cardBox, etOtp, lnrBox, lnrEtLogin, lnrRoot, rltvTop);
    }
    // The numeric id is turned back into its resource name so the message names the view, for
    // example "id/et_otp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
