package ads.playback;

import android.net.Uri;

import androidx.annotation.Nullable;

import strings.ContentUriBuilder;

import java.util.Arrays;

import common.Assertions;
import common.ParserConstants;

/**
 * Represents the ad group times and ads belonging to each ad group.
 */
public final class AdPlaybackState {

    /**
     * The number of ad groups.
     */
    public final int adGroupCount;
    /**
     * The times of ad groups, in microseconds.
     */
    public final long[] adGroupTimesUs;
    /**
     * The position offset in the first unplayed ad at which to begin playback, in microseconds.
     */
    public final long adResumePositionUs;
    /**
     * The content duration, in microseconds.
     */
    public final long contentDurationUs;
    /**
     * The ad groups.
     */
    public final AdGroup[] adGroups;

    /**
     * Builds one empty AdGroup per entry of adGroupTimesUs, so adGroups and adGroupTimesUs always
     * have the same length. toString relies on this when it indexes both by the same group index.
     */
    public AdPlaybackState(
            @Nullable Object adsId, long[] adGroupTimesUs, @Nullable AdGroup[] adGroups,
            long adResumePositionUs, long contentDurationUs) {

        this.adsId = adsId;
        this.adGroupTimesUs = adGroupTimesUs;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        // A null adGroupTimesUs throws here. Zero times gives zero groups, as in EMPTY.
        adGroupCount = adGroupTimesUs.length;

        AdGroup[] adGroup = new AdGroup[adGroupCount];
        for (int i = 0; i < adGroupCount; i++) {
            adGroup[i] = new AdGroup();
        }
        this.adGroups = adGroup;

    }

    /**
     * An ad playback state with no ads.
     */
    public static final AdPlaybackState EMPTY =
            new AdPlaybackState(
                    /* adsId= */ null,
                    /* adGroupTimesUs= */ new long[0],
                    /* adGroups= */ null,
                    /* adResumePositionUs= */ 0,
                    /* contentDurationUs= */ -9223372036854775807L);

    @Nullable
    public final Object adsId;

    // Equals and hashCode.

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        // Compares exact classes rather than using instanceof, which keeps equals symmetric.
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }

        AdPlaybackState other = (AdPlaybackState) obj;
        return ParserConstants.areEqual(adsId, other.adsId)
                && adGroupCount == other.adGroupCount
                && adResumePositionUs == other.adResumePositionUs
                && contentDurationUs == other.contentDurationUs
                && Arrays.equals(adGroupTimesUs, other.adGroupTimesUs)
                && Arrays.equals(adGroups, other.adGroups);

    }

    @Override
    public int hashCode() {
        // The long fields are cast to int, so only their low 32 bits count; for example, (int)
        // 0x1_0000_0005L is 5. Equal states still hash equally.
        int result = adGroupCount;
        result = 31 * result + (adsId == null ? 0 : adsId.hashCode());
        result = 31 * result + (int) adResumePositionUs;
        result = 31 * result + (int) contentDurationUs;
        result = 31 * result + Arrays.hashCode(adGroupTimesUs);
        result = 31 * result + Arrays.hashCode(adGroups);
        return result;

    }

    @Override
    public String toString() {
        StringBuilder adPlaybackState = ContentUriBuilder.startWith("AdPlaybackState(adsId=");
        adPlaybackState.append(adsId);
        adPlaybackState.append(", adResumePositionUs=");
        adPlaybackState.append(adResumePositionUs);
        adPlaybackState.append(", adGroups=[");

        // Assumes adGroupTimesUs has an entry for every group, and each group's durationsUs one
        // for every state.
        for (int i = 0; i < adGroups.length; i++) {
            adPlaybackState.append("adGroup(timeUs=");
            adPlaybackState.append(adGroupTimesUs[i]);
            adPlaybackState.append(", ads=[");

            for (int i1 = 0; i1 < adGroups[i].states.length; i1++) {
                adPlaybackState.append("ad(state=");

                // State codes print as 0 '_', 1 'R', 2 'S', 3 'P', 4 '!' and any other value '?'.
                int piece = adGroups[i].states[i1];
                if (piece != 0) {
                    switch (piece) {
                        case 1:
                            adPlaybackState.append('R');
                            break;
                        case 2:
                            adPlaybackState.append('S');
                            break;
                        case 3:
                            adPlaybackState.append('P');
                            break;
                        case 4:
                            adPlaybackState.append('!');
                            break;
                        default:
                            adPlaybackState.append('?');
                            break;
                    }

                } else {
                    adPlaybackState.append('_');
                }

                adPlaybackState.append(", durationUs=");
                adPlaybackState.append(adGroups[i].durationsUs[i1]);
                adPlaybackState.append(')');

                // A separator goes only between ads, never after the last one.
                if (i1 < adGroups[i].states.length - 1) {
                    adPlaybackState.append(", ");
                }
            }

            adPlaybackState.append("])");
            if (i < adGroups.length - 1) {
                adPlaybackState.append(", ");
            }
        }

        adPlaybackState.append("])");
        return adPlaybackState.toString();

    }

    /**
     * Represents a group of video advertisements.
     */
    public static final class AdGroup {

        /**
         * The number of ads in the ad group, or -1 if unknown.
         */
        public final int count;
        /**
         * The URI of each ad in the ad group.
         */
        public final Uri[] uris;
        /**
         * The state of each ad in the ad group.
         */
        public final int[] states;
        /**
         * The duration of each ad in the ad group, in microseconds.
         */
        public final long[] durationsUs;

        /**
         * Count -1 marks the number of ads as unknown; all per-ad arrays start empty.
         */
        public AdGroup() {
            int[] states = new int[0];
            Uri[] uris = new Uri[0];
            long[] durationsUs = new long[0];
            Assertions.checkArgument(true);
            this.count = -1;
            this.states = states;
            this.uris = uris;
            this.durationsUs = durationsUs;
        }

        /**
         * Returns the index of the first ad after the given index whose state is 0 or 1, or the
         * number of states if there is none.
         */
        public int getNextPendingAdIndex(int lastPlayedAdIndex) {

            // Starts searching just after the given index, so -1 searches from the first ad.
            // States 0 and 1 count as pending. For example, with states [2, 0, 3], -1 gives 1 and
            // 1 gives 3 (the length).
            lastPlayedAdIndex++;

            while (lastPlayedAdIndex < states.length) {
                if (states[lastPlayedAdIndex] == 0
                        || states[lastPlayedAdIndex] == 1) {
                    return lastPlayedAdIndex;
                }
                lastPlayedAdIndex++;
            }

            return lastPlayedAdIndex;

        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null
                    || AdGroup.class != obj.getClass()) {
                return false;
            }
            AdGroup other = (AdGroup) obj;
            return count == other.count
                    && Arrays.equals(uris, other.uris)
                    && Arrays.equals(states, other.states)
                    && Arrays.equals(durationsUs, other.durationsUs);
        }

        @Override
        public int hashCode() {
            int result = count;
            result = 31 * result + Arrays.hashCode(uris);
            result = 31 * result + Arrays.hashCode(states);
            result = 31 * result + Arrays.hashCode(durationsUs);
            return result;
        }

        /**
         * Returns whether the ad count is unknown or a pending ad lies before the count.
         */
        public boolean hasUnplayedAds() {
            // An unknown count (-1) short-circuits to true. Otherwise, with count 3 and no pending
            // ad, the next index is 3, which is not below 3, so the result is false.
            return count == -1
                    || getNextPendingAdIndex(-1) < count;
        }
    }
}
