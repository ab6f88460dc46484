package o30

import org.koin.mp.KoinPlatformTools

/** Koin's org.koin.mp.KoinPlatformTools under its obfuscated name. */
object b_2 {
    val a: b_2
        get() = this

    /** defaultLazyMode() */
    fun a(): LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode()
}
