/*
 * Builds NavDirections for the two navigation actions that leave the region tab; each returns an
 * ActionOnlyNavDirections that carries only the action id and no arguments.
 */
package app.region;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import be.pellatix.android.news.mobile7sur7.R;

public abstract class RegionTabDirections {
  public static NavDirections actionRegionTabToOnBoardingRegion() {
    return new ActionOnlyNavDirections(R.id.action_region_tab_to_on_boarding_region);
  }

  public static NavDirections actionRegionTabToRegionPicker() {
    return new ActionOnlyNavDirections(R.id.action_region_tab_to_region_picker);
  }
}
