package qr

/** Balloon's com.skydoves.balloon.BalloonAnimation under its obfuscated name. */
typealias o_2 = com.skydoves.balloon.BalloonAnimation
