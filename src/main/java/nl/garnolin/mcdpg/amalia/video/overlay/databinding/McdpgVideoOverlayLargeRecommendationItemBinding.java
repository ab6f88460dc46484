/*
 * Abstract data-binding class for the large recommendation item layout, exposing its label text,
 * play button, thumbnail and title as final fields filled by the subclass constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout's ID, and both bind
 * overloads end in ViewDataBinding.bind with the same ID. For this layout, the mapper in this
 * module checks the root tag and creates McdpgVideoOverlayLargeRecommendationItemBindingImpl.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.garnolin.mcdpg.amalia.video.overlay.R;

public abstract class McdpgVideoOverlayLargeRecommendationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final FloatingActionButton playIcon;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the Impl
   * passes 0.
   */
  public McdpgVideoOverlayLargeRecommendationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelText, FloatingActionButton playIcon,
      AppCompatImageView thumbnail, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @NonNull
  public static McdpgVideoOverlayLargeRecommendationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Both convenience overloads pass a null component, so no custom DataBindingComponent reaches
    // the binding.
    return inflate(inflater, null);
  }

  @NonNull
  public static McdpgVideoOverlayLargeRecommendationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static McdpgVideoOverlayLargeRecommendationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.mcdpg_video_overlay_large_recommendation_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static McdpgVideoOverlayLargeRecommendationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, because root is null and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mcdpg_video_overlay_large_recommendation_item, null, false, component);
  }

  @NonNull
  public static McdpgVideoOverlayLargeRecommendationItemBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static McdpgVideoOverlayLargeRecommendationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this type for this layout ID; a root without the
    // expected tag makes the mapper throw instead.
    return (McdpgVideoOverlayLargeRecommendationItemBinding) bind(component, view, R.layout.mcdpg_video_overlay_large_recommendation_item);
  }
}
