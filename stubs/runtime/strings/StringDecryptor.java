/*
 * Stand-in for the string decoder: it decodes nothing. Every hidden text is handed back exactly as
 * it was written, so the code runs with its hidden strings as they are.
 */
package runtime.strings;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decryptString(String text) {
        return text;
    }
}
