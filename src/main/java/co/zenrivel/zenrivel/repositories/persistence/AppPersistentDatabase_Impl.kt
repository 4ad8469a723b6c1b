package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.InvalidationTracker
import androidx.work.impl.p
import delegates.OpenDelegateMarker
import kotlin.reflect.KClass

/**
 * A second database with three tables, each reached through its own lazily created DAO.
 */
class AppPersistentDatabase_Impl : AppPersistentDatabase() {
    val artifactDaoLazy: Lazy<ArtifactDao> = lazy {
        ArtifactDao(this)
    }

    val timelineArtifactDaoLazy: Lazy<TimelineArtifactDao> = lazy {
        TimelineArtifactDao(this)
    }

    val pagerRemoteKeyDaoLazy: Lazy<PagerRemoteKeyDao> = lazy {
        PagerRemoteKeyDao(this)
    }

    public override fun e(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // Only these three tables are tracked, with no shadow tables or views.
        return InvalidationTracker(this, shadowTablesMap, _viewTables, "IxveTorArtifactEntity", "TimelineArtifactEntity", "PagerRemoteKey")
    }

    override fun f(): OpenDelegateMarker {
        return DatabaseOpenDelegate(this)
    }

    override fun l(): Set<KClass<Any>> {
        return mutableSetOf<KClass<Any>>()
    }

    override fun n(): Map<KClass<*>, List<KClass<*>>> {
        val _map: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf<KClass<*>, List<KClass<*>>>()
        val emptyList = emptyList<KClass<*>>()
        _map.put(ArtifactDao::class, emptyList)
        _map.put(TimelineArtifactDao::class, emptyList)
        _map.put(PagerRemoteKeyDao::class, emptyList)
        return _map
    }

    /**
     * The map is not read. A new list is built on each call, and its entries keep this insertion
     * order.
     */
    public override fun d(map: LinkedHashMap<Any?, Any?>): List<Any?> {
        val _migrations: MutableList<Any?> = ArrayList<Any?>()
        _migrations.add(p(4))
        // The same classes are added several times with different integer arguments. Each call
        // adds a separate entry, so removing one drops only that entry.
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
     * Returns the same lazily created instance on every call.
     */
    public override fun artifactDao(): ArtifactDao = artifactDaoLazy.value

    public override fun pagerRemoteKeyDao(): PagerRemoteKeyDao = pagerRemoteKeyDaoLazy.value

    public override fun timelineArtifactDao(): TimelineArtifactDao = timelineArtifactDaoLazy.value
}
