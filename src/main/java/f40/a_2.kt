package f40

/** Koin's org.koin.core.parameter.ParametersHolder under its obfuscated name. */
typealias a_2 = org.koin.core.parameter.ParametersHolder
