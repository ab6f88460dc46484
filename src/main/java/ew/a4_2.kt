package ew

/** Sentry's io.sentry.SpanStatus under its obfuscated name. */
typealias a4_2 = io.sentry.SpanStatus
