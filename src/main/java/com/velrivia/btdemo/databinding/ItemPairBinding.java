/*
 * Wraps the item_pair layout, whose root must be a RelativeLayout, exposing two text views and a
 * view_line view as typed fields. The one-argument inflate forwards to the three-argument form
 * with no parent. That form always inflates detached and adds the result to parent itself only
 * when asked. bind then looks up the three children and throws on the first one missing.
 */
package com.velrivia.btdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivia.btdemo.R;

public final class ItemPairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBlueAddress;

  @NonNull
  public final TextView tvBlueName;

  @NonNull
  public final View viewLine;

  private ItemPairBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBlueAddress,
      @NonNull TextView tvBlueName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvBlueAddress = tvBlueAddress;
    this.tvBlueName = tvBlueName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only supplies layout
    // parameters; passing attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_blue_address;
      TextView tvBlueAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueAddress == null) {
        break missingId;
      }

      id = R.id.tv_blue_name;
      TextView tvBlueName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ItemPairBinding((RelativeLayout) rootView, tvBlueAddress, tvBlueName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
