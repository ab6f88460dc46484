/*
 * Binds the request-login popup layout: bind looks up two buttons, a description, an image and a
 * title under the given root, in that order. It builds the binding from them or throws a
 * NullPointerException naming the first missing view. There is no inflate method here, so callers
 * inflate the layout themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.pellatix.android.news.mobile7sur7.R;

import layoutbinding.LayoutBinding;
import layoutbinding.LayoutViews;

/**
 * A class used to access view elements and its attributes without using
 * {@code findViewById} calls
 */
public final class RequestLoginPopupBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton maybeLaterButton;

    @NonNull
    public final AppCompatButton doLoginButton;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView titleView;

    public RequestLoginPopupBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton maybeLaterButton, @NonNull AppCompatButton doLoginButton, @NonNull TextView descriptionView, @NonNull AppCompatImageView imageView, @NonNull TextView titleView) {
        this.rootLayout         = rootLayout;
        this.maybeLaterButton   = maybeLaterButton;
        this.doLoginButton      = doLoginButton;
        this.descriptionView    = descriptionView;
        this.imageView          = imageView;
        this.titleView          = titleView;
    }

    @NonNull
    public static RequestLoginPopupBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; a failed check falls out of the labeled block
        // with id still naming the missing view.
        int id;
        missingId: {
            id = R.id.btn_request_login_maybe_later;
            // A found view of another class throws ClassCastException rather than the missing-view
            // error.
            AppCompatButton maybeLaterButton = (AppCompatButton) LayoutViews.findChildView(rootView, id);
            if (maybeLaterButton != null) {
                id = R.id.btn_request_login_popup_do_login;
                AppCompatButton doLoginButton = (AppCompatButton) LayoutViews.findChildView(rootView, id);
                if (doLoginButton != null) {
                    id = R.id.request_login_popup_description;
                    TextView descriptionView = (TextView) LayoutViews.findChildView(rootView, id);
                    // For example, if the description is absent, id stays
                    // R.id.request_login_popup_description and the error names it.
                    if (descriptionView != null) {
                        id = R.id.request_login_popup_image;
                        AppCompatImageView imageView = (AppCompatImageView) LayoutViews.findChildView(rootView, id);
                        if (imageView != null) {
                            id = R.id.request_login_popup_title;
                            TextView titleView = (TextView) LayoutViews.findChildView(rootView, id);
                            if (titleView != null) {
                                // The root must be a ConstraintLayout for this cast to succeed.
                                return new RequestLoginPopupBinding((ConstraintLayout) rootView, maybeLaterButton, doLoginButton, descriptionView, imageView, titleView);
                            }
                        }
                    }
                }
            }
        }
        // The message appends the id's full resource name, in package:type/name form.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

}
