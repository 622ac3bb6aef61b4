/*
 * Wraps an inflated activity_controls layout and exposes its four required child views as fields.
 * Both inflate overloads end in bind, which looks each view up by id in a fixed order and builds
 * the binding only when all are found; otherwise it throws, naming the first absent id. bind casts
 * the root, so it must be a LinearLayout.
 */
package com.velrivia.btdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivia.btdemo.R;

/**
 * Binding for activity_controls: a LinearLayout root and the views that its activity reads.
 */
public final class ActivityControlsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivControlBack;

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llMouse;

  @NonNull
  public final TextView tvConnectStatus;

  private ActivityControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivControlBack,
      @NonNull LinearLayout llKeyboard, @NonNull LinearLayout llMouse,
      @NonNull TextView tvConnectStatus) {
    this.rootView = rootView;
    this.ivControlBack = ivControlBack;
    this.llKeyboard = llKeyboard;
    this.llMouse = llMouse;
    this.tvConnectStatus = tvConnectStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns a view that is not attached anywhere; the caller places
    // it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because inflating with attachToRoot true returns the
    // parent rather than the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // E.g. if only ll_mouse is absent, iv_control_back and ll_keyboard are found, the third check
    // breaks, and the message names ll_mouse.
    missingId: {
      id = R.id.iv_control_back;
      ImageView ivControlBack = ViewBindings.findChildViewById(rootView, id);
      if (ivControlBack == null) {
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

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      return new ActivityControlsBinding((LinearLayout) rootView, ivControlBack, llKeyboard,
          llMouse, tvConnectStatus);
    }
    // getResourceName gives the package:type/entry form, such as com.velrivia.btdemo:id/ll_mouse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
