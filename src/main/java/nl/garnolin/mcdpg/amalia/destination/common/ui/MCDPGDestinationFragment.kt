/*
 * Base fragment that must live in an activity implementing MCDPGDestinationHost. The check runs at
 * attach, so a wrong host fails early, and onFinish forwards to the host.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalStateException

open class MCDPGDestinationFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireDestinationHost()
    }

    fun onFinish() {
        requireDestinationHost().onDestinationFinish()
    }

    private fun requireDestinationHost(): MCDPGDestinationHost {
        val illegalStateMessage =
            "${this::class.simpleName} must be hosted in an Activity that implements ${MCDPGDestinationHost::class.simpleName}"

        // Throws when the activity is null (not attached) or does not implement the host.
        return activity as? MCDPGDestinationHost ?: throw AmaliaIllegalStateException(illegalStateMessage)
    }
}
