package co.zenrivel.zenrivel.repositories

import co.zenrivel.zenrivel.models.SessionOption
import app.entity.SessionOptionEntity

// Mode 0 stores the given options; any other mode clears the stored ones.
class SessionOptionWriter(
    private val repository: SessionOptionRepository,
    private val mode: Int,
) : (List<SessionOption>) -> Unit {
    /**
     * The list is stored only in mode 0. In any other mode it is ignored and the table is cleared.
     */
    override fun invoke(value: List<SessionOption>) {
        when (mode) {
            0 -> {
                // Each entity is keyed by the option's id and keeps the whole option.
                repository.dao.addRecord(value.map { SessionOptionEntity(it.id, it) })
            }
            else -> {
                repository.dao.clear()
            }
        }
    }
}
