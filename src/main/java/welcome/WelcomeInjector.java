package welcome;

import com.pritefen.region.onboarding.RegionOnBoardingFragment;

/**
 * The fragment component's injector for the region onboarding screen, as ScreenComponent lists it:
 * it fills RegionOnBoardingFragment's authentication service.
 */
public interface WelcomeInjector {
    void injectRegionOnBoardingFragment(RegionOnBoardingFragment regionOnBoardingFragment);
}
