package paging

import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import io.reactivex.rxjava3.functions.Function

/** Passes the stored rows of [loader] on as its items. */
class PageItemsMapper(val loader: PageableDataLoader<*>, val kind: Int) : Function<Any, Any> {
    override fun apply(rows: Any): Any = rows
}
