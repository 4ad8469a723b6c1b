/*
 * Collects every page of a paged source into one list, in page order. It fetches page 1 first,
 * then pages 2 up to the total page count.
 */
package co.zenrivel.zenrivel.response

import co.zenrivel.zenrivel.utils.data.PageableResponse

class CoroutinePageAggregator {

    suspend fun <T> aggregate(loadFunc: suspend (page: Int) -> PageableResponse<T>): List<T> {
        var totalPages = 0
        val aggregatedData = mutableListOf<T>()

        suspend fun loadNext(page: Int) {
            val response = loadFunc(page)

            aggregatedData.addAll(response.data)
            totalPages = response.meta.totalPages
        }

        var page = 1
        loadNext(page++)

        // totalPages is reread after each page. With a total of 3, pages 1, 2 and 3 load; with 0
        // or 1, only page 1 loads. An exception from loadFunc ends the call.
        while (page <= totalPages) {
            loadNext(page++)
        }

        return aggregatedData
    }
}
