package legal

/** Opens the terms of service. */
object TermsOfServiceAction : LegalAction
