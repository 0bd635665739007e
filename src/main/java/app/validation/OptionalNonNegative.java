package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells if object could be optional {@link Number} with non negative value.
 * <p>
 * Inspected by {@link NonNegative.NonNegativeValidator}.
 * </p>
 */
@NonNegative(outcome = Grade.MAYBE)
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface OptionalNonNegative {
}
