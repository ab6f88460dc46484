/*
 * Binds the onboarding push layout to typed fields: inflate or inflateWithParent inflates the
 * layout and hands the root to bind. bind looks up six child views in a fixed order and throws if
 * any is missing. The root ConstraintLayout is stored twice, as rootLayout and as contentLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.pellatix.android.news.mobile7sur7.R;

import layoutbinding.LayoutBinding;
import layoutbinding.LayoutViews;

public final class OnboardingPushBinding implements LayoutBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View primaryColorBackground;

    @NonNull
    public final AppCompatButton pushContinueButton;

    @NonNull
    public final TextView pushHeaderTitle;

    @NonNull
    public final AppCompatImageView pushIcon;

    @NonNull
    public final View pushScreenContentLayout;

    @NonNull
    public final TextView pushSubscriptionDescription;

    /**
     * contentLayout comes last among the parameters though it is declared second among the fields,
     * so callers must pass arguments in parameter order.
     */
    public OnboardingPushBinding(@NonNull ConstraintLayout rootLayout, @NonNull View primaryColorBackground, @NonNull AppCompatButton pushContinueButton, @NonNull TextView pushHeaderTitle, @NonNull AppCompatImageView pushIcon, @NonNull View pushScreenContentLayout, @NonNull TextView pushSubscriptionDescription, @NonNull ConstraintLayout contentLayout) {
        this.rootLayout                     = rootLayout;
        this.primaryColorBackground         = primaryColorBackground;
        this.pushContinueButton             = pushContinueButton;
        this.pushHeaderTitle                = pushHeaderTitle;
        this.pushIcon                       = pushIcon;
        this.pushScreenContentLayout        = pushScreenContentLayout;
        this.pushSubscriptionDescription    = pushSubscriptionDescription;
        this.contentLayout                  = contentLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static OnboardingPushBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent with no parent and no attaching.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static OnboardingPushBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.onboarding_push_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingPushBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break it names the first view that
        // was missing.
        int id;
        missingId: {
            id = R.id.primaryColorBackground;
            View primaryColorBackground = LayoutViews.findChildView(rootView, id);
            if (primaryColorBackground != null) {
                id = R.id.push_continue;
                // Each found view is cast to its field type; a view of another class throws
                // ClassCastException instead of the missing-view error.
                AppCompatButton pushContinueButton = (AppCompatButton) LayoutViews.findChildView(rootView, id);
                if (pushContinueButton != null) {
                    id = R.id.pushHeaderTitleTextView;
                    TextView pushHeaderTitle = (TextView) LayoutViews.findChildView(rootView, id);
                    if (pushHeaderTitle != null) {
                        id = R.id.pushIconImageView;
                        AppCompatImageView pushIcon = (AppCompatImageView) LayoutViews.findChildView(rootView, id);
                        if (pushIcon != null) {
                            id = R.id.pushScreenContentLayout;
                            View pushScreenContentLayout = LayoutViews.findChildView(rootView, id);
                            if (pushScreenContentLayout != null) {
                                id = R.id.push_subscription_description;
                                TextView pushSubscriptionDescription = (TextView) LayoutViews.findChildView(rootView, id);
                                if (pushSubscriptionDescription != null) {
                                    // The root must be a ConstraintLayout, and it fills both
                                    // rootLayout and contentLayout.
                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                    return new OnboardingPushBinding((ConstraintLayout) rootView, primaryColorBackground, pushContinueButton, pushHeaderTitle, pushIcon, pushScreenContentLayout, pushSubscriptionDescription, contentLayout);
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        // If pushIcon is missing, id is R.id.pushIconImageView at this break, and
                        // the message ends with that id's resource name in package:type/name form.
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only through a break; the NullPointerException carries the resource name of the
        // missing id.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
