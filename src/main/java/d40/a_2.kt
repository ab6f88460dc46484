package d40

import org.koin.core.module.Module

/** Module.indexPrimaryType under its obfuscated name. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Module.f(instanceFactory: org.koin.core.instance.InstanceFactory<*>) = indexPrimaryType(instanceFactory)

/** Module._createdAtStart (published for Koin's inline DSL) under its obfuscated name. */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
fun Module.e(): Boolean = _createdAtStart

/** Module.prepareForCreationAtStart under its obfuscated name. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun Module.i(instanceFactory: org.koin.core.instance.SingleInstanceFactory<*>) = prepareForCreationAtStart(instanceFactory)
