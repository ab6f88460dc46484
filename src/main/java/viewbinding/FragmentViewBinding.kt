package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import app.util.viewBinding as layoutViewBinding
import layoutbinding.LayoutBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment's view binding under the name that the web view fragment imports: the app's own
 * delegate (app.util.viewBinding), bound again when the fragment has a new view.
 */
fun <T : LayoutBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    layoutViewBinding(bind)
