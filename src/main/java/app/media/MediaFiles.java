package app.media;

/**
 * Media file helpers shared by the player and the status preview.
 */
public class MediaFiles {
    /**
     * What the player plays when it is given no "PathVideo"; none is set, so it plays nothing.
     */
    public static String defaultUrl;
}
