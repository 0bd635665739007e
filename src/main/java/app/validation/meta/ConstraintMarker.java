package app.validation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Denotes an annotation as a constraint.
 */
@Documented
@Target({ ElementType.ANNOTATION_TYPE }) public @interface ConstraintMarker {
}
