/*
 * Holds feedback ratings as Gson reads them, with each rating a nullable string and every field
 * mutable.
 */
package co.zenrivel.zenrivel.network.data.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson matches feedback by its field name because it has no annotation, and isNotRated is false
 * unless it is set.
 */
class PutFeedbackResponse(
  
  @SerializedName("rating")
   var rating: String? = null,
   
  @SerializedName("relevance_rating")
   var relevanceRating: String? = null,
   
  @SerializedName("listening_rating")
   var listeningRating: String? = null,
   
  @SerializedName("av_quality_rating")
   var avRating: String? = null,
   
  @SerializedName("insight_rating")
   var insightRating: String? = null,
   
  @SerializedName("not_rated")
   var isNotRated: Boolean = false,
   
   var feedback: String? = null
) : Serializable
