/*
 * Declares the Room database of cached app data as one accessor per DAO, implemented by the
 * generated subclass. ConversationManagerImpl builds one DAO of these types for each index, and
 * DownloadHandler walks the accessors to empty every table inside one transaction.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract UserDao userDao();

    public abstract CoachDao coachDao();

    public abstract ActivityDao activityDao();

    public abstract CoachProfileDao coachProfileDao();

    public abstract ConversationDao conversationDao();

    public abstract ChatMessageDao chatMessageDao();

    public abstract CoachAssignmentsDao coachAssignmentsDao();

    public abstract TrackAssignmentDao trackAssignmentDao();

    public abstract OrganizationDao organizationDao();

    public abstract ActivityDatabaseWrapper activityDatabaseWrapper();

    public abstract ExploreResourceDao exploreResourceDao();

    public abstract ResourceDao resourceDao();

    public abstract GrowthFocusAreaDao growthFocusAreaDao();
}
