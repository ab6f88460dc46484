package b40

/** Koin's org.koin.core.instance.SingleInstanceFactory under its obfuscated name. */
typealias d_2<T> = org.koin.core.instance.SingleInstanceFactory<T>
