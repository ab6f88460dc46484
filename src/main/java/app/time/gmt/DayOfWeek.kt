package app.time.gmt

import io.ktor.util.date.Month as KtorMonth
import io.ktor.util.date.WeekDay

/** Ktor's day of week (MONDAY has index 0). */
typealias DayOfWeek = WeekDay

/** Ktor's month (JANUARY has index 0). */
typealias Month = KtorMonth

fun WeekDay.Companion.fromIndex(index: Int): WeekDay = WeekDay.from(index)

fun KtorMonth.Companion.fromIndex(index: Int): KtorMonth = KtorMonth.from(index)
