package co.zenrivel.zenrivel.repositories.persistence;

/**
 * Has no members; PersistentDownloadHandler casts it to ArtifactDaoImpl to reach its database
 * field.
 */
public interface ArtifactDao {
}
