package genericwebview

/** What the generic web view screen is told to do (e.g. close). */
interface GenericWebViewEvent

/** Closes the web view screen. */
object CloseEvent : GenericWebViewEvent
