/*
 * Room database for artifact data, exposing three DAOs that PersistentDownloadHandler clears
 * together.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;

public abstract class AppPersistentDatabase extends RoomDatabase {

    public abstract ArtifactDao artifactDao();

    public abstract TimelineArtifactDao timelineArtifactDao();

    public abstract ArtifactLinkDao artifactLinkDao();
}
