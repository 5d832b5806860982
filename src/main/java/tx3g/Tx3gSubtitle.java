/*
 * Holds at most one cue for a whole tx3g sample, shown from time 0 on. It reports a single event
 * at time 0: getNextEventTimeIndex gives index 0 for negative times and -1, meaning no later
 * event, otherwise, and getCues returns the cue list for any non-negative time. EMPTY carries an
 * empty list.
 */
package tx3g;

import java.util.Collections;
import java.util.List;

import subtitle.Cue;
import subtitle.Subtitle;

import util.Assertions;

public final class Tx3gSubtitle implements Subtitle {

    public static final Tx3gSubtitle EMPTY = new Tx3gSubtitle();

    public final List<Cue> cues;

    public Tx3gSubtitle(Cue cue) {
        cues = Collections.singletonList(cue);
    }

    public Tx3gSubtitle() {
        cues = Collections.emptyList();
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
