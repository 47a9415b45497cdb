/*
 * Immutable pair of two strings that can be built only through create, which passes each argument
 * with its own message to CallDispatcher before storing it.
 */
package app.ads.session;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class KeyValuePair {
    private final String key;
    private final String value;

    private KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public static KeyValuePair create(String key, String value) {
        CallDispatcher.obfuscate(181, null, new Object[]{key, StringDecryptor.decryptString("47c204f4809600a4234100b1516233a21b5fb1982dfcb37d3bfd6ffc5cc95394")});
        CallDispatcher.obfuscate(182, null, new Object[]{value, StringDecryptor.decryptString("4fe9bdd0e4249e773f10269168fab704a44b61e055f99736a9de76652908db60")});
        // Nothing else sets these fields, so the pair keeps the values given here for its whole
        // life.
        return new KeyValuePair(key, value);
    }
}
