package co.zenrivel.zenrivel.videochat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class VideoChatManager() {

  /**
   * Count of one: a single countDown releases every waiter, and any later await returns true at
   * once.
   */
  private val connectLatch = CountDownLatch(1)

  // Blocks off the caller's thread for up to 30 seconds until the call connects.
  suspend fun awaitConnect(): Boolean {
    return withContext(Dispatchers.IO) {
      // False if the 30 seconds pass first, true once the count reaches zero.
      connectLatch.await(30, TimeUnit.SECONDS)
    }
  }
}
