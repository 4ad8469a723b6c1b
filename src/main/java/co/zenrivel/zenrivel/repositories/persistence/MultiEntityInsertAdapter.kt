/*
 * Binds rows for one of three tables through Room's EntityInsertAdapter. The variant, fixed at
 * construction, chooses both the SQL and the binding: 0 for OrderedResourceEntity, 1 for
 * GrowthFocusAreaEntity, and any other value for GrowthFocusAreaSelection. Every statement uses
 * INSERT OR REPLACE, so a row that clashes with an existing key replaces it.
 */
package co.zenrivel.zenrivel.repositories.persistence

import androidx.room.EntityInsertAdapter
import co.zenrivel.zenrivel.models.GrowthFocusArea
import co.zenrivel.zenrivel.models.GrowthFocusAreaSelection
import entities.GrowthFocusAreaEntity
import app.entity.OrderedResourceEntity
import sqlite.SQLiteStatement

class MultiEntityInsertAdapter(val variant: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String = when (variant) {
        // nullif writes an id of 0 as NULL instead of 0; any other id, such as 7, is written
        // unchanged.
        0 -> "INSERT OR REPLACE INTO `OrderedResourceEntity` (`id`,`url`,`resourceId`,`listOrder`) VALUES (nullif(?, 0),?,?,?)"
        1 -> "INSERT OR REPLACE INTO `GrowthFocusAreaEntity` (`id`,`name`,`imageUrl`,`backgroundColor`,`foregroundColor`) VALUES (?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `GrowthFocusAreaSelection` (`id`,`growth_focus_area_id`,`growth_focus_area_name`,`growth_focus_area_imageUrl`,`growth_focus_area_backgroundColor`,`growth_focus_area_foregroundColor`) VALUES (?,?,?,?,?,?)"
    }

    /**
     * The entity must be of the type the variant expects, or the cast throws ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (variant) {
            0 -> {
                val ordered = entity as OrderedResourceEntity
                statement.bindLong(1, ordered.id.toLong())
                statement.bindText(2, ordered.url)
                statement.bindLong(3, ordered.resourceId.toLong())
                statement.bindLong(4, ordered.listOrder.toLong())
            }
            1 -> {
                val area = entity as GrowthFocusAreaEntity
                statement.bindLong(1, area.id.toLong())
                statement.bindText(2, area.name)
                statement.bindText(3, area.imageUrl)
                statement.bindText(4, area.backgroundColor)
                statement.bindText(5, area.foregroundColor)
            }
            else -> {
                val selection = entity as GrowthFocusAreaSelection
                statement.bindLong(1, selection.id.toLong())
                // A selection is stored flat: its embedded area's fields fill the
                // growth_focus_area_ columns next to the selection's own id.
                val _tmpGrowthFocusArea: GrowthFocusArea = selection.growthFocusArea
                statement.bindLong(2, _tmpGrowthFocusArea.id.toLong())
                statement.bindText(3, _tmpGrowthFocusArea.name)
                statement.bindText(4, _tmpGrowthFocusArea.imageUrl)
                statement.bindText(5, _tmpGrowthFocusArea.backgroundColor)
                statement.bindText(6, _tmpGrowthFocusArea.foregroundColor)
            }
        }
    }
}
