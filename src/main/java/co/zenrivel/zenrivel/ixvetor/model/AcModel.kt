package co.zenrivel.zenrivel.ixvetor.model

import io.reactivex.rxjava3.core.Observable

/** One list of conversation messages, as [updates]. */
class AcModel(@JvmField val updates: Observable<List<*>>)
