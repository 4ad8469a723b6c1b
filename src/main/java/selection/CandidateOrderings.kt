package selection

import com.google.common.collect.Ordering

/** The orderings candidates are compared with. */
object CandidateOrderings {
    @JvmField
    val VALUE_ORDER: Ordering<Int> = Ordering.natural()
}
