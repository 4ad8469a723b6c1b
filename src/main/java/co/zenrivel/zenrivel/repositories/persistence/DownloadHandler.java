package co.zenrivel.zenrivel.repositories.persistence;

import co.zenrivel.zenrivel.repositories.ClearTableBlock;

/**
 * caseIndex picks one of two roles: 0 hands a new index-1 handler to the database, and any other
 * value does the clearing itself.
 */
public final class DownloadHandler implements Runnable {

    public final int caseIndex;
    public final AppDatabase database;

    public DownloadHandler(AppDatabase database, int i) {
        caseIndex = i;
        this.database = database;
    }

    // Index 0 schedules the clearing inside a transaction; any other index clears the tables of every DAO.
    @Override
    public final void run() {
        AppDatabase db;
        DownloadHandler handler;
        switch (this.caseIndex) {
            case 0:
                // Index 1 falls into the default branch, so the scheduled work is the clearing,
                // not another round of scheduling.
                handler = new DownloadHandler(this.database, 1);
                db = this.database;
                db.runInTransaction(handler);
                break;
            default:
                db = this.database;
                // Each block runs on that DAO's own database with the same flags; if one call
                // throws, the tables after it are left uncleared.
                androidx.room.util.a_2.m(db.userDao().database, false, true, new SocialLoginViewModelState(3));
                androidx.room.util.a_2.m(db.coachDao().database, false, true, new ClearTableBlock(15));
                androidx.room.util.a_2.m(db.activityDao().database, false, true, new ClearTableBlock(11));
                androidx.room.util.a_2.m(db.coachProfileDao().database, false, true, new ClearTableBlock(16));
                androidx.room.util.a_2.m(db.conversationDao().database, false, true, new ClearTableBlock(17));
                androidx.room.util.a_2.m(db.coachAssignmentsDao().database, false, true, new ClearTableBlock(14));
                androidx.room.util.a_2.m(db.trackAssignmentDao().database, false, true, new SocialLoginViewModelState(2));
                androidx.room.util.a_2.m(db.chatMessageDao().database, false, true, new ClearTableBlock(13));
                androidx.room.util.a_2.m(db.organizationDao().database, false, true, new ClearTableBlock(27));
                androidx.room.util.a_2.m(db.activityDatabaseWrapper().database, false, true, new SocialLoginViewModelState(0));
                // exploreResourceDao and growthFocusAreaDao each receive two different blocks;
                // keep both when editing this list.
                androidx.room.util.a_2.m(db.exploreResourceDao().database, false, true, new ClearTableBlock(20));
                androidx.room.util.a_2.m(db.exploreResourceDao().database, false, true, new ClearTableBlock(21));
                androidx.room.util.a_2.m(db.resourceDao().database, false, true, new ClearTableBlock(29));
                androidx.room.util.a_2.m(db.growthFocusAreaDao().database, false, true, new ClearTableBlock(26));
                androidx.room.util.a_2.m(db.growthFocusAreaDao().database, false, true, new ClearTableBlock(24));

        }

    }
}
