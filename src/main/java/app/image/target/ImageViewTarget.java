/*
 * Shows image load results in an ImageView and manages any Animatable resource. The animation
 * starts when the resource is shown and on onStart, and stops on onStop and before a new load or a
 * clear replaces it. Subclasses supply setResource, while placeholder and error drawables go
 * straight onto the view after the resource is cleared.
 */
package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import transition.Transition;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> {
    @Nullable
    public Animatable animatable;

    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    public final void setResourceAndAnimate(@Nullable Z resource) {
        setResource(resource);
        // The reference is kept only for Animatable resources, so a static or null resource drops
        // the old one and later onStart and onStop calls do nothing.
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    public abstract void setResource(@Nullable Z resource);

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        setResourceAndAnimate(null);
        // The resource is cleared first so that the error drawable, set last, is what the view
        // shows.
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        attachStateListener.stopListening();

        if (animatable != null) {
            animatable.stop();
        }

        setResourceAndAnimate(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        setResourceAndAnimate(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        if (animatable != null) {
            animatable.stop();
        }
        setResourceAndAnimate(null);
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
