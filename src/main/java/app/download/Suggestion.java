/*
 * Groups a name, a URL and a color int. The constructor sets them, but they stay open to change
 * afterwards.
 */
package app.download;

/**
 * Plain mutable holder; fields are public and never validated here.
 */
public class Suggestion {
    public String name;
    public String url;
    public int color;

    public Suggestion(String name, String url, int color) {
        this.name = name;
        this.url = url;
        this.color = color;
    }
}
