/*
 * Maps layout resource ids and view tags to the generated binding classes for three overlay
 * layouts, and lists the mappers of other modules to consult as well. The static tables are filled
 * once at class load: layoutIds turns a global layout id into a local case number, LayoutIdMap
 * turns a tag back into a layout id, and BrIdStrings names the binding variable ids. getDataBinder
 * first checks that the layout is one of the three, then requires the exact tag that layout's root
 * carries before building its binding.
 */
package nl.garnolin.mcdpg.overlay.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import resources.OverlayLayouts;

import databinding.OverlayContentViewBinding;
import databinding.OverlayRecommendationItemBinding;
import databinding.OverlayVideoInfoBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get yields 0 for an absent key, so 0
   * means the layout is not one of these three.
   */
  private static final int LAYOUT_MCDPGVIDEOOVERLAYCONTENTVIEW = 1;

  private static final int LAYOUT_MCDPGVIDEOOVERLAYRECOMMENDATIONITEM = 2;

  private static final int LAYOUT_MCDPGVIDEOOVERLAYVIDEOINFO = 3;

  public static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(OverlayLayouts.mcdpg_video_overlay_content_view, LAYOUT_MCDPGVIDEOOVERLAYCONTENTVIEW);
    layoutIds.put(OverlayLayouts.mcdpg_video_overlay_recommendation_item, LAYOUT_MCDPGVIDEOOVERLAYRECOMMENDATIONITEM);
    layoutIds.put(OverlayLayouts.mcdpg_video_overlay_video_info, LAYOUT_MCDPGVIDEOOVERLAYVIDEOINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call; capacity matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.assets.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids map to 0 and fall through to return null. Example:
    // mcdpg_video_overlay_video_info maps to 3, so only the third case can match it.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to its layout, so it is rejected before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MCDPGVIDEOOVERLAYCONTENTVIEW: {
          // The tag must match exactly, including the _0 suffix; calling equals on the literal
          // also copes with a non-String tag, which simply fails the match and reaches the
          // IllegalArgumentException.
          if ("layout/mcdpg_video_overlay_content_view_0".equals(tag)) {
            return new OverlayContentViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_video_overlay_content_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGVIDEOOVERLAYRECOMMENDATIONITEM: {
          if ("layout/mcdpg_video_overlay_recommendation_item_0".equals(tag)) {
            return new OverlayRecommendationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_video_overlay_recommendation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGVIDEOOVERLAYVIDEOINFO: {
          if ("layout/mcdpg_video_overlay_video_info_0".equals(tag)) {
            return new OverlayVideoInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_video_overlay_video_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    // Unknown tags return 0; the Integer is unboxed only when the map held it, so a missing key
    // cannot cause a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read. For a known layout the first
    // view's tag is still required, but no binding is built here, so this overload returns null
    // unless it throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 and 2.
    String tmpVal = BrIdStrings.brIdNames.get(localId);
    return tmpVal;
  }

  public static class BrIdStrings {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(3);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "holder");
      brIdNames.put(2, "wrapper");
    }
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(3);

    static {
      // Keys are the same tag strings getDataBinder compares against, so getLayoutId and
      // getDataBinder agree on which tag means which layout.
      layoutIdsByTag.put("layout/mcdpg_video_overlay_content_view_0", OverlayLayouts.mcdpg_video_overlay_content_view);
      layoutIdsByTag.put("layout/mcdpg_video_overlay_recommendation_item_0", OverlayLayouts.mcdpg_video_overlay_recommendation_item);
      layoutIdsByTag.put("layout/mcdpg_video_overlay_video_info_0", OverlayLayouts.mcdpg_video_overlay_video_info);
    }
  }
}
