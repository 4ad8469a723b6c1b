package co.zenrivel.zenrivel.activities.rating

import co.zenrivel.zenrivel.models.Activity

/** Posted by [FaceRatingModel] once the rating is saved; [ratingResponse] is the saved activity. */
class ActivityRatingSubmissionSuccess(val ratingResponse: Activity)
