package co.zenrivel.zenrivel.repositories

import app.config.adapter.ConfigAdapter

/**
 * Maps a load failure to the error response the user repository's response managers emit
 * ([kind] 7).
 */
class ErrorMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = ConfigAdapter.toApiErrorResponse(value as Throwable)
}
