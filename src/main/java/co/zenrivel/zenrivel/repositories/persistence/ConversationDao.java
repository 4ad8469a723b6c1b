/*
 * Keeps the database and an upsert adapter built with index 5; DownloadHandler clears through its
 * database field.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;

public final class ConversationDao {

    public final io.ktor.util.m_2 helper = new io.ktor.util.m_2();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ConversationDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 5);
    }
}
