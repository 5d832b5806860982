package app.analytics;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.ProcessUtils;
import com.google.android.gms.measurement.internal.jlwbfjkrniqdtxy_2;
import com.google.android.gms.measurement.internal.xskrxukxbuakafk_2;

import java.util.Map;
import java.util.Objects;

@WorkerThread
public final class LogTask implements Runnable {
  public final int kind;
  public final Object target;
  public final int level;
  public final String message;
  public final Object listener;
  public final Object throwable;
  public final Object payload;

  public LogTask(jlwbfjkrniqdtxy_2 target, int level, String message, Object p1, Object p2,
      Object p3) {
    kind = 1;
    this.target = target;
    this.level = level;
    this.message = message;
    listener = p1;
    this.throwable = p2;
    this.payload = p3;
  }

  public LogTask(
      String message, UploadCallback listener, int level, Throwable throwable, byte[] payload,
      Map target) {
    this.kind = 0;
    Objects.requireNonNull(listener, "null reference");
    this.listener = listener;
    this.level = level;
    this.throwable = throwable;
    this.payload = payload;
    this.message = message;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ((UploadCallback) listener).onComplete(message, this.level, (Throwable) this.throwable,
            (byte[]) this.payload, (Map) this.target);
        return;
      default:
        xskrxukxbuakafk_2 preferenceHost = ((jlwbfjkrniqdtxy_2) target).do__2.public_();
        if (preferenceHost.super_()) {
          jlwbfjkrniqdtxy_2 appLogger = (jlwbfjkrniqdtxy_2) target;
          if (appLogger.for_ == '\u0000') {
            FilterEvaluator2 evaluator2 = appLogger.do__2.else_;
            if (evaluator2.isMainProcess == null) {
              synchronized (evaluator2) {
                if (evaluator2.isMainProcess == null) {
                  ApplicationInfo applicationInfo =
                      evaluator2.service.do__2.getApplicationInfo();
                  String currentProcessName = ProcessUtils.getMyProcessName();
                  if (applicationInfo != null) {
                    String str = applicationInfo.processName;
                    boolean z = false;
                    if (str != null && str.equals(currentProcessName)) {
                      z = true;
                    }
                    evaluator2.isMainProcess = Boolean.valueOf(z);
                  }
                  if (evaluator2.isMainProcess == null) {
                    evaluator2.isMainProcess = Boolean.TRUE;
                    evaluator2.service.if__2().errorLogger.warn(
                        "My process not in the list of running processes");
                  }
                }
              }
            }
            if (evaluator2.isMainProcess.booleanValue()) {
              jlwbfjkrniqdtxy_2 appLogger2 = (jlwbfjkrniqdtxy_2) target;
              Objects.requireNonNull(appLogger2.do__2);
              appLogger2.for_ = 'C';
            } else {
              jlwbfjkrniqdtxy_2 appLogger3 = (jlwbfjkrniqdtxy_2) target;
              Objects.requireNonNull(appLogger3.do__2);
              appLogger3.for_ = 'c';
            }
          }
          jlwbfjkrniqdtxy_2 appLogger4 = (jlwbfjkrniqdtxy_2) target;
          if (appLogger4.new_ < 0) {
            appLogger4.do__2.else_.initConfig();
            appLogger4.new_ = 46000L;
          }
          // The level indexes this table to pick its one-letter code.
          char b2 =
              "01VDIWEA?".charAt(this.level);
          jlwbfjkrniqdtxy_2 appLogger5 = (jlwbfjkrniqdtxy_2) target;
          char c = appLogger5.for_;
          long c2 = appLogger5.new_;

          String formatMessage = jlwbfjkrniqdtxy_2.static_(true, this.message, this.listener,
              this.throwable, this.payload);
          StringBuilder sb = new StringBuilder(formatMessage.length() + 24);
          sb.append("2");
          sb.append(b2);
          sb.append(c);
          sb.append(c2);
          sb.append(":");
          sb.append(formatMessage);
          String sb2 = sb.toString();
          if (sb2.length() > 1024) {
            sb2 = sb2.substring(0, 1024);
          }
          SamplingStore samplingStore = preferenceHost.new_;
          if (samplingStore != null) {
            samplingStore.owner.this_();
            if (samplingStore.owner.throw_().getLong(samplingStore.countKey, 0L) == 0L) {
              samplingStore.reset();
            }
            String str2 = sb2 == null ? "" : sb2;
            long j = samplingStore.owner.throw_().getLong(samplingStore.timestampKey, 0L);
            if (j <= 0) {
              SharedPreferences.Editor edit = samplingStore.owner.throw_().edit();
              edit.putString(samplingStore.valueKey, str2);
              edit.putLong(samplingStore.timestampKey, 1L);
              edit.apply();
            } else {
              // Replace the stored entry with chance 1 / (count + 1), so each logged entry is
              // equally likely to be the one kept.
              long nextLong =
                  samplingStore.owner.do__2.finally_().getRandom().nextLong();
              long j2 = nextLong & Long.MAX_VALUE;
              long j3 = j + 1;
              long j4 = Long.MAX_VALUE / j3;
              SharedPreferences.Editor edit2 = samplingStore.owner.throw_().edit();
              if (j2 < j4) {
                edit2.putString(samplingStore.valueKey, str2);
              }
              edit2.putLong(samplingStore.timestampKey, j3);
              edit2.apply();
            }
          }
        } else {
          Log.println(6, ((jlwbfjkrniqdtxy_2) target).throws_(),
              "Persisted config not initialized. Not logging error/warn");
        }
        return;
    }
  }
}
