// Stand-in for androidx.viewbinding:viewbinding's ViewBinding, which no registry here serves:
// only the member that the binding classes in com.velrivia.btdemo.databinding use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated view binding: the root view of its layout. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
