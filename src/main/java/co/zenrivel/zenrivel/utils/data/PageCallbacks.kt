package co.zenrivel.zenrivel.utils.data

import io.reactivex.rxjava3.subjects.CompletableSubject

/**
 * Where a paged loader's page requests report a page: [extra] is what the request was made with,
 * and [subject] completes once the page is handled.
 */
interface PageCallbacks {
    fun onPageLoaded(response: Any?, extra: Any?, subject: CompletableSubject)
}
