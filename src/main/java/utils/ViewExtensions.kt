package utils

/** The shared view helpers, under the name the insights list uses. */
typealias ViewExtensions = views.ViewUtils2
