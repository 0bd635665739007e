package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates that the annotated element could be <code>null</code> under some
 * circumstances.
 * <p>
 * See also {@link Nullable}.
 */
@Documented
@NotNull(outcome = Grade.MAYBE)
@Retention(RetentionPolicy.RUNTIME) public @interface CheckForNull {
}
