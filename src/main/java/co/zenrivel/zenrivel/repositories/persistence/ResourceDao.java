package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import resources.ResourceConverter;

/**
 * Converter is created per DAO instance, and the insert adapter is bound to this DAO.
 */
public final class ResourceDao {

    public final ResourceConverter helper = new ResourceConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ResourceDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 8);
    }
}
