package ui

/** The shared view helpers, under the name some callers use. */
typealias ViewUtils = views.ViewUtils2
