package viewdata

/** An action offered on the current plan card. */
sealed interface CurrentPlanAction

object ManagePlanAction : CurrentPlanAction

object PauseSubscriptionAction : CurrentPlanAction

object HelpCenterDeactivatePlanAction : CurrentPlanAction
