/*
 * Maps an id to one of two calls. Ids 734 to 754 compare args[0] and args[1] with Objects.equals,
 * which is true when both are null. Id 755 throws IllegalArgumentException named by args[1] when
 * args[0] is null. Any other id throws IllegalArgumentException with the id as its message.
 */
package protect.dispatch;

import java.util.Objects;

import app.support.core.PageTask;

/**
 * Makes the one call that each id stands for, with the arguments of the call site.
 */
public final class MethodDispatcher {
    private MethodDispatcher() {
    }

    public static Object obfuscate(int id, Object receiver, Object[] args) {
        switch (id) {
            case 734: case 735: case 736: case 737: case 738: case 739: case 740:
            case 741: case 742: case 743: case 744: case 745: case 746: case 747:
            case 748: case 749: case 750: case 751: case 752: case 753: case 754:
                return Objects.equals(args[0], args[1]);
            case 755:
                PageTask.checkNotNullArgument(args[0], (String) args[1]);
                return null;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
