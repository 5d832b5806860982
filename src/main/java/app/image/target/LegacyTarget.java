/*
 * Abstract Target whose only supplied behaviour is an empty onDestroy.
 */
package app.image.target;

@Deprecated
public abstract class LegacyTarget<Z> implements Target<Z> {

  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
