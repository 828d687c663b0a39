// Stand-in for the one androidx.core method that folding-cell 1.2.3 calls; androidx.core itself
// clashes with the support library's resources, so it is not on the build.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static void setHasTransientState(View view, boolean hasTransientState) {
        view.setHasTransientState(hasTransientState);
    }
}
