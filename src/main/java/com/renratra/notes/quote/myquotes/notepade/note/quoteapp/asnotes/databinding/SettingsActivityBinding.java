/*
 * Gives typed access to the views of the settings_activity layout, whose root must be a
 * RelativeLayout. Both inflate methods create the view tree and then pass it to bind, which is the
 * only place the private constructor is called. bind looks up every child view by id, in
 * alphabetical order of field name, and stops at the first id it cannot find. It throws with that
 * id's resource name, so a returned binding never holds a null view. The root view is stored
 * twice: once privately for getRoot() and once as the public rootView field.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public final class SettingsActivityBinding implements ViewBinding {
  /**
   * Backs getRoot(). It is always the same object as the public rootView field, because bind
   * passes the same view for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final NeumorphCardView btnDonation;

  @NonNull
  public final NeumorphCardView btnGeneral;

  @NonNull
  public final NeumorphCardView btnPrivacy;

  @NonNull
  public final NeumorphImageButton ibBack;

  @NonNull
  public final ImageView ivArrowForwardGeneral;

  @NonNull
  public final ImageView ivArrowForwardPrivacy;

  @NonNull
  public final ImageView ivBackupRestore;

  @NonNull
  public final ImageView ivDonation;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final NeumorphCardView linearRateUs;

  @NonNull
  public final RelativeLayout relativeToolbar;

  @NonNull
  public final NeumorphCardView rltvBackupRestore;

  @NonNull
  public final NeumorphCardView rltvFeedback;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to RelativeLayout. So
   * rootView.getParent() is the container the layout was added to, not a view inside the layout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvBackupRestore;

  @NonNull
  public final TextView tvBackupSubmenu;

  @NonNull
  public final TextView tvDonation;

  @NonNull
  public final TextView tvDonationSubmenu;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackSubmenu;

  @NonNull
  public final TextView tvGeneral;

  @NonNull
  public final TextView tvGeneralSubmenu;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacySubmenu;

  @NonNull
  public final TextView tvTitleToolbar;

  /**
   * The argument order matches the alphabetical order of the fields, with rootView_ first. Adding
   * a view to the layout means adding a field, a parameter here, a lookup in bind and an argument
   * in the same position in the call at the end of bind.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView_,
      @NonNull NeumorphCardView btnDonation, @NonNull NeumorphCardView btnGeneral,
      @NonNull NeumorphCardView btnPrivacy, @NonNull NeumorphImageButton ibBack,
      @NonNull ImageView ivArrowForwardGeneral, @NonNull ImageView ivArrowForwardPrivacy,
      @NonNull ImageView ivBackupRestore, @NonNull ImageView ivDonation,
      @NonNull ImageView ivFeedback, @NonNull NeumorphCardView linearRateUs,
      @NonNull RelativeLayout relativeToolbar, @NonNull NeumorphCardView rltvBackupRestore,
      @NonNull NeumorphCardView rltvFeedback, @NonNull RelativeLayout rootView,
      @NonNull TextView tvBackupRestore, @NonNull TextView tvBackupSubmenu,
      @NonNull TextView tvDonation, @NonNull TextView tvDonationSubmenu,
      @NonNull TextView tvFeedback, @NonNull TextView tvFeedbackSubmenu,
      @NonNull TextView tvGeneral, @NonNull TextView tvGeneralSubmenu,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacySubmenu,
      @NonNull TextView tvTitleToolbar) {
    this.rootView_ = rootView_;
    this.btnDonation = btnDonation;
    this.btnGeneral = btnGeneral;
    this.btnPrivacy = btnPrivacy;
    this.ibBack = ibBack;
    this.ivArrowForwardGeneral = ivArrowForwardGeneral;
    this.ivArrowForwardPrivacy = ivArrowForwardPrivacy;
    this.ivBackupRestore = ivBackupRestore;
    this.ivDonation = ivDonation;
    this.ivFeedback = ivFeedback;
    this.linearRateUs = linearRateUs;
    this.relativeToolbar = relativeToolbar;
    this.rltvBackupRestore = rltvBackupRestore;
    this.rltvFeedback = rltvFeedback;
    this.rootView = rootView;
    this.tvBackupRestore = tvBackupRestore;
    this.tvBackupSubmenu = tvBackupSubmenu;
    this.tvDonation = tvDonation;
    this.tvDonationSubmenu = tvDonationSubmenu;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackSubmenu = tvFeedbackSubmenu;
    this.tvGeneral = tvGeneral;
    this.tvGeneralSubmenu = tvGeneralSubmenu;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacySubmenu = tvPrivacySubmenu;
    this.tvTitleToolbar = tvTitleToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the returned root has no
    // layout params from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the inflater returns the layout's root rather than the
    // parent, which bind needs. The parent, if given, is used only to build layout params for that
    // root.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      // The parent is marked nullable, but this branch calls it directly, so attachToParent true
      // with a null parent fails here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step below sets id before its lookup, so a break leaves id naming the view that was not
    // found. Any later lookups are skipped. Only one missing view is reported per call, even if
    // several are absent.
    missingId: {
      // The lookups run in alphabetical order of field name, not layout order. For example, if
      // both btn_privacy and tv_title_toolbar are missing, the error names btn_privacy.
      id = R.id.btn_donation;
      NeumorphCardView btnDonation = ViewBindings.findChildViewById(rootView, id);
      if (btnDonation == null) {
        break missingId;
      }

      id = R.id.btn_general;
      NeumorphCardView btnGeneral = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneral == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      NeumorphCardView btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.ib_back;
      NeumorphImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_arrow_forward_general;
      ImageView ivArrowForwardGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowForwardGeneral == null) {
        break missingId;
      }

      id = R.id.iv_arrow_forward_privacy;
      ImageView ivArrowForwardPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowForwardPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_backup_restore;
      ImageView ivBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupRestore == null) {
        break missingId;
      }

      id = R.id.iv_donation;
      ImageView ivDonation = ViewBindings.findChildViewById(rootView, id);
      if (ivDonation == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.linearRateUs;
      NeumorphCardView linearRateUs = ViewBindings.findChildViewById(rootView, id);
      if (linearRateUs == null) {
        break missingId;
      }

      id = R.id.relative_toolbar;
      RelativeLayout relativeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeToolbar == null) {
        break missingId;
      }

      id = R.id.rltv_backup_restore;
      NeumorphCardView rltvBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (rltvBackupRestore == null) {
        break missingId;
      }

      id = R.id.rltv_feedback;
      NeumorphCardView rltvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rltvFeedback == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, after rltv_feedback and before the text
      // views. So a root that is not a RelativeLayout but has all the earlier ids throws
      // ClassCastException here, before any missing tv_ id is reported.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_backup_restore;
      TextView tvBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupRestore == null) {
        break missingId;
      }

      id = R.id.tv_backup_submenu;
      TextView tvBackupSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_donation;
      TextView tvDonation = ViewBindings.findChildViewById(rootView, id);
      if (tvDonation == null) {
        break missingId;
      }

      id = R.id.tv_donation_submenu;
      TextView tvDonationSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (tvDonationSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_submenu;
      TextView tvFeedbackSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_general;
      TextView tvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneral == null) {
        break missingId;
      }

      id = R.id.tv_general_submenu;
      TextView tvGeneralSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_submenu;
      TextView tvPrivacySubmenu = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySubmenu == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      // The root is passed twice: once cast again as the constructor's first argument, and once as
      // the rootView_ local in the rootView position. Both point to the view given to bind.
      return new SettingsActivityBinding((RelativeLayout) rootView, btnDonation, btnGeneral,
          btnPrivacy, ibBack, ivArrowForwardGeneral, ivArrowForwardPrivacy, ivBackupRestore,
          ivDonation, ivFeedback, linearRateUs, relativeToolbar, rltvBackupRestore, rltvFeedback,
          rootView_, tvBackupRestore, tvBackupSubmenu, tvDonation, tvDonationSubmenu, tvFeedback,
          tvFeedbackSubmenu, tvGeneral, tvGeneralSubmenu, tvPrivacy, tvPrivacySubmenu,
          tvTitleToolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message; an id with no resource behind it would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
