/*
 * Displays a loaded Drawable in the wrapped ImageView. A null resource clears the image, and any
 * resource that is not a Drawable fails the cast.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class DrawableImageViewTarget extends ImageViewTarget {

  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }


  @Override
  public void setResource(@Nullable Object resource) {
    ((ImageView) view).setImageDrawable((Drawable) resource);
  }
}
