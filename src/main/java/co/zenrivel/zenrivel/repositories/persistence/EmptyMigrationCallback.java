/*
 * Auto-migration spec that adds no steps to the migration Room derives.
 */
package co.zenrivel.zenrivel.repositories.persistence;

public final class EmptyMigrationCallback implements androidx.room.migration.AutoMigrationSpec {

}
