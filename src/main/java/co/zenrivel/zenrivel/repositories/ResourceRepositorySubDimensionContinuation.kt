/*
 * Carries the suspended state of ResourceRepository.getSubDimensionResource: a resume stores its
 * result, sets label's sign bit, and calls that method again with 0, null and itself.
 */
package co.zenrivel.zenrivel.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResourceRepositorySubDimensionContinuation(
    private val repository: ResourceRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(p0: Any?): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return repository.getSubDimensionResource(0, null, this)
    }
}
