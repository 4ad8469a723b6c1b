/*
 * Keeps chat messages in the ChatMessageEntity table, one row per message with the body stored as
 * JSON. Upserts run through a DaoCallbackTask in a blocking write transaction, queryMessages
 * returns a coroutine Flow that Room reruns after every change to the table, and
 * deleteConversation removes one conversation's rows.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask;
import upload.Converters;
import app.entity.ChatMessageEntity;
import androidx.room.coroutines.FlowUtil;
import androidx.sqlite.SQLiteStatement;
import co.zenrivel.zenrivel.models.ChatMessage;
import co.zenrivel.zenrivel.network.GsonProvider;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

public final class ChatMessageDao {

    /**
     * Turns the stored date text back into a date when rows are read.
     */
    public final Converters converters = new Converters(5);
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ChatMessageDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 1);
    }

    /**
     * The write happens inside DaoCallbackTask index 11, which receives this DAO and the message,
     * using the same flags as the table clears.
     */
    public final void upsertChatMessage(ChatMessageEntity chatMessage) {
        DaoCallbackTask block = new DaoCallbackTask(11, this, chatMessage);
        androidx.room.util.DBUtil.performBlocking(database, false, true, block);
    }

    /** The stored messages of one conversation, oldest first; Room emits again after each change to the table. */
    public final Flow<List<ChatMessageEntity>> queryMessages(String conversationUrl) {
        return FlowUtil.createFlow(database, false, new String[] {"ChatMessageEntity"}, connection -> {
            SQLiteStatement statement = connection.prepare(
                    "SELECT * FROM ChatMessageEntity WHERE conversationUrl = ? ORDER BY createdAt");
            try {
                statement.bindText(1, conversationUrl);
                // A conversation with no messages gives an empty list, never null.
                List<ChatMessageEntity> messages = new ArrayList<>();
                while (statement.step()) {
                    // Columns are read by position from SELECT *, so this relies on the table's
                    // column order: 0 a long, 1 date text, 2 the text passed third to the entity,
                    // 3 the message JSON parsed by Gson.
                    messages.add(new ChatMessageEntity(statement.getLong(0), converters.stringToDate(statement.getText(1)),
                            statement.getText(2), GsonProvider.INSTANCE.gson().fromJson(statement.getText(3), ChatMessage.class)));
                }
                return messages;
            } finally {
                // Finally closes the statement even when parsing a row throws.
                statement.close();
            }
        });
    }

    /** Deletes the stored messages of one conversation. */
    public final void deleteConversation(String conversationUrl) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM ChatMessageEntity WHERE conversationUrl = ?");
            try {
                statement.bindText(1, conversationUrl);
                // Removes every row of that conversation in one statement; an unknown url deletes
                // nothing.
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }
}
