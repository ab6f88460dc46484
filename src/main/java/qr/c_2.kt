package qr

/** Balloon's com.skydoves.balloon.ArrowPositionRules under its obfuscated name. */
typealias c_2 = com.skydoves.balloon.ArrowPositionRules
