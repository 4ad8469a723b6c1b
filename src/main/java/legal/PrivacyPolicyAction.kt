package legal

/** Opens the privacy policy. */
object PrivacyPolicyAction : LegalAction
