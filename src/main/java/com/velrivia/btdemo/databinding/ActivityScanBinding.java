/*
 * Wraps an inflated activity_scan layout and exposes its eleven required views: four buttons, a
 * loading image, three rows, two lists and a title. Both inflate overloads hand the new view to
 * bind. bind checks each id in the order the fields are declared and constructs the binding only
 * when none is missing. A missing view stops the checks at once with a NullPointerException naming
 * its resource, and a root that is not a LinearLayout fails the cast.
 */
package com.velrivia.btdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivia.btdemo.R;

/**
 * Binding for activity_scan: a LinearLayout root and the views that its activity reads.
 */
public final class ActivityScanBinding implements ViewBinding {
  /**
   * Private; callers get it from getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnKeyboard;

  @NonNull
  public final Button btnMouse;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final ImageView ivLoadingOther;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llMouse;

  @NonNull
  public final LinearLayout llRefresh;

  /**
   * Two separate RecyclerViews, looked up by the ids recyclerview and recyclerview_pair.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerviewPair;

  @NonNull
  public final TextView tvPairTitle;

  /**
   * Private: instances come only from bind, so every field is non-null once a binding exists.
   */
  private ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull Button btnDisconnect,
      @NonNull Button btnKeyboard, @NonNull Button btnMouse, @NonNull Button btnScan,
      @NonNull ImageView ivLoadingOther, @NonNull LinearLayout llKeyboard,
      @NonNull LinearLayout llMouse, @NonNull LinearLayout llRefresh,
      @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerviewPair,
      @NonNull TextView tvPairTitle) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnKeyboard = btnKeyboard;
    this.btnMouse = btnMouse;
    this.btnScan = btnScan;
    this.ivLoadingOther = ivLoadingOther;
    this.llKeyboard = llKeyboard;
    this.llMouse = llMouse;
    this.llRefresh = llRefresh;
    this.recyclerview = recyclerview;
    this.recyclerviewPair = recyclerviewPair;
    this.tvPairTitle = tvPairTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a view that is not yet attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's root for bind
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order matters only for the message: if btn_scan and tv_pair_title were both missing, the
    // break at btn_scan comes first, since it is fourth in line, and the message names it.
    missingId: {
      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_keyboard;
      Button btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_mouse;
      Button btnMouse = ViewBindings.findChildViewById(rootView, id);
      if (btnMouse == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.iv_loading_other;
      ImageView ivLoadingOther = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingOther == null) {
        break missingId;
      }

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_mouse;
      LinearLayout llMouse = ViewBindings.findChildViewById(rootView, id);
      if (llMouse == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_pair;
      RecyclerView recyclerviewPair = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPair == null) {
        break missingId;
      }

      id = R.id.tv_pair_title;
      TextView tvPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast of rootView can still throw if
      // the layout's root is another view type.
      return new ActivityScanBinding((LinearLayout) rootView, btnDisconnect, btnKeyboard, btnMouse,
          btnScan, ivLoadingOther, llKeyboard, llMouse, llRefresh, recyclerview, recyclerviewPair,
          tvPairTitle);
    }
    // id holds the last value assigned before the break, giving names such as
    // com.velrivia.btdemo:id/ll_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
