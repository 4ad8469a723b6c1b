package co.zenrivel.zenrivel.ixvetor.model

/** The model callbacks, under the name some callers use. */
typealias ModelSwitchCallback = SwitchCallback
