/*
 * One Runnable type carries many deferred actions. Each constructor stores a numeric tag with two
 * untyped operands, and run switches on the tag to cast the operands back and perform the matching
 * action. Several branches update state shared with other threads: a player's pending
 * acknowledgement count, a countdown guarded by a lock, a one-time registry and a deferred set.
 * The Map.Entry constructor sets tag 14, which has no case of its own and runs the default branch.
 */
package androidx.constraintlayout.motion.widget;

import android.app.job.JobParameters;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import common.Assertions;
import common.Logger;

import inject.DeferredValue;
import inject.ValueProvider;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import player.CompositeTimeline;
import player.MediaTimeline;
import player.PlayerCore;
import player.PlayerException;
import player.PlayerInternal;
import player.TargetMessage;

import playlist.ImageClickListener;

import provider.DeferredSet;
import provider.TaskRegistry;

import render.RenderListener;

import results.RequestResult;
import results.ResultCallback;

import seek.PositionMap;

import source.StreamPeriod;
import source.StreamSource;

import status.StatusListener;

import sync.Manifest;

import tasks.TaskResult;

public final class DispatchRunnable implements Runnable {
  /**
   * Selects the branch in run. first and second must have the types the matching constructor
   * accepts, or the casts in run throw ClassCastException.
   */
  public final int taskType;
  public final Object first;
  public final Object second;

  public DispatchRunnable(ViewTransition viewTransition, View[] views) {
    this.taskType = 0;
    this.first = viewTransition;
    this.second = views;
  }

  public DispatchRunnable(StatusListener.Dispatcher dispatcher, Exception error) {
    this.taskType = 5;
    this.first = dispatcher;
    this.second = error;
  }

  public DispatchRunnable(StatusListener.Dispatcher dispatcher, String name) {
    this.taskType = 4;
    this.first = dispatcher;
    this.second = name;
  }

  public DispatchRunnable(TaskResult.Callback callback, TaskResult taskResult) {
    this.taskType = 9;
    this.first = callback;
    this.second = taskResult;
  }

  public DispatchRunnable(JobInfoSchedulerService service, JobParameters params) {
    this.taskType = 1;
    this.first = service;
    this.second = params;
  }

  public DispatchRunnable(RenderListener.Dispatcher dispatcher, Surface surface) {
    this.taskType = 10;
    this.first = dispatcher;
    this.second = surface;
  }

  public DispatchRunnable(RenderListener.Dispatcher dispatcher, String name) {
    this.taskType = 11;
    this.first = dispatcher;
    this.second = name;
  }

  public DispatchRunnable(PlayerCore player, PlayerInternal.StateUpdate update) {
    this.taskType = 2;
    this.first = player;
    this.second = update;
  }

  public DispatchRunnable(PlayerInternal playerInternal, TargetMessage message) {
    this.taskType = 3;
    this.first = playerInternal;
    this.second = message;
  }

  public DispatchRunnable(Map.Entry callbackEntry, RequestResult requestResult) {
    this.taskType = 14;
    this.first = callbackEntry;
    this.second = requestResult;
  }

  public DispatchRunnable(StreamPeriod exoPlayerImpl, PositionMap value) {
    this.taskType = 7;
    this.first = exoPlayerImpl;
    this.second = value;
  }

  public DispatchRunnable(ImageClickListener.UriLoader loader, Uri uri) {
    this.taskType = 8;
    this.first = loader;
    this.second = uri;
  }

  public DispatchRunnable(TaskRegistry registry, ValueProvider provider) {
    this.taskType = 12;
    this.first = registry;
    this.second = provider;
  }

  public DispatchRunnable(DeferredSet set, ValueProvider provider) {
    this.taskType = 13;
    this.first = set;
    this.second = provider;
  }

  public DispatchRunnable(Manifest readyFuture, java.lang.Runnable task) {
    this.taskType = 6;
    this.first = readyFuture;
    this.second = task;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 0:
        ViewTransition.applyToViews((ViewTransition) first, (View[]) second);
        break;
      case 1:
        ((JobInfoSchedulerService) first).jobFinished((JobParameters) second, false);
        break;
      case 2: {
        PlayerCore player = (PlayerCore) first;
        PlayerInternal.StateUpdate update = (PlayerInternal.StateUpdate) second;
        // Acknowledgements are counted down across updates. For example, with 3 pending, an update
        // carrying 2 leaves 1 and applies no state; a later update carrying 1 reaches 0 and
        // applies it.
        player.pendingAcks -= update.acks;
        // Discontinuity and change-reason flags build up across updates that have not yet reached
        // zero, and the latest reason wins.
        if (update.hasDiscontinuity) {
          player.hasPendingDiscontinuity = true;
          player.pendingDiscontinuityReason = update.discontinuityReason;
        }
        if (update.hasChangeReason)
          player.pendingChangeReason = update.changeReason;
        if (player.pendingAcks == 0) {
          MediaTimeline timeline = update.state.timeline;
          // When the timeline goes from non-empty to empty, the masking index is reset to -1 and
          // the masking position to 0.
          if (!player.state.timeline.isEmpty() && timeline.isEmpty()) {
            player.maskingIndex = -1;
            player.maskingPositionMs = 0;
          }
          if (!timeline.isEmpty()) {
            List timelines = Arrays.asList(((CompositeTimeline) timeline).children);
            // The composite timeline must have exactly one child per holder, because children are
            // matched to holders by index.
            Assertions.checkState(timelines.size() == player.holders.size());
            for (int i = 0; i < timelines.size(); i++)
              player.holders.get(i).timeline = (MediaTimeline) timelines.get(i);
          }
          // The flag is read and then cleared, so the next batch of updates starts with no pending
          // discontinuity.
          boolean hadDiscontinuity = player.hasPendingDiscontinuity;
          player.hasPendingDiscontinuity = false;
          player.updateState(update.state, hadDiscontinuity, player.pendingDiscontinuityReason, 1, player.pendingChangeReason, false);
        }
        break;
      }
      case 3:
        try {
          ((PlayerInternal) first).deliverMessage((TargetMessage) second);
        } catch (PlayerException e) {
          Logger.error("Unexpected error delivering message on external thread.", e);
          // run cannot throw a checked exception, so the PlayerException is wrapped after it is
          // logged.
          throw new RuntimeException(e);
        }
        break;
      case 4:
        ((StatusListener.Dispatcher) first).listener.onReleased((String) second);
        break;
      case 5:
        ((StatusListener.Dispatcher) first).listener.onError((Exception) second);
        break;
      case 6: {
        Manifest readyFuture = (Manifest) first;
        java.lang.Runnable task = (java.lang.Runnable) second;
        synchronized (readyFuture.lock) {
          if (!readyFuture.done) {
            // Each run takes one from the countdown under the lock. Starting at 2, the first run
            // leaves 1 and does nothing; the second reaches 0, finishes and runs the task; a
            // further run goes below 0 and fails.
            long remaining = readyFuture.remaining -= 1L;
            if (remaining <= 0L) {
              if (remaining < 0L) {
                readyFuture.fail(new IllegalStateException());
              } else {
                readyFuture.finish();
                try {
                  task.run();
                } catch (IllegalStateException e) {
                  readyFuture.fail(e);
                } catch (Exception e) {
                  readyFuture.fail(new IllegalStateException(e));
                }
              }
            }
          }
        }
        break;
      }
      case 7: {
        StreamPeriod period = (StreamPeriod) first;
        PositionMap positionMap = (PositionMap) second;
        // When headers are present, the given map is replaced by an unseekable one whose duration
        // is the same sentinel value the live check compares against.
        period.positionMap = period.headers == null ? positionMap : new PositionMap.Unseekable(-9223372036854775807L, 0L);
        period.durationUs = positionMap.getDurationUs();
        // The period is live only when its length is -1 and the map reports that sentinel
        // duration.
        period.isLive = period.length == -1L && positionMap.getDurationUs() == -9223372036854775807L;
        period.dataType = period.isLive ? 7 : 1;
        ((StreamSource) period.listener).onSourceInfoRefreshed(period.durationUs, positionMap.isSeekable(), period.isLive);
        if (!period.prepared)
          period.maybeFinishPrepare();
        break;
      }
      case 8:
        ((ImageClickListener.UriLoader) first).busy = false;
        ((ImageClickListener.UriLoader) first).load((Uri) second);
        break;
      case 9:
        ((TaskResult.Callback) first).onResult((TaskResult) second);
        break;
      case 10:
        ((RenderListener.Dispatcher) first).listener.onSurfaceRendered((Surface) second);
        break;
      case 11:
        ((RenderListener.Dispatcher) first).listener.onReleased((String) second);
        break;
      case 12: {
        TaskRegistry registry = (TaskRegistry) first;
        ValueProvider provider = (ValueProvider) second;
        // The delegate must still be the EMPTY sentinel, so a second provide throws before any
        // state changes.
        if (registry.delegate != TaskRegistry.EMPTY)
          throw new IllegalStateException("provide() can be called only once.");
        DeferredValue.Handler handler;
        // The handler is swapped out and the delegate set under the lock, and the handler is
        // called after the lock is released.
        synchronized (registry) {
          handler = registry.handler;
          registry.handler = null;
          registry.delegate = provider;
        }
        handler.handle(provider);
        break;
      }
      case 13: {
        DeferredSet set = (DeferredSet) first;
        ValueProvider provider = (ValueProvider) second;
        synchronized (set) {
          // Until values exists, providers are queued in pending without calling get. Afterwards
          // get is called at once, inside the lock.
          if (set.values == null)
            set.pending.add(provider);
          else
            set.values.add(provider.get());
        }
        break;
      }
      default:
        ((ResultCallback) ((Map.Entry) first).getKey()).onResult((RequestResult) second);
    }
  }
}
