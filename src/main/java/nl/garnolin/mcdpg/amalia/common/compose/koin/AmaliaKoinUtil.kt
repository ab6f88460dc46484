/*
 * Composable lookup of a ViewModel of type T from the Amalia Koin root scope, stored in the given
 * ViewModelStoreOwner, which by default is the one provided to the composition. A navigation back
 * stack entry with arguments gets extras built from those arguments. Any other owner uses the
 * given extras.
 */
package nl.garnolin.mcdpg.amalia.common.compose.koin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Throws IllegalStateException when no owner is passed and none is provided to the composition.
 * Reified T is what allows T::class below.
 */
@Composable
@NonRestartableComposable
@OptIn(KoinInternalApi::class)
inline fun <reified T : ViewModel> getAmaliaViewModel(
    qualifier: Qualifier? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    extras: CreationExtras = r30.a_2.a(viewModelStoreOwner),
    noinline parameters: ParametersDefinition? = null,
): T {
    // The scope is fetched again on every call, so there is no cached copy to keep in sync.
    val scope = AmaliaKoinScopeProvider.get()

    // If the ViewModelStoreOwner is a NavBackStackEntry, build the CreationExtras from its arguments
    val bundle = (viewModelStoreOwner as? NavBackStackEntry)?.arguments
    // Caller-supplied extras are dropped here whenever the owner is a NavBackStackEntry with
    // non-null arguments. An entry with null arguments falls back to extras.
    val finalExtras = bundle?.let { t30.a_2.a(it, viewModelStoreOwner) } ?: extras

    // Resolve the ViewModel from the Amalia Koin root scope with the proper CreationExtras
    return s30.a_2.a(
        T::class,
        viewModelStoreOwner.viewModelStore,
        key,
        finalExtras,
        qualifier,
        scope,
        parameters,
    )
}
