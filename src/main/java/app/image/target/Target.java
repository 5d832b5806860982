/*
 * Contract for anything that receives an image load: callbacks for start, failure, a ready
 * resource with an optional transition, and clearing. It also covers size reporting and storing
 * the request, and lifecycle events come from LifecycleListener.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import request.Request;
import transition.Transition;

public interface Target<R> extends LifecycleListener {

  void onLoadStarted(@Nullable Drawable placeholder);


  void onLoadFailed(@Nullable Drawable errorDrawable);


  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);


  void onLoadCleared(@Nullable Drawable placeholder);


  void getSize(@NonNull SizeReadyCallback cb);


  void removeCallback(@NonNull SizeReadyCallback cb);


  void setRequest(@Nullable Request request);

  @Nullable
  Request getRequest();
}
