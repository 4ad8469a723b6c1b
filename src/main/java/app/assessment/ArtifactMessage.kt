package app.assessment

/** Where the assessment screen goes once the assessment is done. */
sealed class ArtifactMessage
