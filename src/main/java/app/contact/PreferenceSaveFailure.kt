package app.contact

/** The save failed; the screen asks the member to try again. */
object PreferenceSaveFailure : PreferenceAction()
