package qr

import com.skydoves.balloon.BalloonAnimation

/** Balloon's BalloonAnimation under its obfuscated name (OVERSHOOT). */
typealias o_2 = BalloonAnimation
