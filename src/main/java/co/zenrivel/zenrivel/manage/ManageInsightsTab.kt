package co.zenrivel.zenrivel.manage

import co.zenrivel.zenrivel.R

/** The tabs of the manage insights container, each with its title. */
enum class ManageInsightsTab(val tabTitle: Int) : ManageItem {
    Insights(R.string.manage_tab_insights),
    Lead(R.string.manage_tab_lead),
    Plan(R.string.manage_tab_plan),
}
