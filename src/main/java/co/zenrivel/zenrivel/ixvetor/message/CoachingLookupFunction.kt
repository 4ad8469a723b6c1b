/*
 * Implements a one-argument function whose branch is picked by kind, with value as the integer it
 * works from. Most kinds ignore the input and return value. The others cast the input to a model,
 * a list or a SQLite connection. They then compare ids, copy an assignment with a new unread
 * count, or look up a conversation or story as a Result. The last kinds read, delete or renumber
 * OrderedResourceEntity rows filed under the saved_resources url. A wrong input type fails with
 * ClassCastException.
 */
package co.zenrivel.zenrivel.ixvetor.message

import androidx.sqlite.SQLiteConnection
import co.zenrivel.zenrivel.models.CoachAssignment
import co.zenrivel.zenrivel.models.Conversation
import co.zenrivel.zenrivel.models.GroupCoachingSeries
import co.zenrivel.zenrivel.repositories.persistence.StoryCoachingEpisode

class CoachingLookupFunction(@JvmField val value: Int, @JvmField val kind: Int) : (Any?) -> Any? {

  /**
   * Kinds 0–6 and 8–21 return value unchanged; any kind above 28, or a negative one, falls to the
   * update in else.
   */
  override operator fun invoke(input: Any?): Any? = when (kind) {
    0 -> value
    1 -> value
    2 -> value
    3 -> value
    4 -> value
    5 -> value
    6 -> value
    // Acts as a predicate, true when the series id equals value.
    7 -> {
      (input as GroupCoachingSeries).let {
        it.id == value
      }
    }
    8 -> value
    9 -> value
    10 -> value
    11 -> value
    12 -> value
    13 -> value
    14 -> value
    15 -> value
    16 -> value
    17 -> value
    18 -> value
    19 -> value
    20 -> value
    21 -> value
    // Kinds 22 and 23 are the same predicate on the assignment's coach id.
    22 -> {
      (input as CoachAssignment).let {
        it.coach.id == value
      }
    }
    23 -> {
      (input as CoachAssignment).let {
        it.coach.id == value
      }
    }
    24 -> {
      (input as CoachAssignment).let {
        // Keeps the assignment's other fields and replaces only unreadMessageCount.
        it.copy(unreadMessageCount = value)
      }
    }
    // first throws NoSuchElementException when no conversation matches, so that case escapes
    // instead of becoming a failed Result.
    25 -> {
      (input as List<*>).let {
        Result.success(it.first { conversation -> (conversation as Conversation).id == value })
      }
    }
    // Unlike kind 25, a missing id yields a failed Result with a RuntimeException rather than
    // throwing.
    26 -> {
      (input as List<*>).let {
        val story = it.firstOrNull { story -> (story as StoryCoachingEpisode).storyCoachingDto.id == value } as StoryCoachingEpisode?
        if (story != null) {
          Result.success(story)
        } else {
          Result.failure(RuntimeException("Unable to find story coaching with id $value"))
        }
      }
    }
    27 -> {
      (input as SQLiteConnection).let {
        it.prepare("SELECT listOrder FROM OrderedResourceEntity WHERE url=? AND resourceId=?").let { statement ->
          try {
            // Placeholders are 1-based: the first is the fixed url, the second the resource id
            // from value.
            statement.bindText(1, "saved_resources")
            statement.bindLong(2, value.toLong())
            // Yields 0 when step returns false.
            if (statement.step()) statement.getLong(0).toInt() else 0
          } finally {
            statement.close()
          }
        }
      }
    }
    28 -> {
      (input as SQLiteConnection).let {
        it.prepare("DELETE FROM OrderedResourceEntity WHERE url=? AND resourceId=?")
          .let {
            try {
              it.bindText(1, "saved_resources")
              it.bindLong(2, value.toLong())
              it.step()
              Unit
            } finally {
              it.close()
            }
          }
      }
    }
    else -> {
      (input as SQLiteConnection).let {
        // Shifts up every saved_resources row ordered after value; with value 3, orders 4 and 5
        // become 3 and 4.
        it.prepare("UPDATE OrderedResourceEntity SET listOrder=listOrder-1 WHERE url=? AND listOrder>?")
          .let {
            try {
              it.bindText(1, "saved_resources")
              it.bindLong(2, value.toLong())
              it.step()
              Unit
            } finally {
              it.close()
            }
          }
      }
    }
  }
}
