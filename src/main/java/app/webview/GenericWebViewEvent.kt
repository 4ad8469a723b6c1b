package app.webview

/** Events of the generic web view screen, under the name some callers use. */
typealias GenericWebViewEvent = genericwebview.GenericWebViewEvent
