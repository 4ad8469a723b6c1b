package org.slf4j.helpers

/** The diagnostic-context adapter a [co.zenrivel.zenrivel.utils.data.TypedDelegate] of kind 12 starts with. */
class a_2
