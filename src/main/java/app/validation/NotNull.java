package app.validation;

import app.validation.meta.Grade;
import app.validation.meta.Validator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells if annotated element is not <code>null</code>.
 * <p>
 * Inspected by {@link NotNull.NotNullValidator}.
 * </p>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NotNull {

  /**
   * See {@link Validator#validate(java.lang.annotation.Annotation, java.lang.Object)}
   * for documentation.
   */
  Grade outcome();

  /**
   * Ignores outcome; any non-null obj, of any type, gives ALWAYS.
   */
  class NotNullValidator implements Validator<NotNull> {

    @Override
    public Grade validate(NotNull element, Object obj) {
      return (obj == null) ? Grade.NEVER : Grade.ALWAYS;
    }
  }
}
