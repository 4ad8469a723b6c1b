package subscription.model

/** What the plan-switch modal shows. */
interface SwitchModalState
