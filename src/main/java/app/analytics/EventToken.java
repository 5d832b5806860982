/*
 * Wraps one string token in an object whose field cannot be reassigned.
 */
package app.analytics;

public final class EventToken {

    public final String token;

    public EventToken(String token) {
        this.token = token;
    }
}
