package d40

/** Koin's org.koin.core.module.Module under its obfuscated name. */
typealias a_2 = org.koin.core.module.Module

/** Module.indexPrimaryType under its obfuscated name. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun a_2.f(instanceFactory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(instanceFactory)

/** Module._createdAtStart (published for Koin's inline DSL) under its obfuscated name. */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun a_2.e(): Boolean = _createdAtStart

/** Module.prepareForCreationAtStart under its obfuscated name. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun a_2.i(instanceFactory: org.koin.core.instance.SingleInstanceFactory<*>) = prepareForCreationAtStart(instanceFactory)
