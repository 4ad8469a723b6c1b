/*
 * Builds a paged loader for the artifacts of one conversation section and turns it into one stream
 * of display lists. The pager is built from a page fetch that takes an Int, a local Flowable
 * query, a SwitchCallback and a second query on the io scheduler. dataObservable combines the
 * pager's dataFlow and stateFlow through CoachingPageableHandler in mode 2 and applies
 * ARTIFACT_FILTER. The handler calls back into pager's loadMore, reload and retry, so these two
 * members depend on each other.
 */
package co.zenrivel.zenrivel.ixvetor.model

import co.zenrivel.zenrivel.ixvetor.IxveTorRepository.Section
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.User
import co.zenrivel.zenrivel.network.apis.IxveTorApi
import co.zenrivel.zenrivel.repositories.persistence.ArtifactDao
import co.zenrivel.zenrivel.utils.data.PageableDataLoader
import app.coaching.messages.CoachingActionLambda
import functions.IndexedFunction
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.util.ErrorMode

/**
 * The constructor arguments are plain parameters, not properties, so only the collaborators built
 * in the initializers below keep them.
 */
class ArtifactPageable(
    ixveTorConversation: IxveTorConversation,
    section: Section,
    user: User,
    ixveTorApi: IxveTorApi,
    ixveTorArtifactDao: ArtifactDao
) {
    /**
     * The casts are unchecked, so a collaborator of the wrong shape fails only when it is invoked.
     * pager must stay declared above dataObservable, because initializers run in order and
     * dataObservable reads pager.dataFlow and pager.stateFlow.
     */
    @Suppress("UNCHECKED_CAST")
    val pager = PageableDataLoader<Any>(
        CoachingActionLambda(ixveTorApi, ixveTorConversation, section, user, 1) as (Int) -> Single<Any>,
        ConversationArtifactQuery(ixveTorArtifactDao, ixveTorConversation, section, 0) as () -> Flowable<Any>,
        SwitchCallback(ixveTorArtifactDao, 0),
        ConversationArtifactQuery(ixveTorArtifactDao, ixveTorConversation, section, 1),
        io.reactivex.rxjava3.schedulers.Schedulers.io(),
        IndexedFunction(22)
    )

    // Combines the page data (preceded by an empty list) with the loader status.
    val dataObservable = io.reactivex.rxjava3.internal.operators.observable.p(
        io.reactivex.rxjava3.internal.operators.observable.j_2(
            io.reactivex.rxjava3.core.o_2.b(
                io.reactivex.rxjava3.internal.operators.observable.f_2(
                    io.reactivex.rxjava3.internal.operators.observable.g_2(
                        arrayOf<io.reactivex.rxjava3.core.ObservableSource<*>>(
                            io.reactivex.rxjava3.core.o_2.g(emptyList<Any>()),
                            pager.dataFlow
                        ),
                        1
                    ),
                    io.reactivex.rxjava3.internal.functions.Functions.identity<Any>(),
                    ErrorMode.BOUNDARY
                ),
                pager.stateFlow,
                CoachingPageableHandler(this, 2) as io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>
            ),
            0
        ),
        ContentLoadedPredicate.ARTIFACT_FILTER,
        3
    )
}
