/*
 * Three view categories: parent, obstruction and underlying.
 */
package app.view;

public enum ViewKind {
    PARENT_VIEW, OBSTRUCTION_VIEW, UNDERLYING_VIEW
}
