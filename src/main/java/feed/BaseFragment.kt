package feed

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base of the feed screens: a fragment shown from its content layout.
 */
abstract class BaseFragment(@LayoutRes contentLayout: Int) : Fragment(contentLayout)
