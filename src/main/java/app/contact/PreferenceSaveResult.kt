package app.contact

/** The save outcome, under the name the screen's handler reads it by. */
typealias PreferenceSaveResult = PreferenceAction
