package app.assessment

/** Leaves the assessment screen without a follow-up path. */
object InkSessionRepositoryImpl : ArtifactMessage()
