package b40

/** Koin's org.koin.core.instance.FactoryInstanceFactory under its obfuscated name. */
typealias a_2<T> = org.koin.core.instance.FactoryInstanceFactory<T>
