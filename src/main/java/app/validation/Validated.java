package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Shorthand for {@link Rule} with outcome {@link Grade#ALWAYS}.
 */
@Rule(outcome = Grade.ALWAYS)
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface Validated {
}
