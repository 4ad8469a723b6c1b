/*
 * Reads a cached resource as a coroutine Flow; the query lives in a DaoCallbackTask case, and the
 * upsert adapter uses index 8.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.coroutines.FlowUtil;
import co.zenrivel.zenrivel.manage.plans.plan.DaoCallbackTask;
import kotlinx.coroutines.flow.Flow;
import app.entity.ResourceEntity;

import androidx.room.RoomDatabase;
import resources.ResourceConverter;

public final class ResourceDao {

    public final ResourceConverter helper = new ResourceConverter();
    public final RoomDatabase database;
    public final EntityUpsertAdapter insertAdapter;

    public ResourceDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(this, 8);
    }

    /** The stored resource of this url, again whenever the table changes; null while none is stored. */
    @SuppressWarnings("unchecked")
    public final Flow<ResourceEntity> getResourceFlow(String url) {
        // Task index 24 gets the url and this DAO and does the lookup; listing resourceentity
        // makes Room rerun it after writes to that table, and the raw cast only restores the
        // element type.
        return (Flow) FlowUtil.createFlow(database, false, new String[]{"resourceentity"}, new DaoCallbackTask(24, url, this));
    }
}
