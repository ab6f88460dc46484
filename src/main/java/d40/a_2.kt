package d40

/** Koin's org.koin.core.module.Module under its obfuscated name. */
typealias a_2 = org.koin.core.module.Module
