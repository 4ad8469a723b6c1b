/*
 * Implements one Comparator whose ordering is chosen by sortKind, so a single class can sort many
 * unrelated element types. compare casts both arguments to the type that sortKind expects and
 * takes a key from each, usually comparing the keys with compareValues, which ranks null below any
 * value. An argument of the wrong type throws ClassCastException, so sortKind and the element type
 * must match. Several kinds swap o1 and o2 to sort in descending order.
 */
package app.ui.sort

import android.view.View
import androidx.compose.animation.T_2
import androidx.core.view.ViewCompat
import co.zenrivel.zenrivel.coaching.messages.ChatListItem
import co.zenrivel.zenrivel.models.IxveTorConversation
import co.zenrivel.zenrivel.models.GroupCoachingCohort
import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.shared.viewmodels.UserSummary
import app.models.LighthouseConversationInfo
import app.models.ProductPriceKmp
import androidx.room.util.a
import de.skuzzle.semantic.Version
import entries.SortableEntry
import indexing.IndexedEntry
import j3.Who5Score
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.lang.reflect.Method

/**
 * Comparator to sort various elements easier
 */
class SortComparator(private val sortKind: Int) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any, o2: Any): Int {

        return when (sortKind) {

            0 -> (o1 as ByteArray).size - (o2 as ByteArray).size

            1 -> {
                o1 as T_2
                // this item type has no usable sort key
                throw NullPointerException()
            }

            2 -> {
                val z1 = ViewCompat.getZ(o1 as View)
                val z2 = ViewCompat.getZ(o2 as View)
                // higher elevation first
                if (z1 > z2) -1 else if (z1 < z2) 1 else 0
            }

            // Ascending by Int key with null keys first; kinds 3 and 4 give the same order.
            3 -> compareValues(
                (o1 as Map.Entry<*, *>).key as Int?,
                (o2 as Map.Entry<*, *>).key as Int?
            )

            4 -> compareValues(
                (o1 as Map.Entry<*, *>).key as Int?,
                (o2 as Map.Entry<*, *>).key as Int?
            )

            5 -> {
                val a = (o1 as androidx.room.util.c_2).a
                val b = (o2 as androidx.room.util.c_2).a
                compareValues(a, b)
            }


            6 -> {
                val a = (o1 as androidx.room.util.e_2).a
                val b = (o2 as androidx.room.util.e_2).a
                compareValues(a, b)
            }


            // The arguments are swapped, so the latest lastCoachMessageAt comes first and null
            // values come last.
            7 -> compareValues(
                (o2 as IxveTorConversation).lastCoachMessageAt,
                (o1 as IxveTorConversation).lastCoachMessageAt
            )

            8 -> compareValues(
                (o1 as ChatListItem).type.typeInt,
                (o2 as ChatListItem).type.typeInt
            )

            9 -> {
                // Only the time of day counts, so a 9:00 start on a later day sorts before a 14:00
                // start on an earlier day.
                val time1 = DateTime((o1 as GroupCoachingCohort).firstSessionStartTime).toLocalTime()
                val time2 = DateTime((o2 as GroupCoachingCohort).firstSessionStartTime).toLocalTime()
                compareValues(time1, time2)
            }

            10 -> compareValues(
                (o1 as GroupCoachingCohort).firstSessionStartTime,
                (o2 as GroupCoachingCohort).firstSessionStartTime
            )

            11 -> {
                // Each string is parsed as a month name and a year, with o2 parsed first, so later
                // months sort first; a string that does not match the pattern makes parse throw.
                val date1 =
                    LocalDate.parse(o2 as String, DateTimeFormat.forPattern("MMMMM yyyy")).toDate()
                val date2 =
                    LocalDate.parse(o1 as String, DateTimeFormat.forPattern("MMMMM yyyy")).toDate()
                compareValues(date1, date2)
            }

            12 -> compareValues(
                (o1 as Who5Score).submittedAt,
                (o2 as Who5Score).submittedAt
            )


            13 -> compareValues(
                (o1 as GrowthFocusArea).id,
                (o2 as GrowthFocusArea).id

            )

            // false ranks below true and the arguments are swapped, so items with a null timestamp
            // come first; all other items compare equal and keep their order in a stable sort.
            14 -> compareValues(
                (o2 as UserSummary).timestamp == null,
                (o1 as UserSummary).timestamp == null
            )

            // The same rule applies to createdAt: null values come first and the rest stay
            // unordered.
            15 -> compareValues(
                (o2 as LighthouseConversationInfo).createdAt == null,
                (o1 as LighthouseConversationInfo).createdAt == null
            )

            16 -> compareValues(
                (o1 as ProductPriceKmp.BillingCycle).ordinal,
                (o2 as ProductPriceKmp.BillingCycle).ordinal

            )

            // The casts still reject other types before the constant result of 0 is returned, so a
            // stable sort keeps its input order.
            17 -> {
                o2 as coil3.network.okhttp.internal.b_2
                o1 as coil3.network.okhttp.internal.b_2
                // both items share the same fixed key
                compareValues(2, 2)
            }

            18 -> {
                o2 as SortableEntry
                o1 as SortableEntry
                // both items share the same fixed key
                compareValues(0, 0)
            }

            19 -> (o1 as Comparable<Any>).compareTo(o2)

            // Descending by Int value; because the arguments are swapped, null values sort last.
            20 -> compareValues(
                (o2 as Map.Entry<*, *>).value as Int?,
                (o1 as Map.Entry<*, *>).value as Int?
            )

            21 -> compareValues(
                (o1 as Pair<*, *>).second as Long?,
                (o2 as Pair<*, *>).second as Long?
            )

            22 -> (o1 as Long).compareTo(o2 as Long)

            // Orders versions with build metadata taken into account as well.
            23 -> (o1 as Version).compareToWithBuildMetaData(o2 as Version)

            24 -> (o1 as IndexedEntry).index - (o2 as IndexedEntry).index

            25 -> (o1 as IntArray)[0] - (o2 as IntArray)[0]

            26 -> compareValues(
                (o1 as okio.internal.f_2).a,
                (o2 as okio.internal.f_2).a
            )

            27 -> {
                val method1 = o1 as Method
                val method2 = o2 as Method
                // Ordering by hash code is not alphabetical. Equal hashes fall back to the name,
                // then to toString, which includes the parameter types, so overloads get a fixed
                // order.
                val hash1 = method1.name.hashCode()
                val hash2 = method2.name.hashCode()
                // order by name hash first, then by name, then by full signature
                if (hash1 != hash2) {
                    if (hash1 < hash2) -1 else 1
                } else {
                    val comp = method1.name.compareTo(method2.name)
                    if (comp != 0) comp else method1.toString().compareTo(method2.toString())
                }
            }

            else -> {
                // Any other sortKind, negative values included, sorts Method objects by name and
                // then by toString.
                val a = (o1 as Method).name
                val b = (o2 as Method).name
                var comp = a.compareTo(b)
                if (comp == 0) {
                    comp = o1.toString().compareTo(o2.toString())
                }
                comp
            }
        }
    }
}
