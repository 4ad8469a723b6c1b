/*
 * Puts many unrelated orderings behind one Comparator, picked by the kind fixed at construction.
 * Each branch casts both arguments to its own type, so using a kind on other values throws
 * ClassCastException. Descending orders come from swapping the operands rather than negating a
 * result. Kind 23 builds on kinds 25 and 26 by creating fresh comparators for them, and any kind
 * outside 0 to 27 falls through to comparing weights.
 */
package assessments

import android.util.Size

import androidx.compose.foundation.lazy.layout.z_2
import androidx.compose.runtime.P_2
import androidx.compose.ui.node.C_2
import androidx.media3.common.Format

import app.dispatch3.i6_2
import app.dispatch3.x2_2

import co.zenrivel.zenrivel.models.Assessment

import com.appboy.models.cards.Card
import com.appboy.ui.AppboyFeedFragment
import com.google.common.collect.m0_2
import com.google.common.collect.o0_2

import entries.KeyedListEntry
import files.FileNaming
import login.LoginDismissed
import ordering.OrderedEntry
import ordering.TimedEntry
import ranking.RankedValue
import selection.CandidateOrderings
import selection.ComparableCandidate
import selection.IndexedCandidate
import selection.RankedCandidate
import selection.ScoredCandidate
import weighting.WeightedItem

import java.io.File
import java.util.Collections

class SortingComparator(val kind: Int) : Comparator<Any> {

    override fun compare(thisObject: Any, thatObject: Any): Int {
        return when (kind) {
            // Latest completedAt first; when the second argument's completedAt is null the pair
            // compares equal.
            SORT_BY_COMPLETED_AT -> {
                (thatObject as Assessment).completedAt?.compareTo(
                    (thisObject as Assessment).completedAt
                ) ?: 0
            }
            // Highest rank first.
            1 -> {
                (thatObject as RankedValue).rank.compareTo((thisObject as RankedValue).rank)
            }
            // Ascending by the wrapped item's position.
            2 -> {
                (thisObject as OrderedEntry).item.position
                    .compareTo((thatObject as OrderedEntry).item.position)
            }
            3 -> {
                (thisObject as TimedEntry).time.compareTo((thatObject as TimedEntry).time)
            }
            // Descending by secondRank, then ascending by firstKey and then by secondKey to break
            // ties.
            4 -> {
                val thisEntry = thisObject as LoginDismissed
                val thatEntry = thatObject as LoginDismissed
                var result = thatEntry.secondRank.compareTo(thisEntry.secondRank)
                if (result == 0) {
                    result = thisEntry.firstKey.compareTo(thatEntry.firstKey)
                    if (result == 0) {
                        result = thisEntry.secondKey.compareTo(thatEntry.secondKey)
                    }
                }
                result
            }
            // Unlike kind 4, every level is swapped, so firstRank, firstKey and secondKey are all
            // descending.
            5 -> {
                val thisEntry = thisObject as LoginDismissed
                val thatEntry = thatObject as LoginDismissed
                var result = thatEntry.firstRank.compareTo(thisEntry.firstRank)
                if (result == 0) {
                    result = thatEntry.firstKey.compareTo(thisEntry.firstKey)
                    if (result == 0) {
                        result = thatEntry.secondKey.compareTo(thisEntry.secondKey)
                    }
                }
                result
            }
            // Reverse lexicographic order of file names, so "b.log" comes before "a.log".
            6 -> {
                (thatObject as File).name.compareTo((thisObject as File).name)
            }
            // Only the first PREFIX_LENGTH characters count, so names that share that prefix
            // compare equal; a shorter name makes substring throw StringIndexOutOfBoundsException.
            7 -> {
                val prefixLength = FileNaming.PREFIX_LENGTH
                (thisObject as File).name.substring(0, prefixLength)
                    .compareTo((thatObject as File).name.substring(0, prefixLength))
            }
            // Orders by area, computed in Long so large sizes cannot overflow Int; 1920x1080
            // (2,073,600) against 1280x720 (921,600) gives signum 1.
            8 -> {
                val thisSize = thisObject as Size
                val thatSize = thatObject as Size
                java.lang.Long.signum(
                    thisSize.width.toLong() * thisSize.height - thatSize.width.toLong() * thatSize.height
                )
            }
            9 -> {
                (thisObject as androidx.camera.core.impl.c_2).a
                    .compareTo((thatObject as androidx.camera.core.impl.c_2).a)
            }
            10 -> {
                (thisObject as z_2).index.compareTo((thatObject as z_2).index)
            }
            11 -> {
                (thisObject as P_2).b.compareTo((thatObject as P_2).b)
            }
            12 -> {
                val thisNode = thisObject as C_2
                val thatNode = thatObject as C_2
                val thisValue = thisNode.I.p.F
                val thatValue = thatNode.I.p.F
                if (thisValue == thatValue) {
                    thisNode.v().compareTo(thatNode.v())
                } else {
                    thisValue.compareTo(thatValue)
                }
            }
            // With "2:3" against "10:1" the result is 2 - 10 = -8, so "2:3" comes first; a
            // non-numeric part before the colon throws NumberFormatException.
            13 -> {
                // Grid spans such as "2:3" are ordered by the number before the colon.
                (thisObject as String).split(":")[0].toInt() - (thatObject as String).split(":")[0].toInt()
            }
            14 -> {
                AppboyFeedFragment.A(thisObject as Card, thatObject as Card)
            }
            15 -> {
                i6_2.b(thisObject as x2_2, thatObject as x2_2)
            }
            16 -> {
                (thisObject as Double).compareTo(thatObject as Double)
            }
            // Most recently modified file first.
            17 -> {
                (thatObject as File).lastModified().compareTo((thisObject as File).lastModified())
            }
            18 -> {
                (thisObject as KeyedListEntry).key.compareTo((thatObject as KeyedListEntry).key)
            }
            // Highest bitrate first.
            19 -> {
                (thatObject as Format).bitrate - (thisObject as Format).bitrate
            }
            // -1 sorts before every other value and the rest ascend, so [5, -1, 3] becomes [-1, 3,
            // 5].
            20 -> {
                val value1 = thisObject as Int
                val value2 = thatObject as Int
                if (value1 == -1) {
                    if (value2 == -1) 0 else -1
                } else {
                    if (value2 == -1) +1 else value1 - value2
                }
            }
            // Only each list's first element is compared; an empty list throws
            // IndexOutOfBoundsException.
            21 -> {
                ((thisObject as List<*>)[0] as IndexedCandidate).index
                    .compareTo(((thatObject as List<*>)[0] as IndexedCandidate).index)
            }
            // Compares the natural maximum of each list via compareWith; Collections.max throws
            // NoSuchElementException on an empty list.
            22 -> {
                Collections.max(thisObject as List<ComparableCandidate>)
                    .compareWith(Collections.max(thatObject as List<ComparableCandidate>))
            }
            // The result is built from three inputs in turn: each list's maximum under kind 25
            // compared with compareBest, the two list sizes, and each list's maximum under kind 26
            // compared with kind 26.
            23 -> {
                val thisList = thisObject as List<ScoredCandidate>
                val thatList = thatObject as List<ScoredCandidate>
                val chain = m0_2.g(
                    ScoredCandidate.compareBest(
                        Collections.max(thisList, SortingComparator(25)),
                        Collections.max(thatList, SortingComparator(25))
                    )
                ).a(thisList.size, thatList.size)
                // Each list is scanned again under kind 26, so this maximum can be a different
                // candidate from the kind 25 one.
                val thisBest = Collections.max(thisList, SortingComparator(26))
                val thatBest = Collections.max(thatList, SortingComparator(26))
                chain.c(SortingComparator(26), thisBest, thatBest).f()
            }
            // Only each list's first element is compared, through RankedCandidate.compareWith.
            24 -> {
                ((thisObject as List<*>)[0] as RankedCandidate)
                    .compareWith((thatObject as List<*>)[0] as RankedCandidate)
            }
            25 -> {
                ScoredCandidate.compareBest(thisObject as ScoredCandidate, thatObject as ScoredCandidate)
            }
            // The ordering is chosen from the first argument alone: VALUE_ORDER when it is within
            // bounds and preferred, otherwise its reverse, and that one ordering is applied to the
            // primary and then the secondary values.
            26 -> {
                val thisCandidate = thisObject as ScoredCandidate
                val thatCandidate = thatObject as ScoredCandidate
                val ordering = if (thisCandidate.isWithinBounds && thisCandidate.isPreferred)
                    CandidateOrderings.VALUE_ORDER
                else
                    CandidateOrderings.VALUE_ORDER.reverse()
                o0_2.a
                    .c(ordering, thisCandidate.primaryValue, thatCandidate.primaryValue)
                    .c(ordering, thisCandidate.secondaryValue, thatCandidate.secondaryValue)
                    .f()
            }
            // Ascending by order, by subtraction.
            27 -> {
                (thisObject as WeightedItem).order - (thatObject as WeightedItem).order
            }
            else -> {
                (thisObject as WeightedItem).weight.compareTo((thatObject as WeightedItem).weight)
            }
        }
    }

    companion object {
        /**
         * The only named kind; AssessmentRepository's cache sorts with it.
         */
        const val SORT_BY_COMPLETED_AT = 0
    }
}
