/*
 * Saved positions are stored as one Gson JSON string under a single key, so each put replaces the
 * whole stored list. A caller changing one story's position must read the list, change it and put
 * all of it back.
 */
package co.zenrivel.zenrivel.repositories.persistence

import android.content.Context
import co.zenrivel.zenrivel.App
import co.zenrivel.zenrivel.network.GsonProvider
import com.google.gson.reflect.TypeToken

/**
 * The story-coaching playback positions, kept as one JSON list in their own preferences file.
 */
class SharedPrefs {
    private val preferences = App.appContext.getSharedPreferences("STORY_COACHING_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * With nothing stored, the default "[]" parses to an empty list. The TypeToken keeps the
     * element type, so entries come back as StoredStoryCoachingPlayback rather than plain maps.
     */
    fun getStoredStoryCoaching(): List<StoredStoryCoachingPlayback> =
        GsonProvider.gson().fromJson(
            preferences.getString(STORING_COACHING_KEY, "[]"),
            object : TypeToken<List<StoredStoryCoachingPlayback>>() {}.type
        )

    fun putStoredStoryCoaching(stories: List<StoredStoryCoachingPlayback>) {
        preferences.edit().putString(STORING_COACHING_KEY, GsonProvider.gson().toJson(stories)).apply()
    }

    fun clear() {
        // Removes every key in this preferences file, not only the positions list.
        preferences.edit().clear().apply()
    }

    companion object {
        private const val STORING_COACHING_KEY = "STORING_COACHING_KEY"
    }
}
