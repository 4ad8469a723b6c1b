/*
 * Event payload holding a single story id string, compared by value.
 */
package app.models

data class AiCoachingInkExperienceViewAction(val storyId: String) : EventPayload
