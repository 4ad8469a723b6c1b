/*
 * Listens on the EventBus for new chat messages and, unless the message's conversation supports
 * rich media, stores the message in the local message table under the url of its conversation's
 * message list. It then pushes messages sent by others to a per-url PublishSubject in the
 * repository, so live observers of that url receive them.
 */
package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.ChatMessage
import co.zenrivel.zenrivel.models.User
import app.entity.ChatMessageEntity
import org.greenrobot.eventbus.Subscribe
import events.NewChatMessage
import io.reactivex.rxjava3.subjects.PublishSubject

class ChatMessageEventHandler(val repository: MessageRepository) {
    @Subscribe
    fun onNewChatMessage(event: NewChatMessage) {
        with(event.message) {
            when {
                conversation?.supportsRichMedia == true -> Unit
                else -> repository.userSession.getCurrentUserBlocking().let { me ->
                    val messagesUrl =
                        if (isLegacyOneOnOneMessage) {
                            recipient?.let {
                                // The participant is always the other party. With my id 5, sender
                                // 5 and recipient 9, the url ends in participant_id=9; if someone
                                // else sent the message, their id is used. A null recipient gives
                                // a null url, and the message is then neither stored nor
                                // published.
                                val participantId = if (sender.id == me.id) it.id else sender.id
                                "${repository.baseUrl}/messages?participant_id=$participantId"
                            }
                        } else {
                            conversation!!.links.messages.href
                        }

                    messagesUrl?.let {
                        repository.messagesDao.upsertChatMessage(
                            ChatMessageEntity(
                                id,
                                createdAt,
                                it,
                                this
                            )
                        )

                        if (!isMine) {
                            // Subjects are kept per conversation url
                            repository.subjectsByUrl
                                .getOrPut(it) { PublishSubject.create<ChatMessage>() }
                                .onNext(this)
                        }
                    }
                }
            }
        }
    }
}
