/*
 * An empty final class with no members, holding no state or behavior.
 */
package app.actions;

public final class ContinueWithTaskTag {
}
