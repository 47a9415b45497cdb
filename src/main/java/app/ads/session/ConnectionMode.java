/*
 * Three connection modes; TransitionSpec.create refuses UNKNOWN as its start mode.
 */
package app.ads.session;

public enum ConnectionMode {
    ACTIVE,
    NONE,
    UNKNOWN
}
