package meta.annotations.nullness;

import java.lang.annotation.Documented;

/**
 * Marks a parameter or return value that is never null.
 */
@Documented
public @interface NeverNull {
}
