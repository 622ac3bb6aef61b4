/*
 * Binds the seventeen buttons of the include_keyboard6 layout so callers can reach them as typed
 * final fields instead of looking each id up. Unlike the other bindings here, inflate requires a
 * parent, inflates the layout straight into it, and then binds the parent itself, so the parent
 * becomes the root and every button is searched for inside it. bind can also be called on its own
 * with an existing view tree. It either finds every button or throws, so a returned object never
 * holds a null field.
 */
package com.velrivia.btdemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivia.btdemo.R;

public final class IncludeKeyboard6Binding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button tvAlt;

  @NonNull
  public final Button tvAlt2;

  @NonNull
  public final Button tvCtrl;

  @NonNull
  public final Button tvCtrl2;

  @NonNull
  public final Button tvFn;

  @NonNull
  public final Button tvMute;

  @NonNull
  public final Button tvNext;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final Button tvPre;

  @NonNull
  public final Button tvSpace;

  @NonNull
  public final Button tvVolumeDown;

  @NonNull
  public final Button tvVolumeUp;

  @NonNull
  public final Button tvWin;

  @NonNull
  public final Button tvXiangshang;

  @NonNull
  public final Button tvXiangxia;

  @NonNull
  public final Button tvXiangyou;

  @NonNull
  public final Button tvXiangzuo;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores them without further checks.
   */
  private IncludeKeyboard6Binding(@NonNull View rootView, @NonNull Button tvAlt,
      @NonNull Button tvAlt2, @NonNull Button tvCtrl, @NonNull Button tvCtrl2, @NonNull Button tvFn,
      @NonNull Button tvMute, @NonNull Button tvNext, @NonNull Button tvOk, @NonNull Button tvPre,
      @NonNull Button tvSpace, @NonNull Button tvVolumeDown, @NonNull Button tvVolumeUp,
      @NonNull Button tvWin, @NonNull Button tvXiangshang, @NonNull Button tvXiangxia,
      @NonNull Button tvXiangyou, @NonNull Button tvXiangzuo) {
    this.rootView = rootView;
    this.tvAlt = tvAlt;
    this.tvAlt2 = tvAlt2;
    this.tvCtrl = tvCtrl;
    this.tvCtrl2 = tvCtrl2;
    this.tvFn = tvFn;
    this.tvMute = tvMute;
    this.tvNext = tvNext;
    this.tvOk = tvOk;
    this.tvPre = tvPre;
    this.tvSpace = tvSpace;
    this.tvVolumeDown = tvVolumeDown;
    this.tvVolumeUp = tvVolumeUp;
    this.tvWin = tvWin;
    this.tvXiangshang = tvXiangshang;
    this.tvXiangxia = tvXiangxia;
    this.tvXiangyou = tvXiangyou;
    this.tvXiangzuo = tvXiangzuo;
  }

  /**
   * Returns the stored root; for a binding made by inflate that is the whole parent container, not
   * a view belonging only to the keyboard.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKeyboard6Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check throws a
    // NullPointerException naming the parameter; without a parent there would be nothing to
    // inflate into and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null; its
    // return value is ignored because the buttons are looked up from parent below.
    inflater.inflate(R.layout.include_keyboard6, parent);
    return bind(parent);
  }

  /**
   * Looks up the buttons in a fixed order and keeps the current id in id so the failure path can
   * name it. For example, if tv_alt and tv_alt2 are found but tv_ctrl is not, the block is left
   * with id equal to R.id.tv_ctrl, and the message ends with its full resource name in the
   * package:id/tv_ctrl form that getResourceName returns. A tree lacking several buttons reports
   * only the first one in this order.
   */
  @NonNull
  public static IncludeKeyboard6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_alt;
      Button tvAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlt == null) {
        break missingId;
      }

      id = R.id.tv_alt2;
      Button tvAlt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlt2 == null) {
        break missingId;
      }

      id = R.id.tv_ctrl;
      Button tvCtrl = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrl == null) {
        break missingId;
      }

      id = R.id.tv_ctrl2;
      Button tvCtrl2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrl2 == null) {
        break missingId;
      }

      id = R.id.tv_fn;
      Button tvFn = ViewBindings.findChildViewById(rootView, id);
      if (tvFn == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      Button tvMute = ViewBindings.findChildViewById(rootView, id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_next;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      Button tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_space;
      Button tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_volume_down;
      Button tvVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeDown == null) {
        break missingId;
      }

      id = R.id.tv_volume_up;
      Button tvVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeUp == null) {
        break missingId;
      }

      id = R.id.tv_win;
      Button tvWin = ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      id = R.id.tv_xiangshang;
      Button tvXiangshang = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangshang == null) {
        break missingId;
      }

      id = R.id.tv_xiangxia;
      Button tvXiangxia = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangxia == null) {
        break missingId;
      }

      id = R.id.tv_xiangyou;
      Button tvXiangyou = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangyou == null) {
        break missingId;
      }

      id = R.id.tv_xiangzuo;
      Button tvXiangzuo = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangzuo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the argument order must match the
      // constructor's, because every argument is a Button and a swap would still compile.
      return new IncludeKeyboard6Binding(rootView, tvAlt, tvAlt2, tvCtrl, tvCtrl2, tvFn, tvMute,
          tvNext, tvOk, tvPre, tvSpace, tvVolumeDown, tvVolumeUp, tvWin, tvXiangshang, tvXiangxia,
          tvXiangyou, tvXiangzuo);
    }
    // Runs only after a break and turns the numeric id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
