package h40

import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry

/** Koin's org.koin.core.registry.ScopeRegistry under its obfuscated name: its companion [e]. */
class c_2 private constructor() {

    /** ScopeRegistry's companion: [a] is its root scope qualifier. */
    class a_2 internal constructor() {
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun a(): StringQualifier = ScopeRegistry.rootScopeQualifier
    }

    companion object {
        val e: a_2 = a_2()
    }
}
