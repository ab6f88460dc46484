package onboarding2

import android.content.Context
import androidx.fragment.app.Fragment
import com.pritefen.region.onboarding.RegionOnBoardingFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import welcome.WelcomeInjector

/**
 * Base of the onboarding screens. As Hilt's generated base does for an entry point, the first
 * attach fills the screen's fields from the activity's fragment component.
 */
abstract class OnBoardingFragment : Fragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as WelcomeInjector)
                .injectRegionOnBoardingFragment(this as RegionOnBoardingFragment)
        }
    }
}
