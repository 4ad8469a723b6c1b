/*
 * Empties the persistent database's three tables the same way DownloadHandler does for the app
 * database: index 0 opens a transaction and runs an index 1 handler inside it, which runs one
 * clearing block per DAO.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import co.zenrivel.zenrivel.repositories.ClearTableBlock;

public final class PersistentDownloadHandler implements Runnable {

    public final int caseIndex;
    public final AppPersistentDatabase database;

    public PersistentDownloadHandler(AppPersistentDatabase database, int i) {
        caseIndex = i;
        this.database = database;
    }

    // Index 0 schedules the clearing inside a transaction; any other index clears the tables of every DAO.
    @Override
    public final void run() {
        AppPersistentDatabase database;
        PersistentDownloadHandler handler;
        switch (this.caseIndex) {
            case 0:
                handler = new PersistentDownloadHandler(this.database, 1);
                database = this.database;
                // runInTransaction runs the handler on this thread and returns once it commits.
                database.runInTransaction(handler);
                break;
            default:
                database = this.database;
                // The casts reach the database field of the implementation classes, so an accessor
                // returning another implementation throws ClassCastException here.
                androidx.room.util.DBUtil.performBlocking(((ArtifactDaoImpl) database.artifactDao()).database, false, true, new ClearTableBlock(12));
                androidx.room.util.DBUtil.performBlocking(((TimelineArtifactDaoImpl) database.timelineArtifactDao()).database, false, true, new SocialLoginViewModelState(1));
                androidx.room.util.DBUtil.performBlocking(database.artifactLinkDao().database, false, true, new ClearTableBlock(28));

        }

    }
}
