package co.zenrivel.zenrivel.signup

import co.zenrivel.zenrivel.utils.data.PageableDataRepository
import io.reactivex.rxjava3.functions.Function

/** Orders the items of [repository] by its sort comparator, when it has one. */
class ListMapper(val repository: PageableDataRepository<*>, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(items: Any): Any {
        val comparator = repository.sortComparator as Comparator<Any?>? ?: return items
        return (items as List<Any?>).sortedWith(comparator)
    }
}
