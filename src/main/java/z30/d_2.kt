package z30

/** Koin's org.koin.core.definition.Kind under its obfuscated name. */
typealias d_2 = org.koin.core.definition.Kind
