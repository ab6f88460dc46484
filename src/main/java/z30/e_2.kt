package z30

/** Koin's org.koin.core.definition.KoinDefinition under its obfuscated name. */
typealias e_2<R> = org.koin.core.definition.KoinDefinition<R>
