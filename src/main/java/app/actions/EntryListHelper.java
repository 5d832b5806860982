package app.actions;

import app.download.Suggestion;

import java.util.ArrayList;

public final class EntryListHelper {

    /**
     * targetList must be non-null. Each call adds a new Suggestion, so duplicates are kept.
     */
    public static void addEntry(String name, String url, int color, ArrayList targetList) {
        targetList.add(new Suggestion(name, url, color));
    }
}
