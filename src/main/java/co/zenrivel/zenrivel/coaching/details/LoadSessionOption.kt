package co.zenrivel.zenrivel.coaching.details

import co.zenrivel.zenrivel.models.SessionOption

// Session option request run by EngagedCoachingDetailsViewModel.loadData.
internal suspend fun EngagedCoachingDetailsViewModel.loadSessionOption(): SessionOption? {
    // A null result is passed back as is; the caller decides what it means.
    return planMapper.findSessionOptionForArgs(args)
}
