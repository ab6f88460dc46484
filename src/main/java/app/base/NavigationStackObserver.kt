/*
 * A lifecycle observer whose onCreate passes this instance to c, and whose onDestroy passes it to
 * d, on the object returned by a_2.b.a(), so the two calls bracket the owner's lifetime.
 */
package app.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import be.pellatix.android.news.mobile7sur7.R
import f20.a_2
import f20.b_2

/**
 * Registers itself with [a_2] when its lifecycle owner is created and unregisters
 * when it is destroyed.
 */
class NavigationStackObserver internal constructor(
    private val onStackExhaustedAction: () -> Unit,
    private val navController: NavController
) : b_2, DefaultLifecycleObserver {

    private val topLevelIds = hashSetOf(
        R.id.menu_video,
        R.id.menu_fun,
        R.id.podcast_screen,
        R.id.super_menu_video
    )

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        a_2.b.a().c(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pairs with the call in onCreate and passes the same instance.
        a_2.b.a().d(this)
    }
}
