package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;
import co.zenrivel.zenrivel.models.GrowthFocusArea;
import co.zenrivel.zenrivel.models.GrowthFocusAreaSelection;
import co.zenrivel.zenrivel.repositories.ClearTableBlock;
import entities.GrowthFocusAreaEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps separate insert adapters for focus areas and selections; DownloadHandler runs two distinct clearing blocks on
 * its database.
 */
public final class GrowthFocusAreaDao {

    public final RoomDatabase database;
    public final MultiEntityInsertAdapter focusAreaInsertAdapter;
    public final MultiEntityInsertAdapter selectionInsertAdapter;

    public GrowthFocusAreaDao(RoomDatabase database) {
        this.database = database;
        focusAreaInsertAdapter = new MultiEntityInsertAdapter(1);
        selectionInsertAdapter = new MultiEntityInsertAdapter(2);
    }

    /** Stores the focus areas, replacing rows with the same id. */
    public final void addGrowthFocusAreaEntities(List<GrowthFocusArea> areas) {
        List<Object> entities = new ArrayList<>();
        for (GrowthFocusArea area : areas) {
            entities.add(new GrowthFocusAreaEntity(area.getId(), area.getName(), area.getImageUrl(),
                    area.getBackgroundColor(), area.getForegroundColor()));
        }
        androidx.room.util.DBUtil.performBlocking(database, false, true, new ListUpsertAction(this, entities, 0));
    }

    /** Stores the member's selected focus areas, each keyed by its area's id. */
    public final void addGrowthFocusAreaSelections(List<GrowthFocusArea> areas) {
        List<Object> selections = new ArrayList<>();
        for (GrowthFocusArea area : areas) {
            selections.add(new GrowthFocusAreaSelection(area.getId(), area));
        }
        androidx.room.util.DBUtil.performBlocking(database, false, true, new ListUpsertAction(this, selections, 1));
    }

    /** Deletes every stored selection. */
    public final void deleteGrowthFocusAreas() {
        androidx.room.util.DBUtil.performBlocking(database, false, true, new ClearTableBlock(24));
    }
}
