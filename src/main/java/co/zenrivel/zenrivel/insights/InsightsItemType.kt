package co.zenrivel.zenrivel.insights

/** The kinds of rows the insights list shows; an item's view type is its type's ordinal. */
enum class InsightsItemType {
    WPAHeader,
    WPAEmptyState,
    WPACompleted,
    WPATraits,
    WPAMBO,
    WBHeader,
    WBEmptyState,
    WBCompleted,
    WBProgress,
    Loading,
    AssessmentsLoading,
    AssessmentResources,
    AssessmentResourcesEmptyState,
    AllReports,
}
