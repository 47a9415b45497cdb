package app.webbridge.bridge;

/**
 * The page bridge that controllers send through; WebScriptBridge is the one implementation.
 */
public interface ScriptInvoker {
}
