package webviewbase

import android.content.Context
import com.pritefen.mijnomgeving.MijnOmgevingFragment
import com.pritefen.webview.WebviewFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The account page's Hilt base, as the generated one does: the web view screen whose first attach
 * fills the page's fields from the activity's fragment component.
 */
abstract class BaseWebviewFragment : WebviewFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as MijnOmgevingInjector).injectMijnOmgevingFragment(this as MijnOmgevingFragment)
        }
    }
}

/** The fragment component's injector for the account page (injectMijnOmgevingFragment of the generated component). */
interface MijnOmgevingInjector {
    fun injectMijnOmgevingFragment(mijnOmgevingFragment: MijnOmgevingFragment)
}
