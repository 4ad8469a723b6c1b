/*
 * Builds one DAO on demand for the Room database, choosing the type by the index given at
 * construction. Each invoke call makes a new instance, so any caching is up to the caller.
 */
package co.zenrivel.zenrivel.repositories.persistence;

import kotlin.jvm.functions.Function0;

public final class ConversationManagerImpl implements Function0 {

    public final int caseIndex;
    public final AppDatabase_Impl database;

    public ConversationManagerImpl(AppDatabase_Impl database, int i) {
        caseIndex = i;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        Object data;
        // These indexes differ from the ones each DAO passes to its EntityUpsertAdapter; for
        // example case 8 builds ActivityDao, which uses adapter index 0.
        switch (this.caseIndex) {
            case 0:
                data = new UserDao(this.database);
                break;
            case 1:
                data = new ChatMessageDao(this.database);
                break;
            case 2:
                data = new OrganizationDao(this.database);
                break;
            case 3:
                data = new ActivityDatabaseWrapper(this.database);
                break;
            case 4:
                data = new ExploreResourceDao(this.database);
                break;
            case 5:
                data = new ResourceDao(this.database);
                break;
            case 6:
                data = new GrowthFocusAreaDao(this.database);
                break;
            case 7:
                data = new CoachDao(this.database);
                break;
            case 8:
                data = new ActivityDao(this.database);
                break;
            case 9:
                data = new CoachProfileDao(this.database);
                break;
            case 10:
                data = new CoachAssignmentsDao(this.database);
                break;
            case 11:
                data = new ConversationDao(this.database);
                break;
            // Index 12 and any index outside 0 to 11 land here, so a wrong index yields a
            // TrackAssignmentDao rather than an error.
            default:
                data = new TrackAssignmentDao(this.database);
        }

        return data;
    }
}
