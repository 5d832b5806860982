package app.analytics;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.util.ProcessUtils;
import com.google.android.gms.measurement.internal.PreferenceHost;
import com.google.android.gms.measurement.internal.ServiceLogger;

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

  public LogTask(ServiceLogger target, int level, String message, Object p1, Object p2,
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
        PreferenceHost preferenceHost = ((ServiceLogger) target).app.getPreferenceHost();
        if (preferenceHost.isInitialized()) {
          ServiceLogger appLogger = (ServiceLogger) target;
          if (appLogger.processType == '\u0000') {
            MeasurementConfig config = appLogger.app.config;
            if (config.isMainProcess == null) {
              synchronized (config) {
                if (config.isMainProcess == null) {
                  ApplicationInfo applicationInfo =
                      config.service.context.getApplicationInfo();
                  String currentProcessName = ProcessUtils.getMyProcessName();
                  if (applicationInfo != null) {
                    String str = applicationInfo.processName;
                    boolean z = false;
                    if (str != null && str.equals(currentProcessName)) {
                      z = true;
                    }
                    config.isMainProcess = Boolean.valueOf(z);
                  }
                  if (config.isMainProcess == null) {
                    config.isMainProcess = Boolean.TRUE;
                    config.service.getLogger().errorLogger.warn(
                        "My process not in the list of running processes");
                  }
                }
              }
            }
            if (config.isMainProcess.booleanValue()) {
              ServiceLogger appLogger2 = (ServiceLogger) target;
              Objects.requireNonNull(appLogger2.app);
              appLogger2.processType = 'C';
            } else {
              ServiceLogger appLogger3 = (ServiceLogger) target;
              Objects.requireNonNull(appLogger3.app);
              appLogger3.processType = 'c';
            }
          }
          ServiceLogger appLogger4 = (ServiceLogger) target;
          if (appLogger4.version < 0) {
            appLogger4.app.config.initConfig();
            appLogger4.version = 46000L;
          }
          // The level indexes this table to pick its one-letter code.
          char b2 =
              "01VDIWEA?".charAt(this.level);
          ServiceLogger appLogger5 = (ServiceLogger) target;
          char c = appLogger5.processType;
          long c2 = appLogger5.version;

          String formatMessage = ServiceLogger.formatMessage(true, this.message, this.listener,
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
          SamplingStore samplingStore = preferenceHost.logSampler;
          if (samplingStore != null) {
            samplingStore.owner.checkWorkerThread();
            if (samplingStore.owner.getPreferences().getLong(samplingStore.countKey, 0L) == 0L) {
              samplingStore.reset();
            }
            String str2 = sb2 == null ? "" : sb2;
            long j = samplingStore.owner.getPreferences().getLong(samplingStore.timestampKey, 0L);
            if (j <= 0) {
              SharedPreferences.Editor edit = samplingStore.owner.getPreferences().edit();
              edit.putString(samplingStore.valueKey, str2);
              edit.putLong(samplingStore.timestampKey, 1L);
              edit.apply();
            } else {
              // Replace the stored entry with chance 1 / (count + 1), so each logged entry is
              // equally likely to be the one kept.
              long nextLong =
                  samplingStore.owner.app.getUtils().getRandom().nextLong();
              long j2 = nextLong & Long.MAX_VALUE;
              long j3 = j + 1;
              long j4 = Long.MAX_VALUE / j3;
              SharedPreferences.Editor edit2 = samplingStore.owner.getPreferences().edit();
              if (j2 < j4) {
                edit2.putString(samplingStore.valueKey, str2);
              }
              edit2.putLong(samplingStore.timestampKey, j3);
              edit2.apply();
            }
          }
        } else {
          Log.println(Log.ERROR, ((ServiceLogger) target).getLogTag(),
              "Persisted config not initialized. Not logging error/warn");
        }
        return;
    }
  }
}
