package i40

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Scope.get(clazz, qualifier, parameters) under its obfuscated name. */
fun Scope.b(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any =
    get<Any>(clazz, qualifier, parameters)
