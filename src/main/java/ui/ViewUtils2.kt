package ui

/** The shared view helpers, under the name some callers use. */
typealias ViewUtils2 = views.ViewUtils2
