package listeners

/** Hears a tap on the complete footer: true for "complete", false for "continue". */
typealias OnCompleteClickListener = (Boolean) -> Unit
