/*
 * Supplies a second Room database with the tables IxveTorArtifactEntity, TimelineArtifactEntity
 * and PagerRemoteKey. Its three DAOs are created lazily on first access through their accessors,
 * two of them through Impl classes. Unlike the main database, it returns seventeen
 * auto-migrations, which Room applies according to the versions they cover when it opens an older
 * file.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.p
import delegates.OpenDelegateMarker
import kotlin.reflect.KClass

class AppPersistentDatabase_Impl : AppPersistentDatabase() {
    val artifactDaoLazy: Lazy<ArtifactDao> = lazy {
        ArtifactDaoImpl(this)
    }

    val timelineArtifactDaoLazy: Lazy<TimelineArtifactDao> = lazy {
        TimelineArtifactDaoImpl(this)
    }

    val artifactLinkDaoLazy: Lazy<ArtifactLinkDao> = lazy {
        ArtifactLinkDao(this)
    }

    /**
     * Observers are notified of changes to these three tables only; keep this list matched with
     * the one in clearAllTables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, _viewTables, "IxveTorArtifactEntity", "TimelineArtifactEntity", "PagerRemoteKey")
    }

    override fun createOpenDelegate(): OpenDelegateMarker {
        return DatabaseSchemaDelegate(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf<KClass<out AutoMigrationSpec>>()
    }

    /**
     * Each DAO maps to an empty list, so no converter instances need to be supplied.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        val emptyList = emptyList<KClass<*>>()
        _map.put(ArtifactDao::class, emptyList)
        _map.put(TimelineArtifactDao::class, emptyList)
        _map.put(ArtifactLinkDao::class, emptyList)
        return _map
    }

    /**
     * The autoMigrationSpecs map is not read here, which matches the empty set of required spec
     * classes above.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _migrations: MutableList<Migration> = ArrayList<Migration>()
        // Room chooses migrations by the versions they cover, not by their position in this list,
        // so the order of the adds does not decide the upgrade path.
        _migrations.add(p(4))
        _migrations.add(ArtifactExtrasMigration(2, 3, 1))
        _migrations.add(p(5))
        _migrations.add(p(6))
        _migrations.add(p(7))
        _migrations.add(IxveTorArtifactMigration(2))
        _migrations.add(IxveTorArtifactMigration(3))
        _migrations.add(p(8))
        _migrations.add(ArtifactExtrasMigration(9, 10, 2))
        _migrations.add(p(2))
        _migrations.add(p(3))
        _migrations.add(ArtifactExtrasMigration(12, 13, 0))
        _migrations.add(IxveTorArtifactMigration(0))
        _migrations.add(TimelineArtifactMigration(0))
        _migrations.add(TimelineArtifactMigration(1))
        _migrations.add(TimelineArtifactMigration(2))
        _migrations.add(IxveTorArtifactMigration(1))
        return _migrations
    }

    /**
     * Clears the same three tables, with no foreign-key handling.
     */
    override fun clearAllTables() = performClear(false, "IxveTorArtifactEntity", "TimelineArtifactEntity", "PagerRemoteKey")

    fun onConnectionOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    public override fun artifactDao(): ArtifactDao = artifactDaoLazy.value

    public override fun artifactLinkDao(): ArtifactLinkDao = artifactLinkDaoLazy.value

    public override fun timelineArtifactDao(): TimelineArtifactDao = timelineArtifactDaoLazy.value
}
