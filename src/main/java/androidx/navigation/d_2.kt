package androidx.navigation

/** Obfuscated name of androidx.navigation.NavController. */
typealias d_2 = NavController
