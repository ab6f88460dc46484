package nl.garnolin.mcdpg.amalia.video.modern.ui.databinding;

import androidx.viewbinding.ViewBinding;
import layoutbinding.LayoutViews;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.AspectRatioFrameLayout;

import nl.garnolin.mcdpg.amalia.video.modern.ui.R;
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.container.VideoAdControlsView;
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.container.VideoComposeView;

/**
 * Binds the video_view layout when its views are inflated straight into a caller-supplied parent,
 * exposing five required children such as the video SurfaceView and the ad overlay. Unlike the
 * other bindings here, the root it keeps is that parent itself. bind searches the parent for each
 * child by ID in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoAdControlsView adControls;

  @NonNull
  public final FrameLayout adOverlay;

  @NonNull
  public final VideoComposeView composeView;

  @NonNull
  public final AspectRatioFrameLayout contentFrame;

  @NonNull
  public final SurfaceView videoSurface;

  private VideoViewBinding(@NonNull View rootView, @NonNull VideoAdControlsView adControls,
      @NonNull FrameLayout adOverlay, @NonNull VideoComposeView composeView,
      @NonNull AspectRatioFrameLayout contentFrame, @NonNull SurfaceView videoSurface) {
    this.rootView = rootView;
    this.adControls = adControls;
    this.adOverlay = adOverlay;
    this.composeView = composeView;
    this.contentFrame = contentFrame;
    this.videoSurface = videoSurface;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and then searched; passing
    // null fails here with the message parent rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) below finds
    // them as its descendants.
    inflater.inflate(R.layout.video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // A failed lookup breaks out with id naming that view; views later in the list are not looked
    // up.
    missingId: {
      id = R.id.ad_controls;
      VideoAdControlsView adControls = LayoutViews.findChildView(rootView, id);
      if (adControls == null) {
        break missingId;
      }

      id = R.id.ad_overlay;
      FrameLayout adOverlay = LayoutViews.findChildView(rootView, id);
      if (adOverlay == null) {
        break missingId;
      }

      id = R.id.compose_view;
      VideoComposeView composeView = LayoutViews.findChildView(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.content_frame;
      AspectRatioFrameLayout contentFrame = LayoutViews.findChildView(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.video_surface;
      SurfaceView videoSurface = LayoutViews.findChildView(rootView, id);
      if (videoSurface == null) {
        break missingId;
      }

      // No cast is needed here: the root stays a plain View, so any parent type works.
      return new VideoViewBinding(rootView, adControls, adOverlay, composeView, contentFrame,
          videoSurface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
