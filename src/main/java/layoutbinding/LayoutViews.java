package layoutbinding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/**
 * View lookup for the generated bindings: hands on to androidx.viewbinding's ViewBindings.
 */
public final class LayoutViews {

    private LayoutViews() {
    }

    @Nullable
    public static <T extends View> T findChildView(View rootView, @IdRes int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
