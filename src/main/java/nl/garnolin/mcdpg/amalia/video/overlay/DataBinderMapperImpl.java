/*
 * Maps the three data-binding layouts of this overlay module to their generated binding classes
 * for the androidx data binding framework. A global layout ID is first turned into a local code
 * from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must then equal that layout's
 * expected tag string before the matching binding Impl class is created. getLayoutId runs the
 * reverse direction, from tag string to layout ID, and collectDependencies names the mappers of
 * other modules that handle layouts this one does not.
 */
package nl.garnolin.mcdpg.amalia.video.overlay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayLargeRecommendationItemBindingImpl;
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayRecommendationItemBindingImpl;
import nl.garnolin.mcdpg.amalia.video.overlay.databinding.McdpgVideoOverlayVideoInfoBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MCDPGVIDEOOVERLAYLARGERECOMMENDATIONITEM = 1;

  private static final int LAYOUT_MCDPGVIDEOOVERLAYRECOMMENDATIONITEM = 2;

  private static final int LAYOUT_MCDPGVIDEOOVERLAYVIDEOINFO = 3;

  /**
   * Keys are the global R.layout IDs and values are the local codes; codes start at 1 so that 0
   * can mean unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mcdpg_video_overlay_large_recommendation_item, LAYOUT_MCDPGVIDEOOVERLAYLARGERECOMMENDATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mcdpg_video_overlay_recommendation_item, LAYOUT_MCDPGVIDEOOVERLAYRECOMMENDATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mcdpg_video_overlay_video_info, LAYOUT_MCDPGVIDEOOVERLAYVIDEOINFO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.assets.DataBinderMapperImpl());
    result.add(new nl.garnolin.mcdpg.amalia.common.view.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout from another module yields 0,
    // skips the whole block and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout is matched by its tag, so a tagless view cannot be bound and fails
      // here, before the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MCDPGVIDEOOVERLAYLARGERECOMMENDATIONITEM: {
          // The tag must equal this exact string; any other non-null tag throws an
          // IllegalArgumentException that quotes the tag received.
          if("layout/mcdpg_video_overlay_large_recommendation_item_0".equals(tag)) {
            return new McdpgVideoOverlayLargeRecommendationItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_video_overlay_large_recommendation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGVIDEOOVERLAYRECOMMENDATIONITEM: {
          if("layout/mcdpg_video_overlay_recommendation_item_0".equals(tag)) {
            return new McdpgVideoOverlayRecommendationItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_video_overlay_recommendation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGVIDEOOVERLAYVIDEOINFO: {
          if("layout/mcdpg_video_overlay_video_info_0".equals(tag)) {
            return new McdpgVideoOverlayVideoInfoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_video_overlay_video_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // For this multi-root variant, a null or empty array gives null. For a known layout only the
    // first view's tag is checked, and null is returned either way.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, the same value that INTERNAL_LAYOUT_ID_LOOKUP
    // treats as not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown key: 0 gives "_all", and any other ID gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/mcdpg_video_overlay_large_recommendation_item_0", R.layout.mcdpg_video_overlay_large_recommendation_item);
      sKeys.put("layout/mcdpg_video_overlay_recommendation_item_0", R.layout.mcdpg_video_overlay_recommendation_item);
      sKeys.put("layout/mcdpg_video_overlay_video_info_0", R.layout.mcdpg_video_overlay_video_info);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
