/*
 * Holds only the database, which PersistentDownloadHandler reads to clear its table.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;

public final class ArtifactLinkDao {

    public final RoomDatabase database;

    public ArtifactLinkDao(RoomDatabase database) {
        this.database = database;
    }
}
