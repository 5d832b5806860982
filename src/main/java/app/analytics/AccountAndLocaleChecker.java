/*
 * Captures the device's locale tag and time-zone offset at initialization, and answers on a worker
 * thread whether a "com.google" account with the "service_HOSTED" or "service_uca" feature exists.
 * Locale and offset are set in isInitializedElsewhere and read through getters that call
 * requireInitialized, so initialization must run first. The account answer is cached in
 * hasDasherAccount with its time in lastAccountCheckTime, and every path that produces an answer
 * sets both.
 */
package app.analytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;

import androidx.annotation.WorkerThread;
import androidx.constraintlayout.motion.widget.StringBuilderUtil;
import androidx.core.content.ContextCompat;

import app.analytics.ElapsedClock;

import com.google.android.gms.measurement.internal.Service;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AccountAndLocaleChecker extends InitializableBase {
    /**
     * Lower-case language, a hyphen and lower-case country, such as "en-us" for English in the
     * United States; a locale without a country gives "en-".
     */
    public String localeTag;
    public AccountManager accountManager;
    public long timezoneOffsetMinutes;
    /**
     * Null means no cached answer; it is cleared once the cached answer is older than a day.
     */
    public Boolean hasDasherAccount;
    public long lastAccountCheckTime;

    public AccountAndLocaleChecker(Service service) {
        super(service);
    }

    @Override
    public final boolean isInitializedElsewhere() {
        Calendar calendar = Calendar.getInstance();
        // Raw offset plus daylight-saving offset, both in milliseconds, truncated to whole
        // minutes: 19,800,000 ms at UTC+5:30 becomes 330.
        long offsetMinutes = TimeUnit.MINUTES.convert((long) (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale english = Locale.ENGLISH;
        String lowerLanguage = language.toLowerCase(english);
        String lowerCountry = locale.getCountry().toLowerCase(english);
        StringBuilder builder = new StringBuilder(1 + String.valueOf(lowerLanguage).length() + String.valueOf(lowerCountry).length());
        this.localeTag = StringBuilderUtil.appendAll(builder, lowerLanguage, "-", lowerCountry);
        this.timezoneOffsetMinutes = offsetMinutes;

        return false;
    }

    public final String getLocaleTag() {
        this.requireInitialized();
        return this.localeTag;
    }

    @WorkerThread
    public final boolean hasDasherOrUnicornAccount() {
        this.checkWorkerThread();
        Objects.requireNonNull((ElapsedClock) this.app.clock);
        // Wall-clock time, not elapsed time, is compared with lastAccountCheckTime; since that
        // starts at 0, the first call always finds the cache stale.
        long currentTimeMillis = System.currentTimeMillis();
        // The cached answer is kept for one day.
        if (currentTimeMillis - this.lastAccountCheckTime > DateUtils.DAY_IN_MILLIS) {
            this.hasDasherAccount = null;
        }

        if (this.hasDasherAccount != null) {
            return this.hasDasherAccount;
        } else {
            // Without GET_ACCOUNTS the answer is cached as false, so the permission is not checked
            // again until the day-long cache expires.
            if (ContextCompat.checkSelfPermission(this.app.context, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
                this.app.getLogger().debug.log("Permission error checking for dasher/unicorn accounts");
                this.lastAccountCheckTime = currentTimeMillis;
                this.hasDasherAccount = Boolean.FALSE;
                return false;
            }

            if (this.accountManager == null) {
                this.accountManager = AccountManager.get(this.app.context);
            }

            try {
                // getResult blocks until the account query finishes, which is why this must run
                // off the main thread; a null or empty array counts as no match.
                Account[] accounts = this.accountManager
                    .getAccountsByTypeAndFeatures("com.google", new String[] {"service_HOSTED"}, null, null)
                    .getResult();
                if (accounts != null && accounts.length > 0) {
                    this.hasDasherAccount = Boolean.TRUE;
                    this.lastAccountCheckTime = currentTimeMillis;
                    return true;
                }
                // Reached only when no "service_HOSTED" account was found; either feature alone
                // gives true.
                accounts = this.accountManager
                    .getAccountsByTypeAndFeatures("com.google", new String[] {"service_uca"}, null, null)
                    .getResult();
                if (accounts != null && accounts.length > 0) {
                    this.hasDasherAccount = Boolean.TRUE;
                    this.lastAccountCheckTime = currentTimeMillis;
                    return true;
                }
            } catch (IOException | OperationCanceledException | AuthenticatorException e) {
                // A failed query is logged and falls through to the same cached false as finding
                // no accounts.
                this.app.getLogger().error.log("Exception checking account types", e);
            }

            this.lastAccountCheckTime = currentTimeMillis;
            this.hasDasherAccount = Boolean.FALSE;
            return false;
        }
    }

    @WorkerThread
    public final long getLastAccountCheckTime() {
        this.checkWorkerThread();
        return this.lastAccountCheckTime;
    }

    public final long getTimezoneOffsetMinutes() {
        this.requireInitialized();
        return this.timezoneOffsetMinutes;
    }
}
