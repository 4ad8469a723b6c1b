package co.zenrivel.zenrivel.insights

/** Asks the mindsets and outcomes screen to go back. */
object ViewMindsetOutcomes : InsightsEvent
