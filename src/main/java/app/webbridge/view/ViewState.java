/*
 * Three visibility levels of a view, from not visible to fully visible.
 */
package app.webbridge.view;

public enum ViewState {
    NOT_VISIBLE,
    VISIBLE,
    FULLY_VISIBLE
}
