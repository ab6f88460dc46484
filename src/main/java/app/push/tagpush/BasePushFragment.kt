package app.push.tagpush

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * The base of the push settings' fragments that show a layout: the channels list and the tag-push
 * detail (the fragment component injects nothing into them).
 */
abstract class BasePushFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
