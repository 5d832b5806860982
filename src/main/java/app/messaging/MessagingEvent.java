/*
 * Immutable record of one messaging event: every field is final and set only by the constructor.
 * Builder supplies defaults of zero, empty strings and the UNKNOWN enum values. Its build method
 * passes zero for ttl, productId and evtId, which it has no fields for. The three enums carry
 * explicit numeric codes exposed through getNumber from zzq.
 */
package app.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_messaging.zzq;

/**
 * Detailed description of an event within the messaging workflow.
 */
public final class MessagingEvent {
    public final long timestamp;

    public final String messageId;

    public final String from;

    public final MessageType messageType;

    public final PlatformType platform;

    public final String collapseKey;

    public final String to;
    public final int ttl;
    public final int priority;
    public final long productId;

    public final String label;
    public final long evtId;

    public final EventType messageEvent;

    public final String topic;

    public final String instanceId;

    /**
     * Parameter order differs from field order: label precedes productId and topic precedes evtId.
     * Many adjacent parameters share a type, so a swapped String or long argument compiles
     * silently.
     */
    public MessagingEvent(
            long timestamp,
            String messageId,
            String from,
            MessageType messageType,
            PlatformType platform,
            String collapseKey,
            String to,
            int ttl,
            int priority,
            String label,
            long productId,
            EventType messageEvent,
            String topic,
            long evtId,
            String instanceId) {
        this.timestamp = timestamp;
        this.messageId = messageId;
        this.from = from;
        this.messageType = messageType;
        this.platform = platform;
        this.collapseKey = collapseKey;
        this.to = to;
        this.ttl = ttl;
        this.priority = priority;
        this.label = label;
        this.productId = productId;
        this.messageEvent = messageEvent;
        this.topic = topic;
        this.evtId = evtId;
        this.instanceId = instanceId;
    }

    public static final int schemaVersion;

    static {
        schemaVersion = 0;
        // Builds a default event during class initialization and discards it; any exception thrown
        // here would make class initialization fail.
        new Builder().build();
    }

    public enum MessageType implements zzq{

        @NonNull UNKNOWN(0),
        @NonNull DATA_MESSAGE(1),
        @NonNull TOPIC(2),
        @NonNull DISPLAY_NOTIFICATION(3);

        /**
         * The code for each constant is set explicitly rather than taken from the ordinal, so
         * reordering the constants leaves it unchanged.
         */
        public final int number;

        MessageType(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public enum PlatformType implements zzq{
        @NonNull UNKNOWN_OS(0),
        @NonNull ANDROID(1),
        @NonNull IOS(2),
        @NonNull WEB(3);

        public final int number;

        PlatformType(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    public enum EventType implements zzq{
        @NonNull UNKNOWN_EVENT(0),
        @NonNull MESSAGE_DELIVERED(1),
        @NonNull MESSAGE_OPEN(2);

        public final int number;

        EventType(int number) {
            this.number = number;
        }

        @Override
        public int getNumber() {
            return number;
        }
    }

    /**
     * Mutable, with public fields assigned directly; each build call makes a new event from the
     * current values.
     */
    public static final class Builder {
        public long timestamp = 0L;
        public String messageId = "";
        public String from = "";
        public MessageType messageType = MessageType.UNKNOWN;
        public PlatformType platform = PlatformType.UNKNOWN_OS;
        public String collapseKey = "";
        public String to = "";
        public int priority = 0;
        public String label = "";
        public EventType messageEvent = EventType.UNKNOWN_EVENT;
        public String topic = "";
        public String instanceId = "";

        /**
         * Every string defaults to empty rather than null, so built events carry non-null strings
         * unless a field was set to null.
         */
        @NonNull
        public MessagingEvent build() {
            // ttl, productId and evtId are always zero
            return new MessagingEvent(timestamp, messageId, from, messageType, platform, collapseKey, to, 0, priority,
                    label, 0L, messageEvent, topic, 0L, instanceId);
        }
    }
}
