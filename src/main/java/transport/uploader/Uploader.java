/*
 * Drains one backend's stored events in rounds and sends each round to its backend. Every store
 * access runs through guard as a small task: BatchQuery checks for and loads pending events,
 * TaskHandler deletes them or reports rejected counts, and TransientErrorTask and FinishUploadTask
 * close off the attempt. A transient error returns at once after rescheduling through scheduler
 * with the next attempt number. Any other response deletes the round's events, so the loop moves
 * on until the check fails. Then FinishUploadTask runs with the largest wait the backend asked
 * for.
 */
package transport.uploader;

import android.content.Context;

import app.download.ArgChecks;

import app.task.TaskRunner;

import backends.Backend;
import backends.BackendRegistry;
import backends.BackendRequest;

import clock.Clock;

import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import encoders.Encoder;

import encoding.EncodingType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import metrics.RetryPolicy;

import model.Event;
import model.EventBatch;
import model.ProtoEncoders;
import model.ProtoRequestData;

import storage.EventReporter;
import storage.PersistedEvent;
import storage.StorageRegistry;

public class Uploader {

  public final Context context;
  public final BackendRegistry backendRegistry;
  public final StorageRegistry storeRegistry;
  public final WorkScheduler scheduler;
  public final Executor executor;
  public final TaskRunner guard;
  public final Clock wallClock;
  public final Clock uptimeClock;
  public final EventReporter reporter;

  @Inject
  public Uploader(
      Context context,
      BackendRegistry backendRegistry,
      StorageRegistry storeRegistry,
      WorkScheduler scheduler,
      Executor executor,
      TaskRunner guard,
      Clock wallClock,
      Clock uptimeClock,
      EventReporter reporter) {
    this.context = context;
    this.backendRegistry = backendRegistry;
    this.storeRegistry = storeRegistry;
    this.scheduler = scheduler;
    this.executor = executor;
    this.guard = guard;
    this.wallClock = wallClock;
    this.uptimeClock = uptimeClock;
    this.reporter = reporter;
  }

  /**
   * Largest wait requested by any OK response so far; it starts at 0 and is also passed to
   * TransientErrorTask.
   */
  public void upload(EventBatch events, int attemptNumber) {
    Backend backend = backendRegistry.get(events.getBackendName());
    long nextCallTime = 0;
    // Selector 0 asks whether events remain; selector 1 below loads the current round of them.
    while ((Boolean) this.guard.runTask(new BatchQuery(this, events, 0))) {
      Iterable<PersistedEvent> pendingEvents =
          (Iterable<PersistedEvent>) this.guard.runTask(new BatchQuery(this, events, 1));
      if (!pendingEvents.iterator().hasNext()) {
        // An empty round leaves without running FinishUploadTask.
        return;
      }
      BackendResponse response;
      // An unknown backend is treated as a fatal error, so the events fall through to deletion
      // below instead of being retried.
      if (backend == null) {
        ArgChecks.logFormat(
            "Uploader", "Unknown backend for %s, deleting event batch for it...", events);
        response = BackendResponse.fatalError();
      } else {
        List eventsToSend = new ArrayList<>();
        for (PersistedEvent persistedEvent : pendingEvents) {
          eventsToSend.add(persistedEvent.getEvent());
        }
        boolean attachInternalEvents = events.getExtras() != null;
        // Non-null extras add one synthetic event carrying client metrics, stamped with both
        // clocks and encoded as proto.
        if (attachInternalEvents) {
          RetryPolicy retryPolicy =
              (RetryPolicy) this.guard.runTask(
                  new LoadClientMetricsTask(this.reporter));
          Event.Builder builder = Event.builder();
          builder.setEventMillis(this.wallClock.now());
          builder.setUptimeMillis(this.uptimeClock.now());
          builder.setTransportName("GDT_CLIENT_METRICS");
          EncodingType encoding = new EncodingType("proto");
          Encoder encoder = ProtoEncoders.encoder;
          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          try {
            encoder.encode(retryPolicy, stream);
          } catch (IOException e) {
            // Writing into memory does not fail; the payload stays as far as it got.
          }
          byte[] payload = stream.toByteArray();
          builder.setPayload(new ProtoRequestData(encoding, payload));
          // The metrics event goes last and is converted by the same backend as the others.
          eventsToSend.add(backend.toRequestItem(builder.build()));
        }
        BackendRequest request = new BackendRequest(eventsToSend, events.getExtras(), null);
        response = backend.send(request);
      }
      // Only a transient error keeps the events; they are handed to TransientErrorTask, and the
      // upload is rescheduled with attemptNumber + 1 before returning.
      if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
        this.guard.runTask(new TransientErrorTask(this, pendingEvents, events, nextCallTime));
        this.scheduler.schedule(events, attemptNumber + 1, true);
        return;
      }
      // Every other status, including fatal errors, deletes this round's events.
      this.guard.runTask(new TaskHandler(this, pendingEvents));
      if (response.getStatus() == BackendResponse.Status.OK) {
        // For waits of 3000 then 1000 ms, nextCallTime stays 3000.
        nextCallTime = Math.max(nextCallTime, response.getNextRequestWaitMillis());
      } else if (response.getStatus() == BackendResponse.Status.INVALID_PAYLOAD) {
        // Counts rejected events per transport name; names A, A, B give {A=2, B=1}.
        Map<String, Integer> counterMap = new HashMap<>();
        for (PersistedEvent persistedEvent : pendingEvents) {
          String transportName = persistedEvent.getEvent().getTransportName();
          if (!counterMap.containsKey(transportName)) {
            counterMap.put(transportName, 1);
          } else {
            counterMap.put(transportName, counterMap.get(transportName) + 1);
          }
        }
        this.guard.runTask(new TaskHandler(this, counterMap));
      }
    }
    // Reached only when the guard reports no more pending events.
    this.guard.runTask(new FinishUploadTask(this, events, nextCallTime));
  }
}
