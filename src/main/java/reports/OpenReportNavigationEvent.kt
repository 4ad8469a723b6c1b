/*
 * Carries the report URL that an assessment click asks to open.
 */
package reports

data class OpenReportNavigationEvent(val reportUrl: String)
