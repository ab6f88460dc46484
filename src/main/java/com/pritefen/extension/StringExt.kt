package com.pritefen.extension

import java.security.MessageDigest

/** The build's feature switches come in as the strings "enabled" or "disabled". */
fun String.isEnabled(): Boolean = this == "enabled"

/** The build's environment comes in as a string; "production" marks the store build. */
fun String.isProduction(): Boolean = this == "production"

/** Reads a feature switch given as a string, as String.isEnabled does. */
@JvmName("isFlagEnabled")
fun isEnabled(flag: String): Boolean = flag.isEnabled()

/** The string's MD5 as 32 lowercase hex digits (of its UTF-8 bytes). */
fun String.md5(): String = MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
