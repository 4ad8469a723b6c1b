/*
 * Predicate that decides whether a raw batch event of a given EventType matches.
 */
package app.storage;

import com.datadog.android.api.storage.EventType;

public interface EventFilter {
  public boolean matches(RawBatchEvent event, EventType eventType);
}
