/*
 * Stores the story coaching entry list as one JSON string in a private SharedPreferences file,
 * using the shared Gson instance to serialize on save and parse on get. Save and clear use apply,
 * so memory updates at once while disk writes happen later.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.content.Context

import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.network.GsonProvider

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StoryCoachingPersistenceDaoImpl : StoryCoachingDao {
    private val preferences = App.appContext.getSharedPreferences("STORY_COACHING_PREFERENCES", Context.MODE_PRIVATE)

    override fun save(state: ArrayList<StoryCoachingEntry>) {
        preferences.edit()
            .putString(STORING_COACHING_KEY, GsonProvider.get().toJson(state))
            .apply()
    }

    override fun clear() {
        preferences.edit()
            .clear()
            .apply()
    }

    /**
     * A missing key falls back to the JSON of an empty list, so a fresh install yields an empty
     * list; the TypeToken carries the element type Gson needs to build entries.
     */
    override fun get(): List<StoryCoachingEntry> =
        GsonProvider.get().fromJson(
            preferences.getString(
                STORING_COACHING_KEY,
                GsonProvider.get().toJson(emptyList<StoryCoachingEntry>())
            ),
            object : TypeToken<List<StoryCoachingEntry>>() {}.type
        )

    companion object {
        private const val STORING_COACHING_KEY = "STORING_COACHING_KEY"
    }
}
