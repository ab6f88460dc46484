package g40

/** Koin's org.koin.core.qualifier.StringQualifier under another obfuscated name. */
typealias c_2 = org.koin.core.qualifier.StringQualifier
