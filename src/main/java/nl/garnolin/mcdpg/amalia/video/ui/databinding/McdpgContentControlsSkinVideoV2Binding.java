/*
 * Binds the video controls skin layout to typed references to its child views, so callers reach
 * each control through a field instead of repeated lookups. Both inflate overloads create the view
 * tree and pass it to bind. bind can also be called on a tree inflated elsewhere; it resolves
 * every child by id and fails at once if any is absent. Once built, the binding holds fixed
 * references, and the root view is reached only through getRoot.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar;
import nl.garnolin.mcdpg.amalia.video.ui.R;

import binding.LayoutBinding;
import binding.ViewLookup;

public final class McdpgContentControlsSkinVideoV2Binding implements LayoutBinding {
  /**
   * Root of the bound tree, exposed through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose root is another class fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout controlsContainer;

  public final TextView duration;

  public final ImageView fullscreen;

  public final View hotspot;

  public final LinearLayout liveContainer;

  public final TextView liveIndicatorText;

  public final ImageView playPause;

  public final TextView progress;

  public final LinearLayout progressContainer;

  public final TextView progressionSeperator;

  public final ImageView replay;

  /**
   * Custom seekbar class: bind casts the looked-up view to it, so the layout must declare this
   * exact type (or a subclass) under the seekbar id.
   */
  public final MCDPGSeekbar seekbar;

  public final View shader;

  public final ImageView toggleMute;

  public final ImageView toggleQuality;

  public final ImageView toggleSubtitles;

  public final FrameLayout unmuteAlt;

  public final TextView unmuteText;

  /**
   * Private, so bind is the only way to get an instance, and only after all child lookups have
   * succeeded; no field can hold null.
   */
  private McdpgContentControlsSkinVideoV2Binding(ConstraintLayout rootView,
      ConstraintLayout controlsContainer, TextView duration, ImageView fullscreen, View hotspot,
      LinearLayout liveContainer, TextView liveIndicatorText, ImageView playPause, TextView progress,
      LinearLayout progressContainer, TextView progressionSeperator, ImageView replay,
      MCDPGSeekbar seekbar, View shader, ImageView toggleMute, ImageView toggleQuality,
      ImageView toggleSubtitles, FrameLayout unmuteAlt, TextView unmuteText) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.duration = duration;
    this.fullscreen = fullscreen;
    this.hotspot = hotspot;
    this.liveContainer = liveContainer;
    this.liveIndicatorText = liveIndicatorText;
    this.playPause = playPause;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressionSeperator = progressionSeperator;
    this.replay = replay;
    this.seekbar = seekbar;
    this.shader = shader;
    this.toggleMute = toggleMute;
    this.toggleQuality = toggleQuality;
    this.toggleSubtitles = toggleSubtitles;
    this.unmuteAlt = unmuteAlt;
    this.unmuteText = unmuteText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent, so the root gets no layout params
   * from a container and is not attached anywhere.
   */
  public static McdpgContentControlsSkinVideoV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static McdpgContentControlsSkinVideoV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the call returns the layout root itself
    // rather than the parent, while a non-null parent still supplies layout params; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.mcdpg_content_controls_skin_video_v2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static McdpgContentControlsSkinVideoV2Binding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so control skips the constructor and reaches the exception below. Checks run in field order,
    // so if both duration and replay are missing, duration is the one reported.
    missingId: {
      id = R.id.controls_container;
      ConstraintLayout controlsContainer = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewLookup.findChildView(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = (ImageView) ViewLookup.findChildView(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.hotspot;
      // hotspot and shader are plain View and need no cast; every other lookup casts, so a view of
      // the wrong class under a matching id throws ClassCastException rather than the missing-view
      // error.
      View hotspot = ViewLookup.findChildView(rootView, id);
      if (hotspot == null) {
        break missingId;
      }

      id = R.id.live_container;
      LinearLayout liveContainer = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.live_indicator_text;
      TextView liveIndicatorText = (TextView) ViewLookup.findChildView(rootView, id);
      if (liveIndicatorText == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = (ImageView) ViewLookup.findChildView(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = (TextView) ViewLookup.findChildView(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = (LinearLayout) ViewLookup.findChildView(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progression_seperator;
      TextView progressionSeperator = (TextView) ViewLookup.findChildView(rootView, id);
      if (progressionSeperator == null) {
        break missingId;
      }

      id = R.id.replay;
      ImageView replay = (ImageView) ViewLookup.findChildView(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.seekbar;
      MCDPGSeekbar seekbar = (MCDPGSeekbar) ViewLookup.findChildView(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.shader;
      View shader = ViewLookup.findChildView(rootView, id);
      if (shader == null) {
        break missingId;
      }

      id = R.id.toggle_mute;
      ImageView toggleMute = (ImageView) ViewLookup.findChildView(rootView, id);
      if (toggleMute == null) {
        break missingId;
      }

      id = R.id.toggle_quality;
      ImageView toggleQuality = (ImageView) ViewLookup.findChildView(rootView, id);
      if (toggleQuality == null) {
        break missingId;
      }

      id = R.id.toggle_subtitles;
      ImageView toggleSubtitles = (ImageView) ViewLookup.findChildView(rootView, id);
      if (toggleSubtitles == null) {
        break missingId;
      }

      id = R.id.unmute_alt;
      FrameLayout unmuteAlt = (FrameLayout) ViewLookup.findChildView(rootView, id);
      if (unmuteAlt == null) {
        break missingId;
      }

      id = R.id.unmute_text;
      TextView unmuteText = (TextView) ViewLookup.findChildView(rootView, id);
      if (unmuteText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new McdpgContentControlsSkinVideoV2Binding((ConstraintLayout) rootView,
          controlsContainer, duration, fullscreen, hotspot, liveContainer, liveIndicatorText,
          playPause, progress, progressContainer, progressionSeperator, replay, seekbar, shader,
          toggleMute, toggleQuality, toggleSubtitles, unmuteAlt, unmuteText);
    }
    // getResourceName yields the package:type/entry form, so the message names the id rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
