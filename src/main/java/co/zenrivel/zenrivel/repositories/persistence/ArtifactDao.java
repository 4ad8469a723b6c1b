package co.zenrivel.zenrivel.repositories.persistence;

import app.entity.IxveTorArtifactEntity;

/**
 * Stores artifacts; PersistentDownloadHandler casts it to ArtifactDaoImpl to reach its database
 * field.
 */
public interface ArtifactDao {

    void insertAll(IxveTorArtifactEntity artifacts);

    /** The stored artifact with this id; throws when there is none. */
    IxveTorArtifactEntity getById(String id);

    void deleteById(String id);
}
