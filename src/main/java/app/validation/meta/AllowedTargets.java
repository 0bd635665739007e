package app.validation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation specifies the target element types associated with the
 * annotated annotation.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) @Target({ ElementType.ANNOTATION_TYPE }) public @interface AllowedTargets {
  // Element types the annotated annotation may be placed on; required, no default.
  ElementType[] targets();
}
