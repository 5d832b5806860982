/*
 * Two-method callback notified when something starts and when it stops.
 */
package app.video.format;

public interface Listener {
    void onStart();

    void onStop();
}
