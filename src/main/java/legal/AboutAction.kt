package legal

/** Opens the about screen. */
object AboutAction : LegalAction
