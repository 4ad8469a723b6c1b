package co.zenrivel.zenrivel.repositories.persistence;

/**
 * Has no members; PersistentDownloadHandler casts it to TimelineArtifactDaoImpl to reach its
 * database.
 */
public interface TimelineArtifactDao {
}
