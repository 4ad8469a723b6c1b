package functions

import io.reactivex.rxjava3.core.Single

/**
 * A page source that captures nothing: [index] only tells the loaders apart, and every page it
 * gives is empty.
 */
class IndexedFunction(val index: Int) : (Int) -> Single<Any> {
    override fun invoke(page: Int): Single<Any> = Single.just(emptyList<Any>())
}
