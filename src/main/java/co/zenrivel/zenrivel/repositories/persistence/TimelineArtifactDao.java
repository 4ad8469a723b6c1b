package co.zenrivel.zenrivel.repositories.persistence;

import app.entity.TimelineArtifactEntity;

/**
 * Stores artifacts; PersistentDownloadHandler casts it to TimelineArtifactDaoImpl to reach its
 * database.
 */
public interface TimelineArtifactDao {

    void insertArtifacts(TimelineArtifactEntity artifacts);
}
