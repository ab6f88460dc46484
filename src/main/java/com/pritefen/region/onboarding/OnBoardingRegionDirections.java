package com.pritefen.region.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import be.pellatix.android.news.mobile7sur7.R;

/**
 * The actions of the region onboarding screen (on_boarding_region) in the main graph.
 */
public abstract class OnBoardingRegionDirections {
  public static NavDirections actionOnBoardingRegionToSelectRegions() {
    return new ActionOnlyNavDirections(R.id.action_on_boarding_region_to_select_regions);
  }
}
