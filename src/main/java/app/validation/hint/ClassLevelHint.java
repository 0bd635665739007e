package app.validation.hint;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker for classes, kept in class files only.
 */
@Documented
@Retention(RetentionPolicy.CLASS) @Target({ ElementType.TYPE }) public @interface ClassLevelHint {
}
