/*
 * Binds the ad slot's container views from a merge layout. inflate adds the layout's views
 * straight into the given parent, then calls bind on that parent. bind looks up the content view
 * and the label and title text views by id and keeps the parent as the root. A binding exists only
 * when all three views are found.
 */
package aa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import banner.common.R;

/**
 * The view binding of layout ad_container (a merge layout, so it inflates into its parent, the ad
 * slot's container).
 */
public final class AdContainerBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final View adContainerContent;

    @NonNull
    public final TextView adContainerLabelTextView;

    @NonNull
    public final TextView adContainerTitleTextView;

    private AdContainerBinding(@NonNull ViewGroup rootView, @NonNull View adContainerContent,
            @NonNull TextView adContainerLabelTextView, @NonNull TextView adContainerTitleTextView) {
        this.rootView = rootView;
        this.adContainerContent = adContainerContent;
        this.adContainerLabelTextView = adContainerLabelTextView;
        this.adContainerTitleTextView = adContainerTitleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, and LayoutInflater cannot inflate a merge
        // layout without a root to attach to, so a null parent fails here with its name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ad_container, parent);
        return bind(parent);
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id on the first view that is
        // missing; views are checked in field order and only that first one is reported.
        missingId: {
            id = R.id.adContainerContent;
            View adContainerContent = ViewBindings.findChildViewById(rootView, id);
            if (adContainerContent == null) {
                break missingId;
            }
            id = R.id.adContainerLabelTextView;
            TextView adContainerLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerLabelTextView == null) {
                break missingId;
            }
            id = R.id.adContainerTitleTextView;
            TextView adContainerTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerTitleTextView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ViewGroup; inflate passes
            // its parent, which always is one.
            return new AdContainerBinding((ViewGroup) rootView, adContainerContent, adContainerLabelTextView, adContainerTitleTextView);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
