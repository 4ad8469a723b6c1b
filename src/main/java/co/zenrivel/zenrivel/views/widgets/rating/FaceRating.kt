package co.zenrivel.zenrivel.views.widgets.rating

/**
 * The face a member picks to rate an activity; value is the rating the API stores (1 to 5, 0 for
 * none). The deprecated faces are still decoded from older ratings.
 */
enum class FaceRating(val value: Int) {
    NONE(0),
    NEGATIVE(1),
    NEGATIVE_DEPRECATED(2),
    NEUTRAL(3),
    NEUTRAL_DEPRECATED(4),
    POSITIVE(5);

    fun asInt(): Int = value
}
