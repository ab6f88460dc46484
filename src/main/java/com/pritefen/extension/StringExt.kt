package com.pritefen.extension

/** The build's feature switches come in as the strings "enabled" or "disabled". */
fun String.isEnabled(): Boolean = this == "enabled"

/** The build's environment comes in as a string; "production" marks the store build. */
fun String.isProduction(): Boolean = this == "production"
