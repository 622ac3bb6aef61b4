/*
 * Wraps an inflated activity_error layout and exposes its two buttons as fields. inflate delegates
 * to bind, which finds error_restart and then error_send_error by id. It returns a binding only
 * when both exist, and otherwise throws a NullPointerException naming the first absent id. The
 * root view is cast to LinearLayout.
 */
package com.velrivia.btdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivia.btdemo.R;

/**
 * Binding for activity_error: a LinearLayout root and the views that its activity reads.
 */
public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button errorRestart;

  @NonNull
  public final Button errorSendError;

  private ActivityErrorBinding(@NonNull LinearLayout rootView, @NonNull Button errorRestart,
      @NonNull Button errorSendError) {
    this.rootView = rootView;
    this.errorRestart = errorRestart;
    this.errorSendError = errorSendError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not the parent; attaching is
    // then done by hand with addView.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.error_restart;
      Button errorRestart = ViewBindings.findChildViewById(rootView, id);
      if (errorRestart == null) {
        break missingId;
      }

      id = R.id.error_send_error;
      Button errorSendError = ViewBindings.findChildViewById(rootView, id);
      if (errorSendError == null) {
        break missingId;
      }

      // Throws ClassCastException instead when the root view is not a LinearLayout.
      return new ActivityErrorBinding((LinearLayout) rootView, errorRestart, errorSendError);
    }
    // Reached only through a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
