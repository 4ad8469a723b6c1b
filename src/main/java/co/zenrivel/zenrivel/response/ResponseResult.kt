package co.zenrivel.zenrivel.response

/** The outcome of a request: [ResponseSuccess] carries its value. */
sealed interface ResponseResult<out T>

/** A request that succeeded with [value]. */
class ResponseSuccess<out T>(@JvmField val value: T?) : ResponseResult<T>
