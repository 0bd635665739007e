package app.validation.hint;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is just a marker, supposed only for class-only marking.
 */
@Documented
@Retention(RetentionPolicy.CLASS) @Target({ ElementType.TYPE }) public @interface ClassLevelMarker {
}
