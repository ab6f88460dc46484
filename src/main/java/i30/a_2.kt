package i30

import org.koin.core.qualifier.named

/** Koin's org.koin.core.qualifier.Qualifier under its obfuscated name. */
typealias a_2 = org.koin.core.qualifier.Qualifier

/** Koin's org.koin.core.qualifier.StringQualifier under its obfuscated name. */
typealias c_2 = org.koin.core.qualifier.StringQualifier

/** Koin's qualifier functions (QualifierKt) under their obfuscated name. */
object b_2 {
    /** named(name) */
    fun b(name: String): c_2 = named(name)
}
