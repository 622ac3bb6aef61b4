/*
 * Wraps the item_scan layout, whose root must be a RelativeLayout, with the same shape as
 * ItemPairBinding: two text views and a view_line view as typed fields. The one-argument inflate
 * passes no parent. The three-argument form inflates detached, adds to parent only on request, and
 * hands the root to bind. bind then throws on the first child that is missing.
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

public final class ItemScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBlueAddress;

  @NonNull
  public final TextView tvBlueName;

  @NonNull
  public final View viewLine;

  private ItemScanBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvBlueAddress,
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
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters only; attachToParent
    // true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanBinding bind(@NonNull View rootView) {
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

      // The RelativeLayout cast comes after the three lookups, so a root of another type gets past
      // them and then throws ClassCastException here.
      return new ItemScanBinding((RelativeLayout) rootView, tvBlueAddress, tvBlueName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
