package mylist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pritefen.readlater.MyListFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * My list's Hilt base, as the generated one does: the first attach fills the screen's fields from
 * the activity's fragment component, and its view models come from Hilt's factory.
 */
abstract class ReadLaterBaseFragment(layout: Int) : Fragment(layout), GeneratedComponentManager<Any> {
    private var injected = false
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as MyListInjector).injectMyListFragment(this as MyListFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = uv.a_2.b(this, super.defaultViewModelProviderFactory)
}
