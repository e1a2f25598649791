/*
 * Gives typed access to the views of the my_native_field layout, whose root must be a
 * LinearLayout. Both inflate methods build the view tree and then hand it to bind, so every
 * binding object comes out of bind. bind looks up seven child views by id in a fixed order and
 * builds the binding only when all seven are found. If any is missing, it stops at that id and
 * throws, so a caller never gets a binding with a null field.
 */
package com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratra.notes.quote.myquotes.notepade.note.quoteapp.asnotes.R;

import de.hdodenhof.circleimageview.CircleImageView;

import soup.neumorphism.NeumorphTextView;

public final class MyNativeFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout lnrRootRv;

  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rltvToolbarRv;

  @NonNull
  public final TextView tvEmptyNotes;

  @NonNull
  public final NeumorphTextView tvTitle;

  private MyNativeFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull LinearLayout lnrRootRv, @NonNull CircleImageView logo,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rltvToolbarRv,
      @NonNull TextView tvEmptyNotes, @NonNull NeumorphTextView tvTitle) {
    this.rootView = rootView;
    this.add = add;
    this.lnrRootRv = lnrRootRv;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.rltvToolbarRv = rltvToolbarRv;
    this.tvEmptyNotes = tvEmptyNotes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static MyNativeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyNativeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach, so the inflater
    // returns the layout's own root rather than the parent. The parent is still passed so the
    // inflater can build layout params for the root from it. When attachToParent is true the
    // parent must be non-null, or addView below fails.
    View root = inflater.inflate(R.layout.my_native_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNativeFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block can only be left by a return or a break. So the code after it runs only on
    // failure, with id still holding the last id looked up.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.lnr_root_rv;
      LinearLayout lnrRootRv = ViewBindings.findChildViewById(rootView, id);
      if (lnrRootRv == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rltv_toolbar_rv;
      RelativeLayout rltvToolbarRv = ViewBindings.findChildViewById(rootView, id);
      if (rltvToolbarRv == null) {
        break missingId;
      }

      id = R.id.tv_empty_notes;
      TextView tvEmptyNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NeumorphTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout. This check
      // comes only after all seven lookups have succeeded.
      return new MyNativeFieldBinding((LinearLayout) rootView, add, lnrRootRv, logo, recyclerView,
          rltvToolbarRv, tvEmptyNotes, tvTitle);
    }
    // getResourceName gives the full name of the id. For example, if add is found but lnr_root_rv
    // is not, id still holds R.id.lnr_root_rv, and the message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
