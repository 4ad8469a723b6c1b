package app.home

/** Home's navigation target while a lead member has not finished onboarding: the gate shows. */
object LeadOnboardingRequiredState
