/*
 * Empties the app's Room tables. Run with index 0, it opens a transaction on the database and runs
 * a second handler with index 1 inside it; that handler fetches each DAO from the database and
 * runs one or two clearing blocks on that DAO's database, each as a blocking write.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import co.zenrivel.zenrivel.repositories.ClearTableBlock;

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
                // Index 1 only selects the default branch; the transaction wrapper makes all the
                // clears commit or roll back together.
                handler = new DownloadHandler(this.database, 1);
                db = this.database;
                db.runInTransaction(handler);
                break;
            default:
                db = this.database;
                // Each block runs on the calling thread with read-only false and transaction true.
                androidx.room.util.DBUtil.performBlocking(db.userDao().database, false, true, new SocialLoginViewModelState(3));
                androidx.room.util.DBUtil.performBlocking(db.coachDao().database, false, true, new ClearTableBlock(15));
                androidx.room.util.DBUtil.performBlocking(db.activityDao().database, false, true, new ClearTableBlock(11));
                androidx.room.util.DBUtil.performBlocking(db.coachProfileDao().database, false, true, new ClearTableBlock(16));
                androidx.room.util.DBUtil.performBlocking(db.conversationDao().database, false, true, new ClearTableBlock(17));
                androidx.room.util.DBUtil.performBlocking(db.coachAssignmentsDao().database, false, true, new ClearTableBlock(14));
                androidx.room.util.DBUtil.performBlocking(db.trackAssignmentDao().database, false, true, new SocialLoginViewModelState(2));
                androidx.room.util.DBUtil.performBlocking(db.chatMessageDao().database, false, true, new ClearTableBlock(13));
                androidx.room.util.DBUtil.performBlocking(db.organizationDao().database, false, true, new ClearTableBlock(27));
                // The same block ActivityDatabaseWrapper.clear runs, so both paths empty the same
                // data.
                androidx.room.util.DBUtil.performBlocking(db.activityDatabaseWrapper().database, false, true, new SocialLoginViewModelState(0));
                // exploreResourceDao and growthFocusAreaDao each get two different blocks; block
                // 24 is also the one GrowthFocusAreaDao.deleteGrowthFocusAreas runs alone.
                androidx.room.util.DBUtil.performBlocking(db.exploreResourceDao().database, false, true, new ClearTableBlock(20));
                androidx.room.util.DBUtil.performBlocking(db.exploreResourceDao().database, false, true, new ClearTableBlock(21));
                androidx.room.util.DBUtil.performBlocking(db.resourceDao().database, false, true, new ClearTableBlock(29));
                androidx.room.util.DBUtil.performBlocking(db.growthFocusAreaDao().database, false, true, new ClearTableBlock(26));
                androidx.room.util.DBUtil.performBlocking(db.growthFocusAreaDao().database, false, true, new ClearTableBlock(24));

        }

    }
}
