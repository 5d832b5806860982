/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.video.data;

public interface BrowserScreen {
}
