package b30

/** Koin's org.koin.core.component.KoinComponent under its obfuscated name. */
typealias a_2 = org.koin.core.component.KoinComponent
