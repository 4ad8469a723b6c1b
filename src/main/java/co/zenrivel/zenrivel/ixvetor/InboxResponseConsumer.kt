/*
 * Turns an inbox response into the sectioned list the view model shows. Error responses are
 * logged. Otherwise the payload of conversation rows is split into new, active and inactive
 * groups, and each non-empty group is preceded by its title object. The result replaces
 * viewModel.items and then both loading flags are cleared. A missing payload is logged instead and
 * leaves items and the flags untouched.
 */
package co.zenrivel.zenrivel.ixvetor

import co.zenrivel.zenrivel.response.ErrorResponse2
import co.zenrivel.zenrivel.response.ResponseWrapper
import co.zenrivel.zenrivel.utils.ErrorLogger
import com.google.android.gms.internal.mlkit_vision_common.g3_2
import io.reactivex.rxjava3.functions.Consumer
import java.time.LocalDateTime
import app.serializers.ActiveMembersTitle
import app.serializers.ConversationRow
import app.serializers.InactiveMembersTitle
import app.serializers.NewMembersTitle

class InboxResponseConsumer(
    val errorLogger: ErrorLogger,
    val viewModel: IxveTorViewModel2
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Any value that is not a ResponseWrapper throws ClassCastException here.
        val response = t as ResponseWrapper<*>
        if (response is ErrorResponse2) {
            errorLogger.logException("Unknown", response.throwable, false)
        } else {
            val responseData = response.payload
            responseData?.let { data ->
                val responseInboxData: List<ConversationRow> = data as List<ConversationRow>
                val items = viewModel.items
                // Taken once per response, so every row is measured against the same instant.
                val weekAgo = LocalDateTime.now().minusDays(7)
                // New members: joined within the last week with no activity yet
                val (inboxNewMembersItems, remainingItems) = responseInboxData
                    .groupBy {
                        // Example: a row created 3 days ago with neither timestamp is new. The
                        // same row with only lastReplyAt set is not new, and because its
                        // lastMessageAt is null it ends up in the inactive group.
                        g3_2.h(it.createdAt).isAfter(weekAgo) && it.lastMessageAt == null && it.lastReplyAt == null
                    }
                    .let { Pair(it[true] ?: emptyList(), it[false] ?: emptyList()) }
                // Active members: last message within the last week
                val (inboxActiveMembersItems, inboxInactiveMembersItems) = remainingItems
                    .groupBy { row -> row.lastMessageAt?.let { g3_2.h(it).isAfter(weekAgo) } ?: false }
                    .let { Pair(it[true] ?: emptyList(), it[false] ?: emptyList()) }

                // New rows keep their response order, active rows are ordered by newest message
                // first, and inactive rows by newest createdAt first. A title is added only for a
                // non-empty group, so an empty payload gives an empty list.
                items.value = buildList<Any> {
                    if (inboxNewMembersItems.isNotEmpty()) {
                        add(NewMembersTitle.instance)
                    }
                    addAll(inboxNewMembersItems)

                    if (inboxActiveMembersItems.isNotEmpty()) {
                        add(ActiveMembersTitle.instance)
                    }
                    addAll(inboxActiveMembersItems.sortedByDescending { it.lastMessageAt })

                    if (inboxInactiveMembersItems.isNotEmpty()) {
                        add(InactiveMembersTitle.instance)
                    }
                    addAll(inboxInactiveMembersItems.sortedByDescending { it.createdAt })
                }
                viewModel.isLoading.value = false
                viewModel.loading.value = false
            }
            if (responseData == null) {
                errorLogger.logException(
                    "Unknown",
                    Throwable("Response data is null"),
                    false
                )
            }
        }
    }
}
