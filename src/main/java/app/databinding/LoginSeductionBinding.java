/*
 * Binds the login seduction layout, whose root FrameLayout is also the only bound view, so
 * rootView and container refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobile7sur7.R;

import layoutbinding.LayoutBinding;

/**
 * A class used to access view elements and its attributes without using
 * {@code findViewById} calls
 */
public final class LoginSeductionBinding implements LayoutBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    public LoginSeductionBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView          = rootView;
        this.container         = container;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LoginSeductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginSeductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view itself when attachToParent is true; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_login_seduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSeductionBinding bind(@NonNull View rootView) {
        // A null root throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        FrameLayout container = (FrameLayout) rootView;

        return new LoginSeductionBinding((FrameLayout) rootView, container);
    }
}
