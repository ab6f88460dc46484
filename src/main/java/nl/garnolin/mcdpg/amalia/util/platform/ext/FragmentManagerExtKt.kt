/*
 * Shows a fragment in a container under a tag. It reuses the fragment already registered under
 * that tag when there is one, and otherwise uses the given instance or the class with args. Each
 * call commits its transaction asynchronously with commit().
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

public fun FragmentManager.show(fragmentTag: String, containerViewId: Int, fragment: Fragment) {
    val transaction = beginTransaction()

    // When a fragment with this tag exists, the passed fragment is ignored and never added.
    findFragmentByTag(fragmentTag)
        ?.let {
            transaction
                .replace(containerViewId, it, fragmentTag)
        }
        ?: transaction.replace(
            containerViewId,
            fragment,
            fragmentTag
        )

    transaction.commit()
}

public fun <T : Fragment> FragmentManager.show(fragmentTag: String, containerViewId: Int, fragmentClass: Class<T>, args: Bundle) {
    val transaction = beginTransaction()

    findFragmentByTag(fragmentTag)
        ?.let {
            transaction
                .replace(containerViewId, it, fragmentTag)
        }
        ?: transaction.replace(
            containerViewId,
            fragmentClass,
            args,
            fragmentTag
        )

    transaction.commit()
}
