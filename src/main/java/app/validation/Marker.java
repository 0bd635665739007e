package app.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker which does not support values.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface Marker {
}
