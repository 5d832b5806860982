/*
 * Packs a target and an argument into one object that can serve several callback interfaces, with
 * the constructor used fixing kind. Only execute and onResult read kind: execute either deletes
 * persisted events from the uploader's store or reports invalid-payload counts per transport name,
 * and onResult picks one of four static helpers. The other callback methods ignore kind and cast
 * target and argument straight to the types their matching constructor takes. An instance must
 * therefore only be passed to the interface that matches how it was built, or the cast throws
 * ClassCastException.
 */
package transport.uploader;

import android.util.SparseArray;

import app.task.TaskRunner;

import callbacks.Callbacks;
import callbacks.Completion;

import com.my.target.al;
import com.my.target.at;
import com.my.target.au;
import com.my.target.b;
import com.my.target.cn;
import com.my.target.co;
import com.my.target.cp;
import com.my.target.cr;
import com.my.target.cs;
import com.my.target.ew;
import com.my.target.f;
import com.my.target.fn;
import com.my.target.fu;
import com.my.target.fx;
import com.my.target.i;
import com.my.target.s;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.nativeads.NativeBannerAdLoader;

import config.ConfigFlags;

import encoding.EncodingAware;

import flags.ResultFlag;

import holder.SparseStateHolder;

import java.util.Map;
import java.util.Objects;

import metrics.Failures;

import registry.TaskRegistry;

import result.Result;

import session.SparseEventState;
import session.StateSession;

import tasks.CompletionSource;

import util.Assertions;
import util.EventContext;
import util.RequestBuilder;

public final class TaskHandler implements TaskRunner.Task,
                                          RequestBuilder.StateCallback,
                                          Callbacks.AsyncCallback,
                                          EncodingAware,
                                          fx.a,
                                          f.b,
                                          i.b,
                                          fu.d,
                                          s.b {
  /**
   * First captured value; its runtime type depends on which constructor ran, and every callback
   * casts it back before use.
   */
  public final Object target;
  /**
   * Second captured value, cast the same way; depending on the constructor it is an Iterable of
   * events, a count map, a state holder, a Result, a String or another callback.
   */
  public final Object argument;
  // Selects which wrapped call this handler performs.
  public final int kind;

  /**
   * Kind 0: execute removes these events from storeRegistry; Uploader builds one after every send
   * that did not end in a transient error.
   */
  public TaskHandler(Uploader target, Iterable argument) {
    kind = 0;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public Object execute() {
    // Only kind 0 is told apart here; kind 1, and any other kind, takes the default branch and
    // expects a Map argument.
    switch (kind) {
      case 0: {
        Uploader uploader = (Uploader) target;
        Iterable events = (Iterable) argument;
        uploader.storeRegistry.deleteAll(events);
        return null;
      }
      default: {
        Uploader uploader = (Uploader) target;
        Map<String, Integer> counterMap = (Map<String, Integer>) argument;
        // Each entry gives one report call, so {A=2, B=1} reports 2 for transport A and 1 for
        // transport B.
        for (Map.Entry<String, Integer> entry : counterMap.entrySet()) {
          uploader
              .reporter.report(
                  entry.getValue(),
                  Failures.Reason.INVALID_PAYLOD,
                  entry.getKey());
        }
        return null;
      }
    }
  }

  /**
   * Kind 1: execute reports each transport's count of rejected events under the INVALID_PAYLOD
   * reason.
   */
  public TaskHandler(Uploader target, Map<String, Integer> argument) {
    kind = 1;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void forward(Completion completion) {
    // Both callbacks get the same completion, first then second; if the first throws, the second
    // is never called.
    Callbacks.AsyncCallback first = (Callbacks.AsyncCallback) target;
    Callbacks.AsyncCallback second = (Callbacks.AsyncCallback) argument;
    Callbacks.AsyncCallback<Object> callback = TaskRegistry.callback;
    first.forward(completion);
    second.forward(completion);
  }

  @Override
  public void restoreState(Object state, EventContext eventContext) {
    SparseEventState states = (SparseEventState) target;
    SparseStateHolder holder = (SparseStateHolder) argument;
    StateSession session = (StateSession) state;
    StateSession.Snapshot snapshot = (StateSession.Snapshot) eventContext;
    SparseArray<StateSession.Entry> entries = states.entries;
    // Copy the stored entry of every flagged key into the snapshot.
    snapshot.resolved.clear();
    for (int index = 0; index < snapshot.flags.size(); index++) {
      Assertions.checkState(index >= 0 && index < snapshot.flags.size());
      // keyAt walks keys in ascending order, so each append below lands at the end of resolved.
      int key = snapshot.flags.keyAt(index);
      SparseArray<StateSession.Entry> resolved = snapshot.resolved;
      StateSession.Entry entry = entries.get(key);
      // A flagged key with no stored entry throws here, leaving resolved partly filled and
      // dispatch not called.
      Objects.requireNonNull(entry);
      resolved.append(key, entry);
    }
    // Runs only once every flagged entry has been copied into the snapshot.
    session.dispatch();
  }

  public TaskHandler(
      SparseEventState target, SparseStateHolder argument) {
    kind = 2;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void onResult(cn result, String slotId) {
    // Kinds 6, 7 and 9 pick their helper; kind 10 and any other kind fall to the
    // NativeBannerAdLoader helper, whose cast of target fails for any other target type.
    switch (kind) {
      case 6:
        at.do__2((at) target, (cr) argument, (co) result, slotId);
        return;
      case 7:
        au.do__2((au) target, (cr) argument, (cp) result, slotId);
        return;
      case 9:
        NativeAdLoader.do__2((NativeAdLoader) target, (b) argument, (cs) result,
            slotId);
        return;
      default:
        NativeBannerAdLoader.do__2((NativeBannerAdLoader) target,
            (b) argument, (cs) result, slotId);
        return;
    }
  }

  public TaskHandler(Callbacks.AsyncCallback target,
                     Callbacks.AsyncCallback argument) {
    kind = 3;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void onFailure(Exception exception) {
    CompletionSource completion = (CompletionSource) target;
    Result value = (Result) argument;
    ResultFlag flag = ConfigFlags.resultFlag;
    // A non-null exception always wins; only a null exception completes the source with the
    // captured Result.
    if (exception != null) {
      completion.setException(exception);
    } else {
      completion.setResult(value);
    }
  }

  public TaskHandler(CompletionSource target,
                     Result argument) {
    kind = 4;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Kind 5: onClose hands both values to the al helper.
   */
  public TaskHandler(al target, fn argument) {
    kind = 5;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void onClose() {
    // Ignores kind and passes target and argument unchanged to the static helper.
    al.if__2((al) target, (fn) argument);
  }

  /**
   * Kind 6: onResult routes to the at helper.
   */
  public TaskHandler(at target, cr argument) {
    kind = 6;
    this.target = target;
    this.argument = argument;
  }

  public TaskHandler(au target, cr argument) {
    kind = 7;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Kind 8: onLayout passes the captured String to the ew helper.
   */
  public TaskHandler(ew target, String argument) {
    kind = 8;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void onLayout() {
    ew.do__2((ew) target, (String) argument);
  }

  public TaskHandler(
      NativeAdLoader target,
      b argument) {
    kind = 9;
    this.target = target;
    this.argument = argument;
  }

  public TaskHandler(
      NativeBannerAdLoader target,
      b argument) {
    kind = 10;
    this.target = target;
    this.argument = argument;
  }
}
