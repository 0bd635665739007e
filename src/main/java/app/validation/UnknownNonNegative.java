package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shorthand for {@link NonNegative} with outcome {@link Grade#UNKNOWN}.
 * <p>
 * Inspected by {@link NonNegative.NonNegativeValidator}.
 * </p>
 */
@NonNegative(outcome = Grade.UNKNOWN)
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface UnknownNonNegative {
}
