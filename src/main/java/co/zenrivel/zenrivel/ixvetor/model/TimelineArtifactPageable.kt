/*
 * Builds a paged loader for one timeline section and turns it into display lists. The pager passes
 * `this` to its fetch, queries and switch callback. dataObservable runs dataFlow past
 * CoachingPageableHandler mode 1 for inbox tracking, combines it with stateFlow through mode 0,
 * and applies TIMELINE_FILTER. feedAnalyticsHelper is shared state read by that handler.
 */
package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.ixvetor.IxveTorInboxTracker
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository.Section
import co.zenrivel.zenrivel.network.apis.IxveTorApi
import co.zenrivel.zenrivel.repositories.persistence.TimelineArtifactDao
import co.zenrivel.zenrivel.utils.ErrorLogger
import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import functions.IndexedFunction
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.util.ErrorMode
import app.contact.LambdaDispatcher

/**
 * Constructor properties are assigned before the body initializers run, so collaborators that
 * receive `this` can read them. Fields declared further down are not yet set at that point.
 */
class TimelineArtifactPageable(
    val pageSize: Int,
    val sectionIndex: Int,
    val section: Section,
    val ixveTorApi: IxveTorApi,
    val timelineArtifactDao: TimelineArtifactDao
) {
    /**
     * Comes from one Lazy, so every instance shares the same tracker and initialLoadFlag. Only the
     * first inbox list across all instances reports initialLoad as true.
     */
    val feedAnalyticsHelper: IxveTorInboxTracker = IxveTorInboxTracker.lazyInstance.value

    /**
     * The casts are unchecked. pager must precede dataObservable, because dataObservable reads
     * pager's flows during initialization.
     */
    @Suppress("UNCHECKED_CAST")
    val pager = PageableDataLoader<Any>(
        LambdaDispatcher(15, this, ErrorLogger()) as (Int) -> Single<Any>,
        SectionArtifactsQuery(this, 0) as () -> Flowable<Any>,
        SwitchCallback(this, 1),
        SectionArtifactsQuery(this, 1),
        io.reactivex.rxjava3.schedulers.Schedulers.io(),
        IndexedFunction(23)
    )

    // Combines the page data (preceded by an empty list) with the loader status.
    val dataObservable = io.reactivex.rxjava3.internal.operators.observable.p(
        io.reactivex.rxjava3.internal.operators.observable.j_2(
            io.reactivex.rxjava3.core.o_2.b(
                io.reactivex.rxjava3.internal.operators.observable.f_2(
                    io.reactivex.rxjava3.internal.operators.observable.g_2(
                        arrayOf<io.reactivex.rxjava3.core.ObservableSource<*>>(
                            io.reactivex.rxjava3.core.o_2.g(emptyList<Any>()),
                            io.reactivex.rxjava3.internal.operators.observable.p(
                                pager.dataFlow, CoachingPageableHandler(this, 1), 2
                            )
                        ),
                        1
                    ),
                    io.reactivex.rxjava3.internal.functions.Functions.identity<Any>(),
                    ErrorMode.BOUNDARY
                ),
                pager.stateFlow,
                CoachingPageableHandler(this, 0) as io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>
            ),
            0
        ),
        ContentLoadedPredicate.TIMELINE_FILTER,
        3
    )
}
