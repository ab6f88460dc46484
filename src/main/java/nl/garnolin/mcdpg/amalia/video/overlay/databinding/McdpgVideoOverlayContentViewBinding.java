/*
 * Holds the ConstraintLayout root of the mcdpg_video_overlay_content_view layout together with
 * four required children: a Barrier, the recommendation list, a spacer View and the
 * overlay-controlled video view. inflate builds the tree detached, optionally adds it to a parent,
 * and passes it to bind, which fetches each child by resource ID through b_2.a in a fixed order.
 * The binding is built only when all four are found; otherwise bind throws a NullPointerException
 * naming the first missing resource.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.databinding;

import a9.a_2;
import a9.b_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garnolin.mcdpg.amalia.video.overlay.R;
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.OverlayControlledVideoView;
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.RecommendationRecyclerView;

public final class McdpgVideoOverlayContentViewBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RecommendationRecyclerView recommendationRecyclerView;

  @NonNull
  public final View spacer;

  @NonNull
  public final OverlayControlledVideoView video;

  private McdpgVideoOverlayContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier,
      @NonNull RecommendationRecyclerView recommendationRecyclerView, @NonNull View spacer,
      @NonNull OverlayControlledVideoView video) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.recommendationRecyclerView = recommendationRecyclerView;
    this.spacer = spacer;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgVideoOverlayContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgVideoOverlayContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only place the
    // tree joins parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mcdpg_video_overlay_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgVideoOverlayContentViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID reported in the exception.
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the child that was
    // absent.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = b_2.a(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.recommendation_recycler_view;
      RecommendationRecyclerView recommendationRecyclerView = b_2.a(rootView, id);
      if (recommendationRecyclerView == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = b_2.a(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.video;
      OverlayControlledVideoView video = b_2.a(rootView, id);
      if (video == null) {
        break missingId;
      }

      // rootView has to be the ConstraintLayout root of this layout, or this cast throws a
      // ClassCastException.
      return new McdpgVideoOverlayContentViewBinding((ConstraintLayout) rootView, barrier,
          recommendationRecyclerView, spacer, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
