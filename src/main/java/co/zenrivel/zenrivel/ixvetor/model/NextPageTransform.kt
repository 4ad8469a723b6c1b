package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.utils.data.PageableDataRepository

/** Adds a newly loaded page after the items [repository] already holds. */
class NextPageTransform(val repository: PageableDataRepository<*>, val kind: Int) : (List<Any?>) -> List<Any?> {
    override fun invoke(page: List<Any?>): List<Any?> = repository.currentItems() + page
}
