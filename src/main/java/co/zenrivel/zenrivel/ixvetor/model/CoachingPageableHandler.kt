/*
 * Maps pager status onto display lists for both pageable types and reports empty inbox loads. mode
 * selects the owner type: 0 casts owner to TimelineArtifactPageable, and any other value casts it
 * to ArtifactPageable. A mismatch throws ClassCastException. accept is used only with a
 * TimelineArtifactPageable owner.
 */
package co.zenrivel.zenrivel.ixvetor.model

import analytics.AnalyticsTracking
import co.zenrivel.zenrivel.ixvetor.IxveTorRepository.Section
import co.zenrivel.zenrivel.analytics.events.InboxZero
import co.zenrivel.zenrivel.utils.data.PageableDataStatus
import com.google.android.gms.internal.mlkit_vision_common.N2_2
import ga.g_2
import io.reactivex.rxjava3.functions.BiFunction
import logging.Logs
import app.entity.ArtifactErrorState
import app.entity.ArtifactLoadingState

class CoachingPageableHandler(val owner: Any, val mode: Int) : g_2<List<*>>, BiFunction<List<*>, PageableDataStatus, List<*>> {

    /**
     * Runs only for the INBOX section and tracks InboxZero only when the received list is empty.
     */
    override fun accept(t: List<*>) {
        val pageable = owner as TimelineArtifactPageable
        val f = pageable.feedAnalyticsHelper
        if (pageable.section == Section.INBOX) {
            // getAndSet returns false only on the first call, so initialLoad is true once. The
            // flag is set even when that first list is not empty.
            val initialLoad = !f.initialLoadFlag.getAndSet(true)
            if (t.isEmpty()) {
                AnalyticsTracking.track(f.analytics, InboxZero(initialLoad))
            }
        }
    }

    // Turns the loaded items and the loader status (by ordinal) into the list that is shown.
    override fun apply(list: List<*>, updateCmd: PageableDataStatus): List<*> =
        if (mode == 0) {
            // Ordinals are positional, so reordering the status enum changes which branch runs.
            // Ordinal 0 replaces everything with a loading item that has no action.
            when (updateCmd.state.ordinal) {
                0 -> N2_2.d(ArtifactLoadingState(null))
                1 -> {
                    val pageable = owner as TimelineArtifactPageable
                    list + listOf(ArtifactLoadingState(pageable.pager::loadMore))
                }
                // A loading item is prepended only while pages remain. With currentPage 3 and
                // lastPage 5 it is added. With currentPage 6 and lastPage 5 the list passes
                // through unchanged.
                2 -> {
                    val pager = (owner as TimelineArtifactPageable).pager
                    (if (pager.currentPage <= pager.lastPage) N2_2.d(ArtifactLoadingState(pager::loadMore)) else emptyList<Any>()) + list
                }
                // An initial failure discards the loaded list and shows a single error item whose
                // action is reload.
                3 -> {
                    val pageable = owner as TimelineArtifactPageable
                    val logger = Logs.tree
                    logger.tag("TimelineArtifactPageable")
                    logger.error(updateCmd.error, "LOADING_INITIAL_ERROR")
                    N2_2.d(ArtifactErrorState(true, pageable.pager::reload))
                }
                // A later-page failure keeps the list and appends an error item whose action is
                // retry.
                4 -> {
                    val pageable = owner as TimelineArtifactPageable
                    val logger = Logs.tree
                    logger.tag("TimelineArtifactPageable")
                    logger.error(updateCmd.error, "LOADING_MORE_ERROR")
                    list + listOf(ArtifactErrorState(false, pageable.pager::retry))
                }
                else -> {
                    // The cast still runs first, so a wrong owner throws ClassCastException before
                    // this branch throws.
                    owner as TimelineArtifactPageable
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            // Mirrors the branches above with ArtifactPageable and its own log tag.
            when (updateCmd.state.ordinal) {
                0 -> N2_2.d(ArtifactLoadingState(null))
                1 -> {
                    val pageable = owner as ArtifactPageable
                    list + listOf(ArtifactLoadingState(pageable.pager::loadMore))
                }
                2 -> {
                    val pager = (owner as ArtifactPageable).pager
                    (if (pager.currentPage <= pager.lastPage) N2_2.d(ArtifactLoadingState(pager::loadMore)) else emptyList<Any>()) + list
                }
                3 -> {
                    val pageable = owner as ArtifactPageable
                    val logger = Logs.tree
                    logger.tag("ArtifactPageable")
                    logger.error(updateCmd.error, "LOADING_INITIAL_ERROR")
                    N2_2.d(ArtifactErrorState(true, pageable.pager::reload))
                }
                4 -> {
                    val pageable = owner as ArtifactPageable
                    val logger = Logs.tree
                    logger.tag("ArtifactPageable")
                    logger.error(updateCmd.error, "LOADING_MORE_ERROR")
                    list + listOf(ArtifactErrorState(false, pageable.pager::retry))
                }
                else -> {
                    owner as ArtifactPageable
                    throw NoWhenBranchMatchedException()
                }
            }
        }
}
