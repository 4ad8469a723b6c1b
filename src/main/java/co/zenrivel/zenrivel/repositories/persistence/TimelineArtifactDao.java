package co.zenrivel.zenrivel.repositories.persistence;

import app.entity.TimelineArtifactEntity;

/**
 * Stores artifacts; PersistentDownloadHandler casts it to TimelineArtifactDaoImpl to reach its
 * database.
 */
public interface TimelineArtifactDao {

    void insertArtifacts(TimelineArtifactEntity artifacts);

    /** The stored artifact with this id; throws when there is none. */
    TimelineArtifactEntity getById(String id);

    void deleteById(String id);
}
