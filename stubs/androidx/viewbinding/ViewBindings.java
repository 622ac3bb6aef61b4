// Stand-in for androidx.viewbinding:viewbinding's ViewBindings, which no registry here serves:
// only the member that the binding classes in com.velrivia.btdemo.databinding call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ViewBindings {
  private ViewBindings() {
  }

  /** Finds the view with this id among rootView's descendants, or null; rootView itself is not matched. */
  @Nullable
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
  }
}
