/*
 * Holds two tri-state consent flags, ad storage and analytics storage, where null means unset,
 * TRUE granted and FALSE denied. Instances come from a Bundle of "granted"/"denied" strings or
 * from a compact policy string, and can be written back to that string. merge combines two
 * instances so that a denial on either side wins, and equality and hashing go through
 * toStatusCode, so they compare status values rather than Boolean references.
 */
package app.analytics;

import android.os.Bundle;

public final class ConsentSettings {

    public static final ConsentSettings UNINITIALIZED = new ConsentSettings(null, null);
	
    public final Boolean adStorage;
    public final Boolean analyticsStorage;

    
	/**
	 * Builds "G1" plus one character per flag, ad first: '1' granted, '0' denied, '-' unset; e.g.
	 * ad TRUE with analytics null gives "G11-".
	 */
	public final String toPolicyString() {
        StringBuilder sb = new StringBuilder("G1");
        char c = '-';
        sb.append(adStorage == null ? '-' : adStorage ? '1' : '0');
        Boolean bool = analyticsStorage;
        if (bool != null) {
            c = bool ? '1' : '0';
        }
        sb.append(c);
        return sb.toString();
    }

    /**
     * Maps null to 0, TRUE to 1 and FALSE to 2; equals and hashCode rely on these codes.
     */
    public static final int toStatusCode(Boolean bool) {
        if (bool == null) {
            return 0;
        }
        return bool.booleanValue() ? 1 : 2;
    }
	
	/**
	 * Checks ad storage first, then analytics: true as soon as this side holds the FALSE instance
	 * and other does not, and false if this side denies neither flag.
	 */
	public final boolean isLessEqualTo(ConsentSettings other) {
		// Compares by reference against Boolean.FALSE, i.e. an explicit denial
		Boolean denied = Boolean.FALSE;
		if (adStorage == denied && other.adStorage != denied) {
			return true;
		}
		return analyticsStorage == denied && other.analyticsStorage != denied;
	}

    public static boolean isLessOrEqual(int adStorage, int y) {
        return adStorage <= y;
    }

    /**
     * Null defers to the other value, and two set values are ANDed, so FALSE on either side wins;
     * e.g. TRUE with FALSE gives FALSE, null with null gives null.
     */
    public static final Boolean combineStatus(Boolean bool, Boolean bool2) {
        if (bool == null) {
            return bool2;
        }
        if (bool2 == null) {
            return bool;
        }
        return Boolean.valueOf(bool.booleanValue() && bool2.booleanValue());
    }

    /**
     * An unset flag counts as allowed; only FALSE returns false.
     */
    public final boolean isAdStorageAllowed() {
        Boolean bool = adStorage;
        return bool == null || bool.booleanValue();
    }

    public final boolean isAnalyticsStorageAllowed() {
        Boolean bool = analyticsStorage;
        return bool == null || bool.booleanValue();
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings consentSettings = (ConsentSettings) obj;
        return (toStatusCode(adStorage) == toStatusCode(consentSettings.adStorage)) && (toStatusCode(analyticsStorage) == toStatusCode(consentSettings.analyticsStorage));
    }

    /**
     * Combines flag by flag into a new instance; e.g. (TRUE, null) merged with (FALSE, TRUE) gives
     * (FALSE, TRUE).
     */
    public final ConsentSettings merge(ConsentSettings other) {
        Boolean adStorage = combineStatus(this.adStorage, other.adStorage);
        Boolean analyticsStorage = combineStatus(this.analyticsStorage, other.analyticsStorage);
        return new ConsentSettings(
				adStorage,
				analyticsStorage
			);
    }

    public final int hashCode() {
        // Uses the same codes as equals; e.g. ad TRUE, analytics FALSE gives (1 + 527) * 31 + 2 =
        // 16370.
        return (((toStatusCode(adStorage) + 527) * 31) + toStatusCode(analyticsStorage));
    }
	
	public final String toString() {
        StringBuilder sb = new StringBuilder("ConsentSettings: ");
        sb.append("adStorage=");
        Boolean bool = adStorage;
        String str = "denied";
        if (bool == null) {
            sb.append("uninitialized");
        } else {
            sb.append(true != bool.booleanValue() ? str : "granted");
        }
        sb.append(", analyticsStorage=");
        Boolean bool2 = analyticsStorage;
        if (bool2 == null) {
            sb.append("uninitialized");
        } else {
            if (true == bool2.booleanValue()) {
                str = "granted";
            }
            sb.append(str);
        }
        return sb.toString();
    }
	
	/**
	 * Matching is exact and case-sensitive; any other text yields unset.
	 */
	public static final Boolean parseStatus(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals("granted")) {
            return Boolean.TRUE;
        }
        return str.equals("denied") ? Boolean.FALSE : null;
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return UNINITIALIZED;
        }
        return new ConsentSettings(ConsentSettings.parseStatus(bundle.getString("ad_storage")), ConsentSettings.parseStatus(bundle.getString("analytics_storage")));
    }
	
	/**
	 * Reads ad storage from index 2 and analytics from index 3; a null or shorter string, or any
	 * character besides '0' and '1', leaves that flag unset.
	 */
	public static ConsentSettings fromPolicyString(String str) {
        Boolean char2Bool = null;
        Boolean bool = null;
        if (str != null) {
            bool = str.length() >= 3 ? char2Bool(str.charAt(2)) : null;
            if (str.length() >= 4) {
                char2Bool = char2Bool(str.charAt(3));
            }
        }
        return new ConsentSettings(bool, char2Bool);
    }
	
	private static Boolean char2Bool(char c) {
        if (c == '0') {
            return Boolean.FALSE;
        }
        if (c == '1') {
            return Boolean.TRUE;
        }
        return null;
    }
	
    public ConsentSettings(Boolean bool, Boolean bool2) {
        this.adStorage = bool;
        this.analyticsStorage = bool2;
    }
}
