/*
 * Holds two captured actions for the chat screen, chosen by caseIndex. One navigates to a
 * back-stack entry and hands over the run of entries leading up to it. The other fills a lazy
 * conversation list from a captured items list. The five untyped fields are cast per branch, so
 * each use must pass the types its branch expects.
 */
package app.coaching.messages

import android.os.Bundle
import co.zenrivel.zenrivel.coaching.ai.ui.ConversationItemContent
import co.zenrivel.zenrivel.coaching.ai.ui.ConversationItemsLambda
import co.zenrivel.zenrivel.coaching.ai.ui.ConversationKeyLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import navigation.NavEntry
import androidx.compose.material.h1_2
import java.util.ArrayList
import app.functions2.k_2

internal class ConversationListLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val caseIndex: Int,
) : k_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val entry = p1 as NavEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as ArrayList<NavEntry>
                // indexOf finds the first occurrence; an entry not in the list hands over no
                // entries and leaves the shared counter unchanged.
                val lastIndexOf = entries.indexOf(entry)
                val deeplinkEntries = if (lastIndexOf != -1) {
                    val refInt = third as Ref.IntRef
                    val fromIndex = refInt.element
                    val endIndex = lastIndexOf + 1
                    // The counter marks where the last handed-over run ended, so runs never
                    // overlap. With entries A, B, C, D and the counter at 0, entry C gets A, B, C
                    // and moves the counter to 3, and a later D gets only D. A counter past the
                    // entry's index makes subList throw.
                    val subList = entries.subList(fromIndex, endIndex)
                    refInt.element = endIndex
                    // subList is a view backed by entries, not a copy.
                    subList
                } else {
                    emptyList()
                }
                (fourth as ChatNavigator).navigate(
                    node = entry.destination,
                    deeplink = fifth as Bundle,
                    backStackEntry = entry,
                    deeplinkEntries = deeplinkEntries
                )
                return Unit
            }
            else -> {
                val lazyColumn = p1 as androidx.compose.foundation.lazy.o_2
                val items = first as List<*>
                // The count, the key lambda and the item content all read the same captured list.
                val count = items.size
                val keyProvider = ConversationKeyLambda
                val listItems = ConversationItemsLambda(keyProvider, items)
                val focusChanged = third as h1_2
                val sendComment = fourth as ua.a_2<*>
                val selectAvatar = fifth as k_2<*, *>
                // ConversationItemContent receives the raw list for both listItems and both, not
                // the ConversationItemsLambda built above.
                val itemContent = ConversationItemContent(
                    listItems = items,
                    scope = second as CoroutineScope,
                    hasFocusChanged = focusChanged,
                    onSendComment = sendComment,
                    onSelectAvatar = selectAvatar,
                    both = items
                )
                val content = androidx.compose.runtime.internal.a_2(itemContent, -632812321, true)
                val intervalContent = lazyColumn as androidx.compose.foundation.lazy.h_2
                intervalContent.b.d(
                    count,
                    androidx.compose.foundation.lazy.g_2(
                        null,
                        listItems,
                        content
                    )
                )
                return Unit
            }
        }
    }
}
