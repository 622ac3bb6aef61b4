/*
 * Gives typed access to the layout_num_key layout, a LinearLayout root holding twelve buttons.
 * inflate behaves like the item bindings: it inflates detached and adds to parent only on request.
 * bind looks up the buttons in order and throws on the first one missing. The root appears twice
 * in the result, as the private root returned by getRoot and as the public lltNum field, and both
 * refer to the same object.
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

public final class LayoutNumKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout lltNum;

  @NonNull
  public final Button tv0;

  @NonNull
  public final Button tv1;

  @NonNull
  public final Button tv2;

  @NonNull
  public final Button tv3;

  @NonNull
  public final Button tv4;

  @NonNull
  public final Button tv5;

  @NonNull
  public final Button tv6;

  @NonNull
  public final Button tv7;

  @NonNull
  public final Button tv8;

  @NonNull
  public final Button tv9;

  @NonNull
  public final Button tvE;

  @NonNull
  public final Button tvKang;

  /**
   * rootView and lltNum always receive the same reference from bind.
   */
  private LayoutNumKeyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lltNum,
      @NonNull Button tv0, @NonNull Button tv1, @NonNull Button tv2, @NonNull Button tv3,
      @NonNull Button tv4, @NonNull Button tv5, @NonNull Button tv6, @NonNull Button tv7,
      @NonNull Button tv8, @NonNull Button tv9, @NonNull Button tvE, @NonNull Button tvKang) {
    this.rootView = rootView;
    this.lltNum = lltNum;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvE = tvE;
    this.tvKang = tvKang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout parameters; attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_num_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks tv_0 to tv_9, then tv_e, then tv_kang, stopping at the first one that fails. For
   * example, a tree holding tv_0 through tv_8 but no tv_9 passes nine checks and leaves the block
   * at the tenth with id set to R.id.tv_9, so the message names tv_9 and tv_e and tv_kang are
   * never checked.
   */
  @NonNull
  public static LayoutNumKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is cast, not found by id, so lltNum is the root itself. The cast runs before any
      // lookup, so a root that is not a LinearLayout throws ClassCastException at once, never the
      // missing-view exception.
      LinearLayout lltNum = (LinearLayout) rootView;

      id = R.id.tv_0;
      Button tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      Button tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      Button tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      Button tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      Button tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      Button tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      Button tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      Button tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      Button tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      Button tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_e;
      Button tvE = ViewBindings.findChildViewById(rootView, id);
      if (tvE == null) {
        break missingId;
      }

      id = R.id.tv_kang;
      Button tvKang = ViewBindings.findChildViewById(rootView, id);
      if (tvKang == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in lltNum.
      return new LayoutNumKeyBinding((LinearLayout) rootView, lltNum, tv0, tv1, tv2, tv3, tv4, tv5,
          tv6, tv7, tv8, tv9, tvE, tvKang);
    }
    // Reached only through a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
