package co.zenrivel.zenrivel.home.goals

import backend.BackendStandIn
import co.zenrivel.zenrivel.AppTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C3: Home lists the member's goals in progress. */
@RunWith(RobolectricTestRunner::class)
class GoalsTest {

    @Test
    fun goalsInProgressAreListed() {
        AppTestSupport.backend()
        AppTestSupport.signIn()
        val me = BackendStandIn.records("users").last().get("id").asInt
        val slim = mapOf("id" to me, "first_name" to "member", "avatar" to null)
        BackendStandIn.seed("goals", mapOf("title" to "Run a 10k", "state" to "in_progress", "creator" to slim, "assigned_to" to slim,
            "image" to mapOf("href" to "goal.png"), "created_at" to "2026-12-01T10:00:00.000Z"), me)
        val main = AppTestSupport.next(AppTestSupport.launch().get())

        AppTestSupport.waitUntil(what = "the goal") { "Run a 10k" in AppTestSupport.texts(main) }
    }
}
