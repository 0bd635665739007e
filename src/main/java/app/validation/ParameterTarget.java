package app.validation;

import app.validation.meta.AllowedTargets;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Associates this annotation with method parameters.
 */
@AllowedTargets(targets = {ElementType.PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface ParameterTarget {
}
