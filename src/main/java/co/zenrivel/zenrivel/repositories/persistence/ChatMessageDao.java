package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask;
import upload.Converters;
import app.entity.ChatMessageEntity;

public final class ChatMessageDao {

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
        androidx.room.util.a_2.m(database, false, true, block);
    }
}
