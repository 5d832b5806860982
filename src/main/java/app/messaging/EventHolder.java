/*
 * Wraps a single MessagingEvent in a final field; schemaVersion is constant zero.
 */
package app.messaging;

/**
 * Holds a single messaging event.
 */

public final class EventHolder {

  public static final int schemaVersion = 0;

  public final MessagingEvent event;

  public EventHolder(MessagingEvent messagingEvent) {
    this.event = messagingEvent;
  }

}
