package views

/** The shared view helpers, under the name some callers use. */
typealias ViewUtils = ViewUtils2
