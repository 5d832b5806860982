/*
 * Displays a loaded Bitmap in the wrapped ImageView; any resource that is neither a Bitmap nor
 * null fails the cast.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget {

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }



    @Override
    public void setResource(Object resource) {
        ((ImageView) view).setImageBitmap((Bitmap) resource);
    }
}
