/*
 * Resolves a ViewModel of the given class from a ViewModelStore through Koin's resolveViewModel.
 * Every argument is passed through unchanged.
 */
package s30

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** koin-android's resolveViewModel(...) under its obfuscated name. */
object a_2 {
    /**
     * Needs the KoinInternalApi opt-in to compile. Key, qualifier and parameters may be null; the
     * class, store, extras and scope are required.
     */
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> a(
        vmClass: KClass<T>,
        viewModelStore: ViewModelStore,
        key: String?,
        extras: CreationExtras,
        qualifier: Qualifier?,
        scope: Scope,
        parameters: ParametersDefinition?,
    ): T = resolveViewModel(vmClass, viewModelStore, key, extras, qualifier, scope, parameters)
}
