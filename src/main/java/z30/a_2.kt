package z30

/** Koin's org.koin.core.definition.BeanDefinition under its obfuscated name. */
typealias a_2<T> = org.koin.core.definition.BeanDefinition<T>
