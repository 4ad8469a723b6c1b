package com.google.android.gms.internal.mlkit_vision_common

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date

/** The app's date and duration helpers. */
object g3_2 {
    /** Milliseconds as seconds. */
    @JvmStatic
    fun f(millis: Long): Double = millis / 1000.0

    /** The date in the device's time zone. */
    @JvmStatic
    fun g(date: Date): LocalDate = h(date).toLocalDate()

    /** The date and time in the device's time zone. */
    @JvmStatic
    fun h(date: Date): LocalDateTime = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())

    /** The date as the device's locale writes it in medium form. */
    @JvmStatic
    fun e(date: LocalDate): String = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
}
