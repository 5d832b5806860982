package app.image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import request.Request;
import request.RequestImpl;
import util.Util;

/**
 * Target with a fixed size of Integer.MIN_VALUE for both dimensions. Only setRequest and
 * getRequest have real behavior.
 */
public abstract class BaseTarget<Z> implements Target<Z> {

  public final int width;
  public final int height;

  @Nullable public Request request;

  public BaseTarget() {
    // The check runs on constants. Integer.MIN_VALUE must pass isValidDimensions, or every
    // construction throws.
    if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
    }
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }

  @Override
  public final void setRequest(@Nullable Request request) {
    this.request = request;
  }

  @Override
  @Nullable
  public final Request getRequest() {
    return request;
  }

  /**
   * The actual method is not modifiable (final) and will add the current target size to the
   * callback.
   *
   * @param cb non-null {@link SizeReadyCallback} to be notified once the size is known.
   * @see Target#getSize(SizeReadyCallback)
   */
  @Override
  public final void getSize(@NonNull SizeReadyCallback cb) {
    ((RequestImpl) cb).onSizeReady(width, height);
  }

  /**
   * getSize reports the size straight away, so no callback is ever pending to remove.
   */
  @Override
  public final void removeCallback(@NonNull SizeReadyCallback cb) {
    // Do nothing.
  }

  /**
   * Empty Implementation.
   *
   * @see Target#onLoadCleared(Drawable)
   */
  @Override
  public void onLoadCleared(@Nullable Drawable placeholder) {
    // Do nothing.
  }

  /**
   * Empty implementation.
   *
   * @see Target#onLoadFailed(Drawable)
   */
  @Override
  public void onLoadFailed(@Nullable Drawable errorDrawable) {
    // Do nothing.
  }

  /**
   * Empty Implementation.
   *
   * @see Target#onStart()
   */
  @Override
  public void onStart() {
    // Do nothing.
  }

  /**
   * Empty Implementation.
   *
   * @see Target#onStop()
   */
  @Override
  public void onStop() {
    // Do nothing.
  }

  /**
   * Empty Implementation.
   *
   * @see Target#onDestroy()
   */
  @Override
  public void onDestroy() {
    // Do nothing.
  }
}
