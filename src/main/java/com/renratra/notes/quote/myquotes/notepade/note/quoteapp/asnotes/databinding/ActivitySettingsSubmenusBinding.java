/*
 * Binds the activity_settings_submenus layout to typed fields: twenty-five views looked up by id
 * under the root, plus the root itself held twice. inflate inflates the layout detached,
 * optionally adds it to a parent, then calls bind. bind checks each id in a fixed order, casts the
 * root to RelativeLayout partway through the sequence, and calls the private constructor only when
 * every lookup succeeds. The first missing id aborts construction with a NullPointerException that
 * names it. The public rootView field and getRoot return the same object.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public final class ActivitySettingsSubmenusBinding implements ViewBinding {
  /**
   * The root returned by getRoot. The trailing underscore keeps it distinct from the public
   * rootView field, although bind passes the same object to both.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout boxGeneral;

  @NonNull
  public final LinearLayout boxPrivacySecurity;

  @NonNull
  public final LinearLayout boxTaskReminder;

  @NonNull
  public final NeumorphCardView btnSetPassword;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final NeumorphImageButton ibBack;

  @NonNull
  public final ImageView ivChangeTheme;

  @NonNull
  public final ImageView ivLanguages;

  @NonNull
  public final ImageView ivListViewType;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final LinearLayout layoutCircularEffect;

  @NonNull
  public final RelativeLayout relativeToolbar;

  @NonNull
  public final NeumorphCardView rltvCompletedNotes;

  @NonNull
  public final NeumorphCardView rltvCurrentTheme;

  @NonNull
  public final NeumorphCardView rltvEnableAppLock;

  @NonNull
  public final NeumorphCardView rltvLanguages;

  @NonNull
  public final NeumorphCardView rltvNoteListViewType;

  /**
   * This is the binding's root itself, not a child found by id. bind fills it with the same cast
   * object it stores in rootView_, so rootView == getRoot() for every instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * android.widget.Switch views, bound under their own ids like the other children.
   */
  @NonNull
  public final Switch switchEnableAppLock;

  @NonNull
  public final Switch switchShowCompletedTask;

  @NonNull
  public final TextView tvAppLockEnableValue;

  @NonNull
  public final TextView tvCurrentTheme;

  @NonNull
  public final TextView tvLanguagesSubmenu;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvTitleToolbar;

  @NonNull
  public final TextView tvViewType;

  /**
   * The parameter order must match the argument order in bind. Many parameters share a type, such
   * as NeumorphCardView or TextView, so a swap would compile and bind the wrong view.
   */
  private ActivitySettingsSubmenusBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout boxGeneral, @NonNull LinearLayout boxPrivacySecurity,
      @NonNull LinearLayout boxTaskReminder, @NonNull NeumorphCardView btnSetPassword,
      @NonNull FrameLayout frameContainer, @NonNull NeumorphImageButton ibBack,
      @NonNull ImageView ivChangeTheme, @NonNull ImageView ivLanguages,
      @NonNull ImageView ivListViewType, @NonNull ImageView ivSecurity,
      @NonNull LinearLayout layoutCircularEffect, @NonNull RelativeLayout relativeToolbar,
      @NonNull NeumorphCardView rltvCompletedNotes, @NonNull NeumorphCardView rltvCurrentTheme,
      @NonNull NeumorphCardView rltvEnableAppLock, @NonNull NeumorphCardView rltvLanguages,
      @NonNull NeumorphCardView rltvNoteListViewType, @NonNull RelativeLayout rootView,
      @NonNull Switch switchEnableAppLock, @NonNull Switch switchShowCompletedTask,
      @NonNull TextView tvAppLockEnableValue, @NonNull TextView tvCurrentTheme,
      @NonNull TextView tvLanguagesSubmenu, @NonNull TextView tvSecurity,
      @NonNull TextView tvTitleToolbar, @NonNull TextView tvViewType) {
    this.rootView_ = rootView_;
    this.boxGeneral = boxGeneral;
    this.boxPrivacySecurity = boxPrivacySecurity;
    this.boxTaskReminder = boxTaskReminder;
    this.btnSetPassword = btnSetPassword;
    this.frameContainer = frameContainer;
    this.ibBack = ibBack;
    this.ivChangeTheme = ivChangeTheme;
    this.ivLanguages = ivLanguages;
    this.ivListViewType = ivListViewType;
    this.ivSecurity = ivSecurity;
    this.layoutCircularEffect = layoutCircularEffect;
    this.relativeToolbar = relativeToolbar;
    this.rltvCompletedNotes = rltvCompletedNotes;
    this.rltvCurrentTheme = rltvCurrentTheme;
    this.rltvEnableAppLock = rltvEnableAppLock;
    this.rltvLanguages = rltvLanguages;
    this.rltvNoteListViewType = rltvNoteListViewType;
    this.rootView = rootView;
    this.switchEnableAppLock = switchEnableAppLock;
    this.switchShowCompletedTask = switchShowCompletedTask;
    this.tvAppLockEnableValue = tvAppLockEnableValue;
    this.tvCurrentTheme = tvCurrentTheme;
    this.tvLanguagesSubmenu = tvLanguagesSubmenu;
    this.tvSecurity = tvSecurity;
    this.tvTitleToolbar = tvTitleToolbar;
    this.tvViewType = tvViewType;
  }

  /**
   * Returns rootView_, the same instance as the public rootView field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySettingsSubmenusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSubmenusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root rather than the parent. That root
    // is what bind must search and cast.
    View root = inflater.inflate(R.layout.activity_settings_submenus, parent, false);
    // attachToParent true needs a non-null parent; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSubmenusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw. The recorded id
    // then still holds the first lookup that failed.
    missingId: {
      id = R.id.box_general;
      LinearLayout boxGeneral = ViewBindings.findChildViewById(rootView, id);
      // Each lookup ends the search on null, so ids after the first missing one are never checked.
      if (boxGeneral == null) {
        break missingId;
      }

      id = R.id.box_privacy_security;
      LinearLayout boxPrivacySecurity = ViewBindings.findChildViewById(rootView, id);
      if (boxPrivacySecurity == null) {
        break missingId;
      }

      id = R.id.box_task_reminder;
      LinearLayout boxTaskReminder = ViewBindings.findChildViewById(rootView, id);
      if (boxTaskReminder == null) {
        break missingId;
      }

      id = R.id.btn_set_password;
      NeumorphCardView btnSetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPassword == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.ib_back;
      NeumorphImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_change_theme;
      ImageView ivChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeTheme == null) {
        break missingId;
      }

      id = R.id.iv_languages;
      ImageView ivLanguages = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguages == null) {
        break missingId;
      }

      id = R.id.iv_list_view_type;
      ImageView ivListViewType = ViewBindings.findChildViewById(rootView, id);
      if (ivListViewType == null) {
        break missingId;
      }

      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.layout_circular_effect;
      LinearLayout layoutCircularEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularEffect == null) {
        break missingId;
      }

      id = R.id.relative_toolbar;
      RelativeLayout relativeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (relativeToolbar == null) {
        break missingId;
      }

      id = R.id.rltv_completed_notes;
      NeumorphCardView rltvCompletedNotes = ViewBindings.findChildViewById(rootView, id);
      if (rltvCompletedNotes == null) {
        break missingId;
      }

      id = R.id.rltv_current_theme;
      NeumorphCardView rltvCurrentTheme = ViewBindings.findChildViewById(rootView, id);
      if (rltvCurrentTheme == null) {
        break missingId;
      }

      id = R.id.rltv_enable_app_lock;
      NeumorphCardView rltvEnableAppLock = ViewBindings.findChildViewById(rootView, id);
      if (rltvEnableAppLock == null) {
        break missingId;
      }

      id = R.id.rltv_languages;
      NeumorphCardView rltvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rltvLanguages == null) {
        break missingId;
      }

      id = R.id.rltv_note_list_view_type;
      NeumorphCardView rltvNoteListViewType = ViewBindings.findChildViewById(rootView, id);
      if (rltvNoteListViewType == null) {
        break missingId;
      }

      // The root is not looked up among its children. It is cast directly to fill the public
      // rootView field. This cast sits between lookups, so a non-RelativeLayout root throws
      // ClassCastException here, before the switch and text ids are checked. A later missing id
      // would then go unreported.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.switch_enable_app_lock;
      Switch switchEnableAppLock = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableAppLock == null) {
        break missingId;
      }

      id = R.id.switch_show_completed_task;
      Switch switchShowCompletedTask = ViewBindings.findChildViewById(rootView, id);
      if (switchShowCompletedTask == null) {
        break missingId;
      }

      id = R.id.tv_app_lock_enable_value;
      TextView tvAppLockEnableValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLockEnableValue == null) {
        break missingId;
      }

      id = R.id.tv_current_theme;
      TextView tvCurrentTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTheme == null) {
        break missingId;
      }

      id = R.id.tv_languages_submenu;
      TextView tvLanguagesSubmenu = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguagesSubmenu == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tv_title_toolbar;
      TextView tvTitleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleToolbar == null) {
        break missingId;
      }

      id = R.id.tv_view_type;
      TextView tvViewType = ViewBindings.findChildViewById(rootView, id);
      if (tvViewType == null) {
        break missingId;
      }

      // The first argument is cast again from the same rootView, so rootView_ and rootView1 refer
      // to one object. This return runs only after all twenty-five lookups have succeeded.
      return new ActivitySettingsSubmenusBinding((RelativeLayout) rootView, boxGeneral,
          boxPrivacySecurity, boxTaskReminder, btnSetPassword, frameContainer, ibBack,
          ivChangeTheme, ivLanguages, ivListViewType, ivSecurity, layoutCircularEffect,
          relativeToolbar, rltvCompletedNotes, rltvCurrentTheme, rltvEnableAppLock, rltvLanguages,
          rltvNoteListViewType, rootView1, switchEnableAppLock, switchShowCompletedTask,
          tvAppLockEnableValue, tvCurrentTheme, tvLanguagesSubmenu, tvSecurity, tvTitleToolbar,
          tvViewType);
    }
    // getResourceName maps the int id back to "package:type/entry". For example, a missing
    // tv_view_type gives a message ending in "id/tv_view_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
