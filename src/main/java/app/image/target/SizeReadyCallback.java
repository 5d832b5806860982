/*
 * Receives the width and height that a target reports through getSize.
 */
package app.image.target;

public interface SizeReadyCallback {


  void onSizeReady(int width, int height);
}
