package app.support.core;

public final class PageTask {
    private PageTask() {
    }

    /**
     * Throws IllegalArgumentException naming the argument when its value is null.
     */
    public static void checkNotNullArgument(Object value, String name) {
        if (value == null) {
            // The message holds only the argument's name, never its value.
            throw new IllegalArgumentException(name);
        }
    }
}
