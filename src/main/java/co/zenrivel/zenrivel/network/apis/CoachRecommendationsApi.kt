/*
 * Declares a Retrofit interface for coach recommendation sets: a form-encoded POST creates a set,
 * a GET fetches one by numeric id, and a second GET takes its whole address at call time. All
 * three are suspend functions, so callers must run them from a coroutine. A nested Gson serializer
 * is bound to the recommendation data class through @JsonAdapter, so Gson uses it instead of
 * reflection.
 */
package co.zenrivel.zenrivel.network.apis

import co.zenrivel.zenrivel.network.data.responses.CoachRecommendationSetResponse
import co.zenrivel.zenrivel.network.data.responses.PostCoachRecommendationsResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface CoachRecommendationsApi {

    /**
     * Fields go out with bracketed keys nested under coach_recommendation_set, and Retrofit
     * form-encodes the Boolean deferred as its string value.
     */
    @POST("coach_recommendation_sets")
    @FormUrlEncoded
    suspend fun createCoachRecommendationSet(
        @Field("coach_recommendation_set[type]") type: String,
        @Field("coach_recommendation_set[coaching_type]") coachingType: String,
        @Field("coach_recommendation_set[deferred]") deferred: Boolean
    ): CoachRecommendationSetResponse

    @GET("coach_recommendation_sets/{id}")
    suspend fun getCoachRecommendationSet(@Path("id") setId: Int): CoachRecommendationSetResponse

    @GET
    suspend fun getCoachRecommendations(@Url url: String): PostCoachRecommendationsResponse

    class CoachRecommendationAdapter : JsonSerializer<CoachRecommendationData> {
        override fun serialize(
            src: CoachRecommendationData,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val jsonObject = JsonObject()
            val coachRecommendation = JsonObject()
            val coachRole = JsonObject()
            // The coach role is always missing, so serialization cannot complete
            throw NullPointerException()
        }
    }

    @JsonAdapter(CoachRecommendationAdapter::class)
    class CoachRecommendationData {
        /**
         * Any two instances compare equal, since the class has no fields to compare.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CoachRecommendationData
        }

        // The coach role is always missing, so hashing it fails
        override fun hashCode(): Int = throw NullPointerException()

        override fun toString(): String = "CoachRecommendationData(coachRole=null)"
    }
}
