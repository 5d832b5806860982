/*
 * Plain mutable state for tracked views: name lookups in both directions, per-view snapshots,
 * visible views, pending and ignored names, aliases and a change flag. With no methods here,
 * callers must update related maps together.
 */
package app.view;

import android.view.View;

import app.model.ViewState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ViewTracker {
    public final HashMap<View, String> viewNames = new HashMap<>();
    /**
     * Keyed by view; the values are snapshots.
     */
    public final HashMap<View, Snapshot> viewCallbacks = new HashMap<>();
    public final HashMap<String, View> viewsByName = new HashMap<>();
    public final HashSet<View> visibleViews = new HashSet<>();
    public final HashSet<String> pendingNames = new HashSet<>();
    public final HashSet<String> ignoredNames = new HashSet<>();
    public final HashMap<String, String> aliases = new HashMap<>();
    public boolean changed;

    /**
     * Pairs a view state with a list of names.
     */
    public static class Snapshot {
        public ViewState tracker;
        public ArrayList<String> names;
    }
}
