package co.zenrivel.zenrivel.coaching.plan.group.details.coachingcircle

/** What a share of the coaching circle carries: its link and, for a topic share, the preview. */
data class CoachingCircleShareData(val branchUrlObject: ShareLink?, val payloadData: SharePayload?) {
    data class ShareLink(val url: String?)

    data class SharePayload(val url: String?, val title: String?, val previewTitle: String?, val imageUrl: String?)
}
