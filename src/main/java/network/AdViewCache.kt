package network

import android.view.View

/** Views kept by a key (such as the hash of what they show), so that a list can show them again without rebuilding them. */
class AdViewCache {
    private val views = HashMap<Int, View>()

    fun getView(key: Int): View? = views[key]

    fun putView(key: Int, view: View) {
        views[key] = view
    }
}
