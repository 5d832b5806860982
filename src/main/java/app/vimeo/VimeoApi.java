/*
 * Holds one shared instance in a public static field that is set from outside.
 */
package app.vimeo;

/**
 * The Vimeo lookup, created once and reused for every Vimeo page (see WebPageClient).
 */
public class VimeoApi {
    public static VimeoApi instance;
}
