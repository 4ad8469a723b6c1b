package org.joda.time.format

/**
 * The ISO 8601 date-time formatter the API uses (yyyy-MM-dd'T'HH:mm:ss.SSSZZ), for parsing and
 * printing alike.
 */
object u_2 {
    @JvmField
    val E: DateTimeFormatter = ISODateTimeFormat.dateTime()
}
