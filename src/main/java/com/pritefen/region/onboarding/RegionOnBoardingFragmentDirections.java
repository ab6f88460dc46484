/*
 * Builds the navigation directions that leave the region onboarding screen. Two of them are plain
 * actions with no arguments. The login one is an anonymous NavDirections that packs three integer
 * resource ids into a fresh Bundle on each getArguments call.
 */
package com.pritefen.region.onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import be.pellatix.android.news.mobile7sur7.R;

/**
 * The actions of the region onboarding screen (on_boarding_region) in the main graph.
 */
public abstract class RegionOnBoardingFragmentDirections {
  public static NavDirections actionOnBoardingRegionToSelectRegions() {
    return new ActionOnlyNavDirections(R.id.action_on_boarding_region_to_select_regions);
  }

  public static NavDirections actionOnBoardingRegionToRegionTab() {
    return new ActionOnlyNavDirections(R.id.action_on_boarding_region_to_region_tab);
  }

  /** The login popup, with its description, icon and title resources. */
  public static NavDirections actionOnBoardingRegionToRegionLoginDialog(int description, int icon, int title) {
    // The values passed in are captured by the anonymous object, so later getArguments calls
    // return those same three values.
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_on_boarding_region_to_region_login_dialog;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        // The keys "description", "icon" and "title" must match the argument names the dialog's
        // destination declares, or it reads nothing under them.
        Bundle arguments = new Bundle();
        arguments.putInt("description", description);
        arguments.putInt("icon", icon);
        arguments.putInt("title", title);
        return arguments;
      }
    };
  }
}
