package co.zenrivel.zenrivel.assessments.micro

/** Event asking the micro-assessment sheet to close. */
object ArrayOptions
