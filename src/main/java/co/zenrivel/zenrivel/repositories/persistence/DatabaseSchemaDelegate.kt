/*
 * Describes two separate SQLite schemas and lets one delegate class serve both, picking between
 * them by an integer variant fixed at construction. Each secondary constructor ties a variant to
 * one database object, a schema version and a pair of hashes, and every override switches on that
 * variant. createAllTables hands CREATE statements to G_2.a, dropAllTables hands it the matching
 * DROP statements, and onOpen passes the connection to the database object. onValidateSchema
 * rebuilds an expected description of each table and compares it with what TableInfo.read returns
 * for that table. The table lists in create, drop and validate have to be kept in step by hand for
 * each variant.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.c_2
import androidx.room.util.e_2
import androidx.room.util.f_2
import database.OpenDelegate
import sqlite.DatabaseConnection

/**
 * The primary constructor is private, so in the shown code an instance is built only through the
 * two secondary constructors below. One pairs variant 1 with AppPersistentDatabase_Impl and
 * version 18; the other pairs variant 0 with AppDatabase_Impl and version 1. The casts in onOpen
 * depend on that pairing. The identityHash each constructor passes matches, character for
 * character, the value its branch of createAllTables writes into room_master_table, so changing
 * one of them needs the same change in the other.
 */
class DatabaseSchemaDelegate private constructor(
    val variant: Int,
    val database: RoomDatabase,
    version: Int,
    identityHash: String,
    legacyHash: String,
) : OpenDelegate(version, identityHash, legacyHash) {

    /** For [AppPersistentDatabase_Impl] */
    constructor(impl: AppPersistentDatabase_Impl) : this(
        variant = 1,
        database = impl,
        version = 18,
        identityHash = "7e65fc9950ef18737f51f639ac2dc6e6",
        legacyHash = "4a1d31d771683168130b887731bd0bac",
    )

    /** For [AppDatabase_Impl] */
    constructor(impl: AppDatabase_Impl) : this(
        variant = 0,
        database = impl,
        version = 1,
        identityHash = "85162ded55f68cef65ea66835c803483",
        legacyHash = "7880e38b54c2c46b40505d8efd2627ae"
    )

    /**
     * Builds the schema for the selected variant on the given connection. Each statement is
     * written with IF NOT EXISTS or INSERT OR REPLACE, so executing it where the tables already
     * exist leaves them as they are instead of failing. A table that already exists with different
     * columns is not altered by these statements. Each table's column list here must agree with
     * its entry in onValidateSchema.
     */
    override fun createAllTables(connection: DatabaseConnection) {
        // Any variant other than 1 takes the else branch, and the two constructors set only 0 or
        // 1.
        when (variant) {
            // Variant 1 creates three tables, gives two of them a two-column index, and then
            // records its identity hash.
            1 -> {
                // IxveTorArtifactEntity has 36 columns. Five are NOT NULL, with id as the primary
                // key; after them come 12 nullable uploadingState_ columns and 19 nullable
                // artifactViewData_ columns. Only the first five must hold a value in each row, so
                // a row can leave either prefixed group entirely null.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `IxveTorArtifactEntity` (" +
                        "`id` TEXT NOT NULL, " +
                        "`createdAt` TEXT NOT NULL, " +
                        "`conversationId` INTEGER NOT NULL, " +
                        "`read` INTEGER NOT NULL, " +
                        "`contentType` TEXT NOT NULL, " +
                        "`uploadingState_conversationId` INTEGER, " +
                        "`uploadingState_memberId` INTEGER, " +
                        "`uploadingState_createdAt` TEXT, " +
                        "`uploadingState_uploadAttempt` INTEGER, " +
                        "`uploadingState_failed` INTEGER, " +
                        "`uploadingState_file_uri` TEXT, " +
                        "`uploadingState_file_length` INTEGER, " +
                        "`uploadingState_file_durationSeconds` INTEGER, " +
                        "`uploadingState_file_contentType` TEXT, " +
                        "`uploadingState_file_mimeType` TEXT, " +
                        "`uploadingState_file_role` TEXT, " +
                        "`uploadingState_file_contextQuestion` TEXT, " +
                        "`artifactViewData_id` INTEGER, " +
                        "`artifactViewData_avatarUrl` TEXT, " +
                        "`artifactViewData_conversationId` INTEGER, " +
                        "`artifactViewData_createdAt` TEXT, " +
                        "`artifactViewData_attachmentUrl` TEXT, " +
                        "`artifactViewData_bodyText` TEXT, " +
                        "`artifactViewData_contentType` TEXT, " +
                        "`artifactViewData_contentTypeFormat` TEXT, " +
                        "`artifactViewData_isMine` INTEGER, " +
                        "`artifactViewData_read` INTEGER, " +
                        "`artifactViewData_readByRecipient` INTEGER, " +
                        "`artifactViewData_xrays` TEXT, " +
                        "`artifactViewData_attachmentTitle` TEXT, " +
                        "`artifactViewData_attachmentDurationSeconds` INTEGER, " +
                        "`artifactViewData_coachAvatar` TEXT, " +
                        "`artifactViewData_role` TEXT, " +
                        "`artifactViewData_senderRole` TEXT, " +
                        "`artifactViewData_senderName` TEXT, " +
                        "`artifactViewData_contextQuestion` TEXT, " +
                        "PRIMARY KEY(`id`))"
                )
                // The index lists conversationId before read and is not declared UNIQUE.
                // onValidateSchema builds its expected index from this same name and column order,
                // so renaming or reordering the index here must be mirrored there.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_IxveTorArtifactEntity_conversationId_read` " +
                        "ON `IxveTorArtifactEntity` " +
                        "(`conversationId`, `read`)"
                )
                // This table has 6 NOT NULL columns, 12 uploadingState_ columns and 15
                // timelineArtifact_ columns, for 33 in all. Its uploadingState_ columns have the
                // same names, types and nullability as those in IxveTorArtifactEntity.
                // isMine is the only column in either schema with a DEFAULT. Its entry in
                // onValidateSchema carries "false" where every other column has null, so changing
                // this DEFAULT needs a matching change there.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `TimelineArtifactEntity` (" +
                        "`id` TEXT NOT NULL, " +
                        "`createdAt` TEXT NOT NULL, " +
                        "`memberId` INTEGER NOT NULL, " +
                        "`read` INTEGER NOT NULL, " +
                        "`isMine` INTEGER NOT NULL DEFAULT false, " +
                        "`contentType` TEXT NOT NULL, " +
                        "`uploadingState_conversationId` INTEGER, " +
                        "`uploadingState_memberId` INTEGER, " +
                        "`uploadingState_createdAt` TEXT, " +
                        "`uploadingState_uploadAttempt` INTEGER, " +
                        "`uploadingState_failed` INTEGER, " +
                        "`uploadingState_file_uri` TEXT, " +
                        "`uploadingState_file_length` INTEGER, " +
                        "`uploadingState_file_durationSeconds` INTEGER, " +
                        "`uploadingState_file_contentType` TEXT, " +
                        "`uploadingState_file_mimeType` TEXT, " +
                        "`uploadingState_file_role` TEXT, " +
                        "`uploadingState_file_contextQuestion` TEXT, " +
                        "`timelineArtifact_id` TEXT, " +
                        "`timelineArtifact_typeInternal` TEXT, " +
                        "`timelineArtifact_artifactId` INTEGER, " +
                        "`timelineArtifact_artifactTypeInternal` TEXT, " +
                        "`timelineArtifact_subtype` TEXT, " +
                        "`timelineArtifact_createdAt` TEXT, " +
                        "`timelineArtifact_actorId` INTEGER, " +
                        "`timelineArtifact_actor` TEXT, " +
                        "`timelineArtifact_duration` INTEGER, " +
                        "`timelineArtifact_annotateForInternal` TEXT, " +
                        "`timelineArtifact_imageUrl` TEXT, " +
                        "`timelineArtifact_viewed` INTEGER, " +
                        "`timelineArtifact_title` TEXT, " +
                        "`timelineArtifact_thumbnailText` TEXT, " +
                        "`timelineArtifact_links` TEXT, " +
                        "PRIMARY KEY(`id`))"
                )
                // Same shape as the index on IxveTorArtifactEntity, but with memberId leading
                // instead of conversationId. Because it is its own CREATE INDEX IF NOT EXISTS, it
                // is built whenever no index of that name exists, even if the table itself was
                // already there.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(
                    connection,
                    "CREATE INDEX IF NOT EXISTS " +
                        "`index_TimelineArtifactEntity_memberId_read` " +
                        "ON `TimelineArtifactEntity` (`memberId`, `read`)"
                )
                // PagerRemoteKey keeps one row per uniquePagerKey, next to two NOT NULL integers,
                // lastLoadedPage and totalPages. It gets no index beyond its primary key, which is
                // why its expected index set in onValidateSchema stays empty.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(
                    connection,
                    "CREATE TABLE IF NOT EXISTS `PagerRemoteKey` (" +
                        "`uniquePagerKey` TEXT NOT NULL, " +
                        "`lastLoadedPage` INTEGER NOT NULL, " +
                        "`totalPages` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uniquePagerKey`))"
                )
                // dropAllTables does not drop room_master_table, so after a drop and recreate this
                // statement meets an existing table and IF NOT EXISTS skips it.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with the fixed id 42 replaces any row that already has that
                // id, so repeated calls keep a single row and overwrite its hash instead of adding
                // rows. The hash must equal the identityHash passed by the variant 1 constructor.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e65fc9950ef18737f51f639ac2dc6e6')")
            }
            else -> {
                // Variant 0 creates 15 tables and no indexes. UserEntity, like 9 of these 15
                // tables, pairs a key column with one NOT NULL TEXT column named after the entity.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `UserEntity` (`id` INTEGER NOT NULL, `user` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // CoachEntity is keyed by a TEXT url instead of an integer id. ActivityEntity,
                // CoachProfileEntity, TrackAssignmentsEntity, OrganizationEntity and
                // ResourceEntity use the same url key.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `CoachEntity` (`url` TEXT NOT NULL, `coach` TEXT NOT NULL, PRIMARY KEY(`url`))")
                // Besides its url key and activity text, ActivityEntity has two NOT NULL INTEGER
                // columns, isCompleted and isFavorited. Both are stored as their own columns, not
                // inside the activity text.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `ActivityEntity` (`url` TEXT NOT NULL, `isCompleted` INTEGER NOT NULL, `isFavorited` INTEGER NOT NULL, `activity` TEXT NOT NULL, PRIMARY KEY(`url`))")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `CoachProfileEntity` (`url` TEXT NOT NULL, `coachProfile` TEXT NOT NULL, PRIMARY KEY(`url`))")
                // CoachAssignmentsEntity and ConversationsEntity both use an INTEGER id as primary
                // key, the same key type as UserEntity.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `CoachAssignmentsEntity` (`id` INTEGER NOT NULL, `coachAssignments` TEXT NOT NULL, PRIMARY KEY(`id`))")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `ConversationsEntity` (`id` INTEGER NOT NULL, `conversations` TEXT NOT NULL, PRIMARY KEY(`id`))")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `TrackAssignmentsEntity` (`url` TEXT NOT NULL, `trackAssignments` TEXT NOT NULL, PRIMARY KEY(`url`))")
                // ChatMessageEntity keeps createdAt and conversationUrl in their own NOT NULL TEXT
                // columns beside the chatMessage text. No index is created on conversationUrl, and
                // onValidateSchema expects none.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `ChatMessageEntity` (`id` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `conversationUrl` TEXT NOT NULL, `chatMessage` TEXT NOT NULL, PRIMARY KEY(`id`))")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `OrganizationEntity` (`url` TEXT NOT NULL, `organization` TEXT NOT NULL, PRIMARY KEY(`url`))")
                // SessionOptionEntity is keyed by a column named id, like UserEntity, but this id
                // is TEXT, not INTEGER. onValidateSchema expects TEXT for it as well.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `SessionOptionEntity` (`id` TEXT NOT NULL, `sessionOption` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // ExploreResourceEntity is the widest table in this variant, with 15 columns keyed
                // by an INTEGER resourceId. Nine are NOT NULL; six are nullable: description,
                // savedResourceId, lastSavedTime, lastRatedTime, rating and firstViewedTime. A row
                // can therefore be stored before any save, rating or view time is known.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `ExploreResourceEntity` (`resourceId` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `source` TEXT NOT NULL, `verb` TEXT NOT NULL, `duration` INTEGER NOT NULL, `selfUrl` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `updating` INTEGER NOT NULL, `savedResourceId` INTEGER, `lastSavedTime` TEXT, `savingRating` INTEGER NOT NULL, `lastRatedTime` TEXT, `rating` INTEGER, `firstViewedTime` TEXT, PRIMARY KEY(`resourceId`))")
                // OrderedResourceEntity is the only table in either schema declared with
                // AUTOINCREMENT. SQLite fills in id when an insert leaves it null and does not
                // reuse ids of deleted rows. url, resourceId and listOrder have no UNIQUE
                // constraint, so several rows may share the same url and resourceId.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `OrderedResourceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `resourceId` INTEGER NOT NULL, `listOrder` INTEGER NOT NULL)")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `ResourceEntity` (`url` TEXT NOT NULL, `resource` TEXT NOT NULL, PRIMARY KEY(`url`))")
                // GrowthFocusAreaEntity has five columns, all NOT NULL, keyed by an INTEGER id.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `GrowthFocusAreaEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `foregroundColor` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // GrowthFocusAreaSelection repeats GrowthFocusAreaEntity's five columns under a
                // growth_focus_area_ prefix, all NOT NULL, and adds its own INTEGER id as key. No
                // foreign key links growth_focus_area_id to a GrowthFocusAreaEntity row, either
                // here or in onValidateSchema.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS `GrowthFocusAreaSelection` (`id` INTEGER NOT NULL, `growth_focus_area_id` INTEGER NOT NULL, `growth_focus_area_name` TEXT NOT NULL, `growth_focus_area_imageUrl` TEXT NOT NULL, `growth_focus_area_backgroundColor` TEXT NOT NULL, `growth_focus_area_foregroundColor` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // As in variant 1, dropAllTables leaves this table in place, so IF NOT EXISTS
                // skips it after a drop and recreate.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Uses the same fixed id as variant 1 and replaces whatever row holds it. The hash
                // written here must equal the identityHash passed by the AppDatabase_Impl
                // constructor.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85162ded55f68cef65ea66835c803483')")
            }
        }
    }

    /**
     * Drops each table that createAllTables builds for the same variant, one statement per table.
     * IF EXISTS lets this run where some or all of the tables are missing. Indexes are not dropped
     * by name, because SQLite removes an index together with its table. room_master_table is left
     * in place.
     */
    override fun dropAllTables(connection: DatabaseConnection) {
        when (variant) {
            1 -> {
                // Tables are dropped in the order they are created. No foreign keys are declared
                // in either schema, so the order of the drops does not matter.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `IxveTorArtifactEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `TimelineArtifactEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `PagerRemoteKey`")
            }
            else -> {
                // All 15 variant 0 tables are listed. A table added to createAllTables needs a
                // DROP line here too, or it survives a drop and recreate with its old columns,
                // since its CREATE statement uses IF NOT EXISTS.
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `UserEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `CoachEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `ActivityEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `CoachProfileEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `CoachAssignmentsEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `ConversationsEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `TrackAssignmentsEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `ChatMessageEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `OrganizationEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `SessionOptionEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `ExploreResourceEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `OrderedResourceEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `ResourceEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `GrowthFocusAreaEntity`")
                com.google.android.gms.internal.mlkit_vision_common.G_2.a(connection, "DROP TABLE IF EXISTS `GrowthFocusAreaSelection`")
            }
        }
    }

    /**
     * Both branches are empty, so the variant makes no difference in this method.
     */
    override fun onCreate(connection: DatabaseConnection) {
        when (variant) {
            1 -> {}
            else -> {}
        }
    }

    /**
     * Gives the open connection to the database object this delegate was built with, cast to the
     * type that matches the variant.
     */
    override fun onOpen(connection: DatabaseConnection) {
        when (variant) {
            // The cast to AppPersistentDatabase_Impl holds because only that constructor sets
            // variant 1. The else branch relies in the same way on the AppDatabase_Impl
            // constructor setting 0.
            1 -> (database as AppPersistentDatabase_Impl).onConnectionOpened(connection)
            else -> (database as AppDatabase_Impl).onConnectionOpened(connection)
        }
    }

    /**
     * Both branches are empty, so nothing runs on the connection before migration for either
     * variant.
     */
    override fun onPreMigrate(connection: DatabaseConnection) {
        when (variant) {
            1 -> {}
            else -> {}
        }
    }

    /**
     * Both variants make the same call, so the when here only keeps the shape of the other
     * methods. Neither schema in createAllTables creates an FTS table.
     */
    override fun onPostMigrate(connection: DatabaseConnection) {
        when (variant) {
            1 -> dropFtsSyncTriggers(connection)
            else -> dropFtsSyncTriggers(connection)
        }
    }

    /**
     * For each table in turn, this builds the expected f_2 from column, foreign-key and index
     * descriptions. It then compares that value with the one TableInfo.read returns for the connection and
     * the table name. At the first table that differs, it returns at once with a message holding
     * both values, so later tables go unchecked. ValidationResult(true, null) is reached only when every table
     * matched. room_master_table is not part of this check.
     */
    override fun onValidateSchema(connection: DatabaseConnection): RoomOpenDelegate.ValidationResult {
        // The when's value becomes the method's result only when a branch runs to its end. Each
        // mismatch leaves earlier, through a return from the whole method.
        return when (variant) {
            // The three tables are checked in the order they are created:
            // IxveTorArtifactEntity, then TimelineArtifactEntity, then PagerRemoteKey.
            1 -> {
                // One entry for each column of the CREATE statement, 36 in all: 5 NOT NULL, 12
                // uploadingState_ and 19 artifactViewData_. Each key repeats the column name
                // passed to c_2 as its third argument.
                val _columnsIxveTorArtifactEntity: MutableMap<String, c_2> = mutableMapOf()
                // id is the only column in this table with 1 as its first c_2 argument, and it is
                // the column named in PRIMARY KEY(`id`). The last argument is true for exactly the
                // five columns the CREATE statement marks NOT NULL.
                _columnsIxveTorArtifactEntity.put("id", c_2(1, 1, "id", "TEXT", null, true))
                _columnsIxveTorArtifactEntity.put("createdAt", c_2(0, 1, "createdAt", "TEXT", null, true))
                _columnsIxveTorArtifactEntity.put("conversationId", c_2(0, 1, "conversationId", "INTEGER", null, true))
                _columnsIxveTorArtifactEntity.put("read", c_2(0, 1, "read", "INTEGER", null, true))
                _columnsIxveTorArtifactEntity.put("contentType", c_2(0, 1, "contentType", "TEXT", null, true))
                // From here to the end of the map every column passes false as its last argument,
                // which matches the CREATE statement: none of the prefixed columns is NOT NULL.
                _columnsIxveTorArtifactEntity.put("uploadingState_conversationId", c_2(0, 1, "uploadingState_conversationId", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_memberId", c_2(0, 1, "uploadingState_memberId", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_createdAt", c_2(0, 1, "uploadingState_createdAt", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_uploadAttempt", c_2(0, 1, "uploadingState_uploadAttempt", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_failed", c_2(0, 1, "uploadingState_failed", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_uri", c_2(0, 1, "uploadingState_file_uri", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_length", c_2(0, 1, "uploadingState_file_length", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_durationSeconds", c_2(0, 1, "uploadingState_file_durationSeconds", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_contentType", c_2(0, 1, "uploadingState_file_contentType", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_mimeType", c_2(0, 1, "uploadingState_file_mimeType", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_role", c_2(0, 1, "uploadingState_file_role", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("uploadingState_file_contextQuestion", c_2(0, 1, "uploadingState_file_contextQuestion", "TEXT", null, false))
                // The artifactViewData_ group appears only in this table. TimelineArtifactEntity
                // holds timelineArtifact_ columns in the same place.
                _columnsIxveTorArtifactEntity.put("artifactViewData_id", c_2(0, 1, "artifactViewData_id", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_avatarUrl", c_2(0, 1, "artifactViewData_avatarUrl", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_conversationId", c_2(0, 1, "artifactViewData_conversationId", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_createdAt", c_2(0, 1, "artifactViewData_createdAt", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_attachmentUrl", c_2(0, 1, "artifactViewData_attachmentUrl", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_bodyText", c_2(0, 1, "artifactViewData_bodyText", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_contentType", c_2(0, 1, "artifactViewData_contentType", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_contentTypeFormat", c_2(0, 1, "artifactViewData_contentTypeFormat", "TEXT", null, false))
                // artifactViewData_isMine is a nullable INTEGER with no default.
                // TimelineArtifactEntity's isMine, by contrast, is NOT NULL.
                _columnsIxveTorArtifactEntity.put("artifactViewData_isMine", c_2(0, 1, "artifactViewData_isMine", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_read", c_2(0, 1, "artifactViewData_read", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_readByRecipient", c_2(0, 1, "artifactViewData_readByRecipient", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_xrays", c_2(0, 1, "artifactViewData_xrays", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_attachmentTitle", c_2(0, 1, "artifactViewData_attachmentTitle", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_attachmentDurationSeconds", c_2(0, 1, "artifactViewData_attachmentDurationSeconds", "INTEGER", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_coachAvatar", c_2(0, 1, "artifactViewData_coachAvatar", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_role", c_2(0, 1, "artifactViewData_role", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_senderRole", c_2(0, 1, "artifactViewData_senderRole", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_senderName", c_2(0, 1, "artifactViewData_senderName", "TEXT", null, false))
                _columnsIxveTorArtifactEntity.put("artifactViewData_contextQuestion", c_2(0, 1, "artifactViewData_contextQuestion", "TEXT", null, false))
                // A MutableSet<Nothing> can never hold an element, so this expected foreign key
                // set is always empty. The CREATE statement declares no foreign keys either.
                val _foreignKeysIxveTorArtifactEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesIxveTorArtifactEntity: MutableSet<e_2> = mutableSetOf()
                // The expected index repeats the name and column order of the CREATE INDEX
                // statement, with one ASC for each column. Its second argument is false, and the
                // CREATE INDEX statement has no UNIQUE.
                _indicesIxveTorArtifactEntity.add(e_2("index_IxveTorArtifactEntity_conversationId_read", false, listOf("conversationId", "read"), listOf("ASC", "ASC")))
                // Bundles the expected name, columns, foreign keys and indexes into one value so
                // the table is compared as a whole.
                val _infoIxveTorArtifactEntity: f_2 = f_2("IxveTorArtifactEntity", _columnsIxveTorArtifactEntity, _foreignKeysIxveTorArtifactEntity, _indicesIxveTorArtifactEntity)
                // The table name passed here must match the name given to f_2 above and the name
                // in the CREATE statement.
                val _existingIxveTorArtifactEntity: f_2 = TableInfo.read(connection, "IxveTorArtifactEntity")
                // In Kotlin, != calls f_2's equals, so whatever that equals treats as a difference
                // stops the method at this table.
                if (_infoIxveTorArtifactEntity != _existingIxveTorArtifactEntity) {
                    // The message gives the table name, then the entity class in parentheses, then
                    // the expected and found values on separate lines. String concatenation
                    // renders both values, so f_2's toString decides how they read.
                    return RoomOpenDelegate.ValidationResult(false, "IxveTorArtifactEntity(co.zenrivel.zenrivel.repositories.persistence.models.IxveTorArtifactEntity).\n Expected:\n" + _infoIxveTorArtifactEntity + "\n Found:\n" + _existingIxveTorArtifactEntity)
                }
                // Expected columns for TimelineArtifactEntity, in the order of its CREATE
                // statement. The first six pass true as their last argument, matching their NOT
                // NULL.
                val _columnsTimelineArtifactEntity: MutableMap<String, c_2> = mutableMapOf()
                // As in the other artifact table, only id gets 1 as its first argument.
                _columnsTimelineArtifactEntity.put("id", c_2(1, 1, "id", "TEXT", null, true))
                _columnsTimelineArtifactEntity.put("createdAt", c_2(0, 1, "createdAt", "TEXT", null, true))
                _columnsTimelineArtifactEntity.put("memberId", c_2(0, 1, "memberId", "INTEGER", null, true))
                _columnsTimelineArtifactEntity.put("read", c_2(0, 1, "read", "INTEGER", null, true))
                _columnsTimelineArtifactEntity.put("isMine", c_2(0, 1, "isMine", "INTEGER", "false", true))
                _columnsTimelineArtifactEntity.put("contentType", c_2(0, 1, "contentType", "TEXT", null, true))
                _columnsTimelineArtifactEntity.put("uploadingState_conversationId", c_2(0, 1, "uploadingState_conversationId", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_memberId", c_2(0, 1, "uploadingState_memberId", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_createdAt", c_2(0, 1, "uploadingState_createdAt", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_uploadAttempt", c_2(0, 1, "uploadingState_uploadAttempt", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_failed", c_2(0, 1, "uploadingState_failed", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_uri", c_2(0, 1, "uploadingState_file_uri", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_length", c_2(0, 1, "uploadingState_file_length", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_durationSeconds", c_2(0, 1, "uploadingState_file_durationSeconds", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_contentType", c_2(0, 1, "uploadingState_file_contentType", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_mimeType", c_2(0, 1, "uploadingState_file_mimeType", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_role", c_2(0, 1, "uploadingState_file_role", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("uploadingState_file_contextQuestion", c_2(0, 1, "uploadingState_file_contextQuestion", "TEXT", null, false))
                // The timelineArtifact_ entries take the place of the other table's
                // artifactViewData_ group. All 15 are nullable, so a row may carry only its
                // uploading state, or neither group.
                _columnsTimelineArtifactEntity.put("timelineArtifact_id", c_2(0, 1, "timelineArtifact_id", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_typeInternal", c_2(0, 1, "timelineArtifact_typeInternal", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_artifactId", c_2(0, 1, "timelineArtifact_artifactId", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_artifactTypeInternal", c_2(0, 1, "timelineArtifact_artifactTypeInternal", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_subtype", c_2(0, 1, "timelineArtifact_subtype", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_createdAt", c_2(0, 1, "timelineArtifact_createdAt", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_actorId", c_2(0, 1, "timelineArtifact_actorId", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_actor", c_2(0, 1, "timelineArtifact_actor", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_duration", c_2(0, 1, "timelineArtifact_duration", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_annotateForInternal", c_2(0, 1, "timelineArtifact_annotateForInternal", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_imageUrl", c_2(0, 1, "timelineArtifact_imageUrl", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_viewed", c_2(0, 1, "timelineArtifact_viewed", "INTEGER", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_title", c_2(0, 1, "timelineArtifact_title", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_thumbnailText", c_2(0, 1, "timelineArtifact_thumbnailText", "TEXT", null, false))
                _columnsTimelineArtifactEntity.put("timelineArtifact_links", c_2(0, 1, "timelineArtifact_links", "TEXT", null, false))
                // Empty for the same reason as for IxveTorArtifactEntity: the Nothing element type
                // admits no entries.
                val _foreignKeysTimelineArtifactEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesTimelineArtifactEntity: MutableSet<e_2> = mutableSetOf()
                // Mirrors the CREATE INDEX on memberId then read, with one ASC per column.
                _indicesTimelineArtifactEntity.add(e_2("index_TimelineArtifactEntity_memberId_read", false, listOf("memberId", "read"), listOf("ASC", "ASC")))
                val _infoTimelineArtifactEntity: f_2 = f_2("TimelineArtifactEntity", _columnsTimelineArtifactEntity, _foreignKeysTimelineArtifactEntity, _indicesTimelineArtifactEntity)
                val _existingTimelineArtifactEntity: f_2 = TableInfo.read(connection, "TimelineArtifactEntity")
                // A mismatch here is reached only after IxveTorArtifactEntity has already matched.
                if (_infoTimelineArtifactEntity != _existingTimelineArtifactEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "TimelineArtifactEntity(co.zenrivel.zenrivel.repositories.persistence.models.TimelineArtifactEntity).\n Expected:\n" + _infoTimelineArtifactEntity + "\n Found:\n" + _existingTimelineArtifactEntity)
                }
                // PagerRemoteKey has three expected columns, all NOT NULL, and uniquePagerKey is
                // the only one given 1 as its first argument.
                val _columnsPagerRemoteKey: MutableMap<String, c_2> = mutableMapOf()
                _columnsPagerRemoteKey.put("uniquePagerKey", c_2(1, 1, "uniquePagerKey", "TEXT", null, true))
                _columnsPagerRemoteKey.put("lastLoadedPage", c_2(0, 1, "lastLoadedPage", "INTEGER", null, true))
                _columnsPagerRemoteKey.put("totalPages", c_2(0, 1, "totalPages", "INTEGER", null, true))
                val _foreignKeysPagerRemoteKey: MutableSet<Nothing> = mutableSetOf()
                // Left empty, matching the CREATE statement, which adds no index to
                // PagerRemoteKey.
                val _indicesPagerRemoteKey: MutableSet<e_2> = mutableSetOf()
                val _infoPagerRemoteKey: f_2 = f_2("PagerRemoteKey", _columnsPagerRemoteKey, _foreignKeysPagerRemoteKey, _indicesPagerRemoteKey)
                val _existingPagerRemoteKey: f_2 = TableInfo.read(connection, "PagerRemoteKey")
                // The last of the three checks. Failing here means both earlier tables matched.
                if (_infoPagerRemoteKey != _existingPagerRemoteKey) {
                    return RoomOpenDelegate.ValidationResult(false, "PagerRemoteKey(co.zenrivel.zenrivel.repositories.persistence.models.PagerRemoteKey).\n Expected:\n" + _infoPagerRemoteKey + "\n Found:\n" + _existingPagerRemoteKey)
                }
                // Reached only after all three comparisons matched. As the branch's last
                // expression it becomes the method's return value.
                RoomOpenDelegate.ValidationResult(true, null)
            }
            else -> {
                // Variant 0 checks its 15 tables in the order createAllTables creates them,
                // starting with UserEntity.
                val _columnsUserEntity: MutableMap<String, c_2> = mutableMapOf()
                // An INTEGER id as primary key. Several tables in this branch use a TEXT url or a
                // TEXT id instead, and the type string here must match the CREATE statement.
                _columnsUserEntity.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsUserEntity.put("user", c_2(0, 1, "user", "TEXT", null, true))
                // No foreign keys and no indexes are expected here, and the same holds for every
                // variant 0 table, since createAllTables creates no index in this branch.
                val _foreignKeysUserEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesUserEntity: MutableSet<e_2> = mutableSetOf()
                val _infoUserEntity: f_2 = f_2("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity)
                val _existingUserEntity: f_2 = TableInfo.read(connection, "UserEntity")
                // The first failing table ends validation: if UserEntity differs, none of the 14
                // tables after it are read.
                if (_infoUserEntity != _existingUserEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "UserEntity(co.zenrivel.zenrivel.repositories.persistence.models.UserEntity).\n Expected:\n" + _infoUserEntity + "\n Found:\n" + _existingUserEntity)
                }
                // Same two-column pattern as UserEntity, but keyed on a TEXT url.
                val _columnsCoachEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsCoachEntity.put("url", c_2(1, 1, "url", "TEXT", null, true))
                _columnsCoachEntity.put("coach", c_2(0, 1, "coach", "TEXT", null, true))
                val _foreignKeysCoachEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesCoachEntity: MutableSet<e_2> = mutableSetOf()
                val _infoCoachEntity: f_2 = f_2("CoachEntity", _columnsCoachEntity, _foreignKeysCoachEntity, _indicesCoachEntity)
                val _existingCoachEntity: f_2 = TableInfo.read(connection, "CoachEntity")
                if (_infoCoachEntity != _existingCoachEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "CoachEntity(co.zenrivel.zenrivel.repositories.persistence.models.CoachEntity).\n Expected:\n" + _infoCoachEntity + "\n Found:\n" + _existingCoachEntity)
                }
                // Four expected columns, all NOT NULL; only url gets 1 as its first argument.
                val _columnsActivityEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsActivityEntity.put("url", c_2(1, 1, "url", "TEXT", null, true))
                _columnsActivityEntity.put("isCompleted", c_2(0, 1, "isCompleted", "INTEGER", null, true))
                _columnsActivityEntity.put("isFavorited", c_2(0, 1, "isFavorited", "INTEGER", null, true))
                _columnsActivityEntity.put("activity", c_2(0, 1, "activity", "TEXT", null, true))
                val _foreignKeysActivityEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesActivityEntity: MutableSet<e_2> = mutableSetOf()
                val _infoActivityEntity: f_2 = f_2("ActivityEntity", _columnsActivityEntity, _foreignKeysActivityEntity, _indicesActivityEntity)
                val _existingActivityEntity: f_2 = TableInfo.read(connection, "ActivityEntity")
                if (_infoActivityEntity != _existingActivityEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "ActivityEntity(co.zenrivel.zenrivel.repositories.persistence.models.ActivityEntity).\n Expected:\n" + _infoActivityEntity + "\n Found:\n" + _existingActivityEntity)
                }
                // CoachProfileEntity follows the url-keyed two-column pattern of CoachEntity.
                val _columnsCoachProfileEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsCoachProfileEntity.put("url", c_2(1, 1, "url", "TEXT", null, true))
                _columnsCoachProfileEntity.put("coachProfile", c_2(0, 1, "coachProfile", "TEXT", null, true))
                val _foreignKeysCoachProfileEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesCoachProfileEntity: MutableSet<e_2> = mutableSetOf()
                val _infoCoachProfileEntity: f_2 = f_2("CoachProfileEntity", _columnsCoachProfileEntity, _foreignKeysCoachProfileEntity, _indicesCoachProfileEntity)
                val _existingCoachProfileEntity: f_2 = TableInfo.read(connection, "CoachProfileEntity")
                if (_infoCoachProfileEntity != _existingCoachProfileEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "CoachProfileEntity(co.zenrivel.zenrivel.repositories.persistence.models.CoachProfileEntity).\n Expected:\n" + _infoCoachProfileEntity + "\n Found:\n" + _existingCoachProfileEntity)
                }
                // CoachAssignmentsEntity follows the INTEGER-id two-column pattern of UserEntity.
                val _columnsCoachAssignmentsEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsCoachAssignmentsEntity.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsCoachAssignmentsEntity.put("coachAssignments", c_2(0, 1, "coachAssignments", "TEXT", null, true))
                val _foreignKeysCoachAssignmentsEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesCoachAssignmentsEntity: MutableSet<e_2> = mutableSetOf()
                val _infoCoachAssignmentsEntity: f_2 = f_2("CoachAssignmentsEntity", _columnsCoachAssignmentsEntity, _foreignKeysCoachAssignmentsEntity, _indicesCoachAssignmentsEntity)
                val _existingCoachAssignmentsEntity: f_2 = TableInfo.read(connection, "CoachAssignmentsEntity")
                if (_infoCoachAssignmentsEntity != _existingCoachAssignmentsEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "CoachAssignmentsEntity(co.zenrivel.zenrivel.repositories.persistence.models.CoachAssignmentsEntity).\n Expected:\n" + _infoCoachAssignmentsEntity + "\n Found:\n" + _existingCoachAssignmentsEntity)
                }
                // ConversationsEntity also uses the INTEGER-id two-column pattern.
                val _columnsConversationsEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsConversationsEntity.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsConversationsEntity.put("conversations", c_2(0, 1, "conversations", "TEXT", null, true))
                val _foreignKeysConversationsEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesConversationsEntity: MutableSet<e_2> = mutableSetOf()
                val _infoConversationsEntity: f_2 = f_2("ConversationsEntity", _columnsConversationsEntity, _foreignKeysConversationsEntity, _indicesConversationsEntity)
                val _existingConversationsEntity: f_2 = TableInfo.read(connection, "ConversationsEntity")
                if (_infoConversationsEntity != _existingConversationsEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "ConversationsEntity(co.zenrivel.zenrivel.repositories.persistence.models.ConversationsEntity).\n Expected:\n" + _infoConversationsEntity + "\n Found:\n" + _existingConversationsEntity)
                }
                // TrackAssignmentsEntity is keyed on a TEXT url like CoachEntity.
                val _columnsTrackAssignmentsEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsTrackAssignmentsEntity.put("url", c_2(1, 1, "url", "TEXT", null, true))
                _columnsTrackAssignmentsEntity.put("trackAssignments", c_2(0, 1, "trackAssignments", "TEXT", null, true))
                val _foreignKeysTrackAssignmentsEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesTrackAssignmentsEntity: MutableSet<e_2> = mutableSetOf()
                val _infoTrackAssignmentsEntity: f_2 = f_2("TrackAssignmentsEntity", _columnsTrackAssignmentsEntity, _foreignKeysTrackAssignmentsEntity, _indicesTrackAssignmentsEntity)
                val _existingTrackAssignmentsEntity: f_2 = TableInfo.read(connection, "TrackAssignmentsEntity")
                if (_infoTrackAssignmentsEntity != _existingTrackAssignmentsEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "TrackAssignmentsEntity(co.zenrivel.zenrivel.repositories.persistence.models.TrackAssignmentsEntity).\n Expected:\n" + _infoTrackAssignmentsEntity + "\n Found:\n" + _existingTrackAssignmentsEntity)
                }
                // Four NOT NULL columns. createdAt and conversationUrl are plain TEXT, so nothing
                // here constrains their format.
                val _columnsChatMessageEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsChatMessageEntity.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsChatMessageEntity.put("createdAt", c_2(0, 1, "createdAt", "TEXT", null, true))
                _columnsChatMessageEntity.put("conversationUrl", c_2(0, 1, "conversationUrl", "TEXT", null, true))
                _columnsChatMessageEntity.put("chatMessage", c_2(0, 1, "chatMessage", "TEXT", null, true))
                val _foreignKeysChatMessageEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesChatMessageEntity: MutableSet<e_2> = mutableSetOf()
                val _infoChatMessageEntity: f_2 = f_2("ChatMessageEntity", _columnsChatMessageEntity, _foreignKeysChatMessageEntity, _indicesChatMessageEntity)
                val _existingChatMessageEntity: f_2 = TableInfo.read(connection, "ChatMessageEntity")
                if (_infoChatMessageEntity != _existingChatMessageEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "ChatMessageEntity(co.zenrivel.zenrivel.repositories.persistence.models.ChatMessageEntity).\n Expected:\n" + _infoChatMessageEntity + "\n Found:\n" + _existingChatMessageEntity)
                }
                // OrganizationEntity follows the url-keyed two-column pattern.
                val _columnsOrganizationEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsOrganizationEntity.put("url", c_2(1, 1, "url", "TEXT", null, true))
                _columnsOrganizationEntity.put("organization", c_2(0, 1, "organization", "TEXT", null, true))
                val _foreignKeysOrganizationEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesOrganizationEntity: MutableSet<e_2> = mutableSetOf()
                val _infoOrganizationEntity: f_2 = f_2("OrganizationEntity", _columnsOrganizationEntity, _foreignKeysOrganizationEntity, _indicesOrganizationEntity)
                val _existingOrganizationEntity: f_2 = TableInfo.read(connection, "OrganizationEntity")
                if (_infoOrganizationEntity != _existingOrganizationEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "OrganizationEntity(co.zenrivel.zenrivel.repositories.persistence.models.OrganizationEntity).\n Expected:\n" + _infoOrganizationEntity + "\n Found:\n" + _existingOrganizationEntity)
                }
                // SessionOptionEntity's id is expected as TEXT. Changing it to INTEGER in only one
                // of the two places, here or the CREATE statement, makes this comparison fail.
                val _columnsSessionOptionEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsSessionOptionEntity.put("id", c_2(1, 1, "id", "TEXT", null, true))
                _columnsSessionOptionEntity.put("sessionOption", c_2(0, 1, "sessionOption", "TEXT", null, true))
                val _foreignKeysSessionOptionEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesSessionOptionEntity: MutableSet<e_2> = mutableSetOf()
                val _infoSessionOptionEntity: f_2 = f_2("SessionOptionEntity", _columnsSessionOptionEntity, _foreignKeysSessionOptionEntity, _indicesSessionOptionEntity)
                val _existingSessionOptionEntity: f_2 = TableInfo.read(connection, "SessionOptionEntity")
                if (_infoSessionOptionEntity != _existingSessionOptionEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "SessionOptionEntity(co.zenrivel.zenrivel.repositories.persistence.models.SessionOptionEntity).\n Expected:\n" + _infoSessionOptionEntity + "\n Found:\n" + _existingSessionOptionEntity)
                }
                // Fifteen expected columns for ExploreResourceEntity. The six nullable ones pass
                // false as their last argument; the other nine pass true.
                val _columnsExploreResourceEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsExploreResourceEntity.put("resourceId", c_2(1, 1, "resourceId", "INTEGER", null, true))
                _columnsExploreResourceEntity.put("title", c_2(0, 1, "title", "TEXT", null, true))
                // description is the first nullable column in this branch: every table checked
                // before ExploreResourceEntity has only NOT NULL columns.
                _columnsExploreResourceEntity.put("description", c_2(0, 1, "description", "TEXT", null, false))
                _columnsExploreResourceEntity.put("source", c_2(0, 1, "source", "TEXT", null, true))
                _columnsExploreResourceEntity.put("verb", c_2(0, 1, "verb", "TEXT", null, true))
                _columnsExploreResourceEntity.put("duration", c_2(0, 1, "duration", "INTEGER", null, true))
                _columnsExploreResourceEntity.put("selfUrl", c_2(0, 1, "selfUrl", "TEXT", null, true))
                _columnsExploreResourceEntity.put("imageUrl", c_2(0, 1, "imageUrl", "TEXT", null, true))
                _columnsExploreResourceEntity.put("updating", c_2(0, 1, "updating", "INTEGER", null, true))
                _columnsExploreResourceEntity.put("savedResourceId", c_2(0, 1, "savedResourceId", "INTEGER", null, false))
                _columnsExploreResourceEntity.put("lastSavedTime", c_2(0, 1, "lastSavedTime", "TEXT", null, false))
                // savingRating is NOT NULL while rating is nullable, so a row always holds a
                // savingRating value, even before any rating is stored.
                _columnsExploreResourceEntity.put("savingRating", c_2(0, 1, "savingRating", "INTEGER", null, true))
                _columnsExploreResourceEntity.put("lastRatedTime", c_2(0, 1, "lastRatedTime", "TEXT", null, false))
                _columnsExploreResourceEntity.put("rating", c_2(0, 1, "rating", "INTEGER", null, false))
                _columnsExploreResourceEntity.put("firstViewedTime", c_2(0, 1, "firstViewedTime", "TEXT", null, false))
                val _foreignKeysExploreResourceEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesExploreResourceEntity: MutableSet<e_2> = mutableSetOf()
                val _infoExploreResourceEntity: f_2 = f_2("ExploreResourceEntity", _columnsExploreResourceEntity, _foreignKeysExploreResourceEntity, _indicesExploreResourceEntity)
                val _existingExploreResourceEntity: f_2 = TableInfo.read(connection, "ExploreResourceEntity")
                if (_infoExploreResourceEntity != _existingExploreResourceEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "ExploreResourceEntity(co.zenrivel.zenrivel.repositories.persistence.models.ExploreResourceEntity).\n Expected:\n" + _infoExploreResourceEntity + "\n Found:\n" + _existingExploreResourceEntity)
                }
                // The expected description of id gives only INTEGER, 1 as the first argument and
                // true as the last, the same as any other integer key. The AUTOINCREMENT of the
                // CREATE statement does not appear in it.
                val _columnsOrderedResourceEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsOrderedResourceEntity.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsOrderedResourceEntity.put("url", c_2(0, 1, "url", "TEXT", null, true))
                // resourceId is a plain NOT NULL INTEGER. The empty foreign key set below shows
                // that no link to ExploreResourceEntity.resourceId is expected.
                _columnsOrderedResourceEntity.put("resourceId", c_2(0, 1, "resourceId", "INTEGER", null, true))
                _columnsOrderedResourceEntity.put("listOrder", c_2(0, 1, "listOrder", "INTEGER", null, true))
                val _foreignKeysOrderedResourceEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesOrderedResourceEntity: MutableSet<e_2> = mutableSetOf()
                val _infoOrderedResourceEntity: f_2 = f_2("OrderedResourceEntity", _columnsOrderedResourceEntity, _foreignKeysOrderedResourceEntity, _indicesOrderedResourceEntity)
                val _existingOrderedResourceEntity: f_2 = TableInfo.read(connection, "OrderedResourceEntity")
                if (_infoOrderedResourceEntity != _existingOrderedResourceEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "OrderedResourceEntity(co.zenrivel.zenrivel.repositories.persistence.models.OrderedResourceEntity).\n Expected:\n" + _infoOrderedResourceEntity + "\n Found:\n" + _existingOrderedResourceEntity)
                }
                // ResourceEntity follows the url-keyed two-column pattern.
                val _columnsResourceEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsResourceEntity.put("url", c_2(1, 1, "url", "TEXT", null, true))
                _columnsResourceEntity.put("resource", c_2(0, 1, "resource", "TEXT", null, true))
                val _foreignKeysResourceEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesResourceEntity: MutableSet<e_2> = mutableSetOf()
                val _infoResourceEntity: f_2 = f_2("ResourceEntity", _columnsResourceEntity, _foreignKeysResourceEntity, _indicesResourceEntity)
                val _existingResourceEntity: f_2 = TableInfo.read(connection, "ResourceEntity")
                if (_infoResourceEntity != _existingResourceEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "ResourceEntity(co.zenrivel.zenrivel.repositories.persistence.models.ResourceEntity).\n Expected:\n" + _infoResourceEntity + "\n Found:\n" + _existingResourceEntity)
                }
                // Five expected columns, all NOT NULL, with an INTEGER id as the only column given
                // 1 as its first argument.
                val _columnsGrowthFocusAreaEntity: MutableMap<String, c_2> = mutableMapOf()
                _columnsGrowthFocusAreaEntity.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsGrowthFocusAreaEntity.put("name", c_2(0, 1, "name", "TEXT", null, true))
                _columnsGrowthFocusAreaEntity.put("imageUrl", c_2(0, 1, "imageUrl", "TEXT", null, true))
                _columnsGrowthFocusAreaEntity.put("backgroundColor", c_2(0, 1, "backgroundColor", "TEXT", null, true))
                _columnsGrowthFocusAreaEntity.put("foregroundColor", c_2(0, 1, "foregroundColor", "TEXT", null, true))
                val _foreignKeysGrowthFocusAreaEntity: MutableSet<Nothing> = mutableSetOf()
                val _indicesGrowthFocusAreaEntity: MutableSet<e_2> = mutableSetOf()
                val _infoGrowthFocusAreaEntity: f_2 = f_2("GrowthFocusAreaEntity", _columnsGrowthFocusAreaEntity, _foreignKeysGrowthFocusAreaEntity, _indicesGrowthFocusAreaEntity)
                val _existingGrowthFocusAreaEntity: f_2 = TableInfo.read(connection, "GrowthFocusAreaEntity")
                if (_infoGrowthFocusAreaEntity != _existingGrowthFocusAreaEntity) {
                    return RoomOpenDelegate.ValidationResult(false, "GrowthFocusAreaEntity(co.zenrivel.zenrivel.repositories.persistence.models.GrowthFocusAreaEntity).\n Expected:\n" + _infoGrowthFocusAreaEntity + "\n Found:\n" + _existingGrowthFocusAreaEntity)
                }
                // These expected columns copy GrowthFocusAreaEntity's names with a
                // growth_focus_area_ prefix, plus this table's own id. A change to either table's
                // columns is not carried to the other on its own.
                val _columnsGrowthFocusAreaSelection: MutableMap<String, c_2> = mutableMapOf()
                _columnsGrowthFocusAreaSelection.put("id", c_2(1, 1, "id", "INTEGER", null, true))
                _columnsGrowthFocusAreaSelection.put("growth_focus_area_id", c_2(0, 1, "growth_focus_area_id", "INTEGER", null, true))
                _columnsGrowthFocusAreaSelection.put("growth_focus_area_name", c_2(0, 1, "growth_focus_area_name", "TEXT", null, true))
                _columnsGrowthFocusAreaSelection.put("growth_focus_area_imageUrl", c_2(0, 1, "growth_focus_area_imageUrl", "TEXT", null, true))
                _columnsGrowthFocusAreaSelection.put("growth_focus_area_backgroundColor", c_2(0, 1, "growth_focus_area_backgroundColor", "TEXT", null, true))
                _columnsGrowthFocusAreaSelection.put("growth_focus_area_foregroundColor", c_2(0, 1, "growth_focus_area_foregroundColor", "TEXT", null, true))
                val _foreignKeysGrowthFocusAreaSelection: MutableSet<Nothing> = mutableSetOf()
                val _indicesGrowthFocusAreaSelection: MutableSet<e_2> = mutableSetOf()
                val _infoGrowthFocusAreaSelection: f_2 = f_2("GrowthFocusAreaSelection", _columnsGrowthFocusAreaSelection, _foreignKeysGrowthFocusAreaSelection, _indicesGrowthFocusAreaSelection)
                val _existingGrowthFocusAreaSelection: f_2 = TableInfo.read(connection, "GrowthFocusAreaSelection")
                if (_infoGrowthFocusAreaSelection != _existingGrowthFocusAreaSelection) {
                    // Unlike the other messages, this one names its class under
                    // co.zenrivel.zenrivel.models rather than the persistence.models package.
                    return RoomOpenDelegate.ValidationResult(false, "GrowthFocusAreaSelection(co.zenrivel.zenrivel.models.GrowthFocusAreaSelection).\n Expected:\n" + _infoGrowthFocusAreaSelection + "\n Found:\n" + _existingGrowthFocusAreaSelection)
                }
                // Reached only when all 15 tables matched. It becomes the method's return value as
                // the branch's last expression.
                RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }
}
