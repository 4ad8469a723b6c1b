package co.zenrivel.zenrivel.network.data.responses

import co.zenrivel.zenrivel.models.StoryCoachingDto
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.io.Serializable

/**
 * Meta() fills in when "meta" is absent.
 */
@kotlinx.serialization.Serializable
data class StoryCoachingEpisodesResponse(
    @SerializedName("story_coaching_episodes")
    @SerialName("story_coaching_episodes")
    val episodes: List<StoryCoachingDto>,
    @SerializedName("meta")
    val meta: Meta = Meta()
) : Serializable
