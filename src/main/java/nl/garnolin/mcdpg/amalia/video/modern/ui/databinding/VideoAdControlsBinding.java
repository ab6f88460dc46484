/*
 * Wraps an inflated or existing video_ad_controls view tree and exposes its root FrameLayout and
 * four required child views as final fields. The inflate overloads build the tree and hand it to
 * bind. bind looks each child up by resource ID through LayoutViews.findChildView in a fixed
 * order, and builds the binding only when all four are found. The first missing child ends the
 * lookup with a NullPointerException that names its resource.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.databinding;

import androidx.viewbinding.ViewBinding;
import layoutbinding.LayoutViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.garnolin.mcdpg.amalia.video.modern.ui.R;

public final class VideoAdControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView volumeButton;

  private VideoAdControlsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout controlsContainer, @NonNull ImageView fullscreenButton,
      @NonNull ImageView playPauseButton, @NonNull ImageView volumeButton) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.fullscreenButton = fullscreenButton;
    this.playPauseButton = playPauseButton;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching happens below, so parent only supplies layout
    // parameters. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.video_ad_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdControlsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // For example, a missing play_pause_button skips volume_button and reports play_pause_button.
    missingId: {
      id = R.id.controls_container;
      LinearLayout controlsContainer = LayoutViews.findChildView(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = LayoutViews.findChildView(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = LayoutViews.findChildView(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.volume_button;
      ImageView volumeButton = LayoutViews.findChildView(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, otherwise this cast throws a ClassCastException.
      return new VideoAdControlsBinding((FrameLayout) rootView, controlsContainer,
          fullscreenButton, playPauseButton, volumeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
