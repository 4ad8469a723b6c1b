package co.zenrivel.zenrivel.repositories.persistence;

import app.entity.IxveTorArtifactEntity;

/**
 * Stores artifacts; PersistentDownloadHandler casts it to ArtifactDaoImpl to reach its database
 * field.
 */
public interface ArtifactDao {

    void insertAll(IxveTorArtifactEntity artifacts);
}
