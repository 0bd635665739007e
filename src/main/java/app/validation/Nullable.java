package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates that it is unknown whether the annotated element is
 * <code>null</code>.
 * <p>
 * See also {@link CheckForNull}.
 * </p>
 */
@Documented
@NotNull(outcome = Grade.UNKNOWN)
@Retention(RetentionPolicy.RUNTIME) public @interface Nullable {
}
