/*
 * Binds the mcdpg_video_overlay_fragment layout, exposing its ConstraintLayout root, the overlay
 * content view and a MaterialToolbar. Both inflate overloads inflate the tree without attaching,
 * add it to parent only on request, and finish in bind. bind looks both children up by ID through
 * b_2.a and throws a NullPointerException naming the first one it cannot find.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.databinding;

import a9.a_2;
import a9.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import nl.garnolin.mcdpg.amalia.video.overlay.R;
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.VideoOverlayContentView;

public final class McdpgVideoOverlayFragmentBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoOverlayContentView contentView;

  @NonNull
  public final MaterialToolbar toolbar;

  private McdpgVideoOverlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoOverlayContentView contentView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgVideoOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgVideoOverlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call reaches addView on null and throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.mcdpg_video_overlay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgVideoOverlayFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // content_view is checked first, so when both views are absent the exception names
    // content_view.
    missingId: {
      id = R.id.content_view;
      VideoOverlayContentView contentView = b_2.a(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other root type throws a
      // ClassCastException at this cast.
      return new McdpgVideoOverlayFragmentBinding((ConstraintLayout) rootView, contentView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
