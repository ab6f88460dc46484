package m30

import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/** Koin's org.koin.dsl.koinApplication under its obfuscated name. */
object b_2 {
    /** koinApplication { ... }: a Koin application of its own, not started in the global context. */
    fun a(appDeclaration: KoinApplication.() -> Unit): KoinApplication = koinApplication(appDeclaration)
}
