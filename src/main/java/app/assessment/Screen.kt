package app.assessment

import co.zenrivel.zenrivel.navigation.NavigationPathResolver

/** What the native assessment shows next. */
sealed class Screen {
    /** The answers were sent: the assessment closes. */
    object ActionScreen : Screen()
}

/** The screen that follows a submitted assessment. */
fun NavigationPathResolver.getAssessmentFinishScreen(): Screen.ActionScreen = Screen.ActionScreen
