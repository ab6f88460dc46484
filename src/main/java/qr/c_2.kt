package qr

import com.skydoves.balloon.ArrowPositionRules

/** Balloon's ArrowPositionRules under its obfuscated name (ALIGN_ANCHOR points the arrow at the anchor). */
typealias c_2 = ArrowPositionRules
