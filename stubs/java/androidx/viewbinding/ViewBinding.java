// Stand-in for androidx.databinding:viewbinding (not served from Maven Central): the interface
// that every binding class in the app implements.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
