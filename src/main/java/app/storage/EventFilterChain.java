/*
 * Checks an event and its EventType against a supplied EventFilter and returns a boolean.
 */
package app.storage;

import com.datadog.android.api.storage.EventType;

public interface EventFilterChain {

  public boolean check(EventFilter filter, Object event, EventType eventType);
}
