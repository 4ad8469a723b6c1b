/*
 * Supplies the Room database that the app's DAOs run against. Each of the thirteen DAOs sits
 * behind a Kotlin lazy and is built once, on the first call to its accessor, with this database as
 * its argument, so every caller shares one instance. Room calls the overrides when the database is
 * built and opened. They register fifteen tables with the invalidation tracker and provide the
 * schema delegate. They also declare that no auto-migrations, migration specs or converter
 * instances are needed.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import delegates.OpenDelegateMarker
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still construct only one
     * DAO.
     */
    val userDaoLazy: Lazy<UserDao> = lazy {
        UserDao(this)
    }

    val coachDaoLazy: Lazy<CoachDao> = lazy {
        CoachDao(this)
    }

    val activityDaoLazy: Lazy<ActivityDao> = lazy {
        ActivityDao(this)
    }

    val coachProfileDaoLazy: Lazy<CoachProfileDao> = lazy {
        CoachProfileDao(this)
    }

    val coachAssignmentsDaoLazy: Lazy<CoachAssignmentsDao> = lazy {
        CoachAssignmentsDao(this)
    }

    val conversationDaoLazy: Lazy<ConversationDao> = lazy {
        ConversationDao(this)
    }

    val trackAssignmentDaoLazy: Lazy<TrackAssignmentDao> = lazy {
        TrackAssignmentDao(this)
    }

    val chatMessageDaoLazy: Lazy<ChatMessageDao> = lazy {
        ChatMessageDao(this)
    }

    val organizationDaoLazy: Lazy<OrganizationDao> = lazy {
        OrganizationDao(this)
    }

    val activityDatabaseWrapperLazy: Lazy<ActivityDatabaseWrapper> = lazy {
        ActivityDatabaseWrapper(this)
    }

    val exploreResourceDaoLazy: Lazy<ExploreResourceDao> = lazy {
        ExploreResourceDao(this)
    }

    val resourceDaoLazy: Lazy<ResourceDao> = lazy {
        ResourceDao(this)
    }

    val growthFocusAreaDaoLazy: Lazy<GrowthFocusAreaDao> = lazy {
        GrowthFocusAreaDao(this)
    }

    /**
     * Changes to any of these fifteen tables notify observers. A table left out of this list would
     * not trigger invalidation, so the list must stay in step with the one in clearAllTables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty, so no shadow tables and no views are tracked.
        val shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, _viewTables, "UserEntity", "CoachEntity", "ActivityEntity", "CoachProfileEntity", "CoachAssignmentsEntity", "ConversationsEntity", "TrackAssignmentsEntity", "ChatMessageEntity", "OrganizationEntity", "SessionOptionEntity", "ExploreResourceEntity", "OrderedResourceEntity", "ResourceEntity", "GrowthFocusAreaEntity", "GrowthFocusAreaSelection")
    }

    override fun createOpenDelegate(): OpenDelegateMarker {
        return DatabaseSchemaDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    /**
     * Every DAO maps to an empty list, meaning none of them asks for a type converter instance to
     * be supplied to the builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        val emptyList = emptyList<KClass<*>>()
        _map.put(UserDao::class, emptyList)
        _map.put(CoachDao::class, emptyList)
        _map.put(ActivityDao::class, emptyList)
        _map.put(CoachProfileDao::class, emptyList)
        _map.put(CoachAssignmentsDao::class, emptyList)
        _map.put(ConversationDao::class, emptyList)
        _map.put(TrackAssignmentDao::class, emptyList)
        _map.put(ChatMessageDao::class, emptyList)
        _map.put(OrganizationDao::class, emptyList)
        _map.put(ActivityDatabaseWrapper::class, emptyList)
        _map.put(ExploreResourceDao::class, emptyList)
        _map.put(ResourceDao::class, emptyList)
        _map.put(GrowthFocusAreaDao::class, emptyList)
        return _map
    }

    /**
     * An empty list means no automatic schema migrations run for this database.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * Deletes the rows of the same fifteen tables; the false argument tells Room there are no
     * foreign keys to account for while clearing.
     */
    override fun clearAllTables() = performClear(false, "UserEntity", "CoachEntity", "ActivityEntity", "CoachProfileEntity", "CoachAssignmentsEntity", "ConversationsEntity", "TrackAssignmentsEntity", "ChatMessageEntity", "OrganizationEntity", "SessionOptionEntity", "ExploreResourceEntity", "OrderedResourceEntity", "ResourceEntity", "GrowthFocusAreaEntity", "GrowthFocusAreaSelection")

    /**
     * Passes each newly opened connection to the invalidation tracker, so the tracker can set
     * itself up before it reports table changes.
     */
    fun onConnectionOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * These accessors only return the lazy values, so the first call creates the DAO and later
     * calls reuse it.
     */
    public override fun activityDao(): ActivityDao = activityDaoLazy.value

    public override fun chatMessageDao(): ChatMessageDao = chatMessageDaoLazy.value

    public override fun coachAssignmentsDao(): CoachAssignmentsDao = coachAssignmentsDaoLazy.value

    public override fun coachDao(): CoachDao = coachDaoLazy.value

    public override fun coachProfileDao(): CoachProfileDao = coachProfileDaoLazy.value

    public override fun conversationDao(): ConversationDao = conversationDaoLazy.value

    public override fun exploreResourceDao(): ExploreResourceDao = exploreResourceDaoLazy.value

    public override fun growthFocusAreaDao(): GrowthFocusAreaDao = growthFocusAreaDaoLazy.value

    public override fun organizationDao(): OrganizationDao = organizationDaoLazy.value

    public override fun resourceDao(): ResourceDao = resourceDaoLazy.value

    public override fun activityDatabaseWrapper(): ActivityDatabaseWrapper = activityDatabaseWrapperLazy.value

    public override fun trackAssignmentDao(): TrackAssignmentDao = trackAssignmentDaoLazy.value

    public override fun userDao(): UserDao = userDaoLazy.value
}
