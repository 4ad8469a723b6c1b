package legal

/** What the legal settings screen was asked to open. */
sealed interface LegalAction
