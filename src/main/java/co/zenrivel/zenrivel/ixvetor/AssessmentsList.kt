package co.zenrivel.zenrivel.ixvetor

/** Opens the assessments list. */
object AssessmentsList : IxveTorScreen
