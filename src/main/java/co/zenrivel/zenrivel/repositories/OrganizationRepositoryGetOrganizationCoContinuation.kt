/*
 * Carries the suspended state of OrganizationRepository.getOrganizationCo: each resume stores its
 * result, sets label's sign bit without losing the lower bits, and calls getOrganizationCo again
 * with null and itself.
 */
package co.zenrivel.zenrivel.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class OrganizationRepositoryGetOrganizationCoContinuation(
    private val repository: OrganizationRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(p0: Any?): Any? {
        result = p0
        label = label or Int.MIN_VALUE
        return repository.getOrganizationCo(null, this)
    }
}
