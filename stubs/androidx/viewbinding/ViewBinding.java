// Stand-in for androidx.viewbinding.ViewBinding (the AGP view-binding runtime, served only outside
// Maven Central): the interface that the committed binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
