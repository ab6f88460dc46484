package a30

/** Koin's org.koin.core.Koin under its obfuscated name. */
typealias a_2 = org.koin.core.Koin

/** Koin's org.koin.core.KoinApplication under its obfuscated name. */
typealias b_2 = org.koin.core.KoinApplication
