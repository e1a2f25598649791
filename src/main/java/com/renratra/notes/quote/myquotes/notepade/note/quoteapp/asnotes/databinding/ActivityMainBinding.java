/*
 * Gives typed, non-null references to the views of the activity_main layout, so callers can reach
 * them without their own id lookups. A binding comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind directly when the root is already inflated. bind looks up
 * nineteen views by id under that root and hands them, with the root, to the private constructor.
 * If any id is not found, construction stops with a NullPointerException that names the first
 * missing id, so a binding never holds a null view.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphTextView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root that bind received, exposed only through getRoot. bind casts it to RelativeLayout, so
   * a layout whose root is another type fails with ClassCastException once all the lookups have
   * passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final NeumorphButton btnAddData;

  @NonNull
  public final AppCompatCheckBox cbSelectAll;

  @NonNull
  public final ImageButton copyNotes;

  @NonNull
  public final ImageButton deleteNotes;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivAscendingDescending;

  @NonNull
  public final ImageView ivCardListView;

  @NonNull
  public final ImageView ivDataNotFound;

  @NonNull
  public final LinearLayout lnrRootGridCard;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rltvFilterBar;

  /**
   * This is a descendant found by the id root_layout under the root. It is a separate view from
   * the one getRoot returns, so treat the two as different objects.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView selectionToolbar;

  @NonNull
  public final ImageButton shareNotes;

  @NonNull
  public final NeumorphTextView textTitle;

  @NonNull
  public final TextView tvFilterBy;

  /**
   * Private, so bind is the only way to build a binding, and every argument has already passed its
   * null check there.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull CardView bottomLayout,
      @NonNull NeumorphButton btnAddData, @NonNull AppCompatCheckBox cbSelectAll,
      @NonNull ImageButton copyNotes, @NonNull ImageButton deleteNotes,
      @NonNull FloatingActionButton fabAdd, @NonNull ImageButton ibBack,
      @NonNull ImageView ivAscendingDescending, @NonNull ImageView ivCardListView,
      @NonNull ImageView ivDataNotFound, @NonNull LinearLayout lnrRootGridCard,
      @NonNull Toolbar myToolbar, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rltvFilterBar, @NonNull RelativeLayout rootLayout,
      @NonNull CardView selectionToolbar, @NonNull ImageButton shareNotes,
      @NonNull NeumorphTextView textTitle, @NonNull TextView tvFilterBy) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnAddData = btnAddData;
    this.cbSelectAll = cbSelectAll;
    this.copyNotes = copyNotes;
    this.deleteNotes = deleteNotes;
    this.fabAdd = fabAdd;
    this.ibBack = ibBack;
    this.ivAscendingDescending = ivAscendingDescending;
    this.ivCardListView = ivCardListView;
    this.ivDataNotFound = ivDataNotFound;
    this.lnrRootGridCard = lnrRootGridCard;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
    this.rltvFilterBar = rltvFilterBar;
    this.rootLayout = rootLayout;
    this.selectionToolbar = selectionToolbar;
    this.shareNotes = shareNotes;
    this.textTitle = textTitle;
    this.tvFilterBy = tvFilterBy;
  }

  /**
   * Returns the exact object passed to bind. Adding this view somewhere places the whole bound
   * hierarchy, because every field is a descendant of it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container. Attach is
    // still false so that inflate returns the layout's own root, not the parent, and bind searches
    // the right tree.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException. With false, the parent is never touched.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this labelled block with break skips the return and falls through to the throw.
    // Lookups run in a fixed order and the first null ends the search, so later ids are never
    // checked and only the first missing one is reported.
    missingId: {
      id = R.id.bottom_layout;
      CardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_addData;
      NeumorphButton btnAddData = ViewBindings.findChildViewById(rootView, id);
      if (btnAddData == null) {
        break missingId;
      }

      id = R.id.cb_selectAll;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.copy_notes;
      ImageButton copyNotes = ViewBindings.findChildViewById(rootView, id);
      if (copyNotes == null) {
        break missingId;
      }

      id = R.id.delete_notes;
      ImageButton deleteNotes = ViewBindings.findChildViewById(rootView, id);
      if (deleteNotes == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_ascending_descending;
      ImageView ivAscendingDescending = ViewBindings.findChildViewById(rootView, id);
      if (ivAscendingDescending == null) {
        break missingId;
      }

      id = R.id.iv_card_list_view;
      ImageView ivCardListView = ViewBindings.findChildViewById(rootView, id);
      if (ivCardListView == null) {
        break missingId;
      }

      id = R.id.iv_dataNotFound;
      ImageView ivDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (ivDataNotFound == null) {
        break missingId;
      }

      id = R.id.lnr_root_grid_card;
      LinearLayout lnrRootGridCard = ViewBindings.findChildViewById(rootView, id);
      if (lnrRootGridCard == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rltv_filter_bar;
      RelativeLayout rltvFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (rltvFilterBar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.selection_toolbar;
      CardView selectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbar == null) {
        break missingId;
      }

      id = R.id.share_notes;
      ImageButton shareNotes = ViewBindings.findChildViewById(rootView, id);
      if (shareNotes == null) {
        break missingId;
      }

      id = R.id.text_title;
      NeumorphTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_by;
      TextView tvFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBy == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. Argument order must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // still compile.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomLayout, btnAddData,
          cbSelectAll, copyNotes, deleteNotes, fabAdd, ibBack, ivAscendingDescending, ivCardListView,
          ivDataNotFound, lnrRootGridCard, myToolbar, recyclerView, rltvFilterBar, rootLayout,
          selectionToolbar, shareNotes, textTitle, tvFilterBy);
    }
    // getResourceName turns the numeric id back into its "package:type/entry" name. For example, a
    // missing fab_add gives a message ending in "id/fab_add".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
