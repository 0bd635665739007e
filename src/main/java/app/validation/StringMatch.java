package app.validation;

import app.validation.meta.Grade;
import app.validation.meta.SupportedType;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Associates a {@link String} value and an outcome with the annotated
 * {@link String}.
 */
@Retention(RetentionPolicy.RUNTIME)
@SupportedType(type = String.class)
@Documented
public @interface StringMatch {
  /**
   * Neither element has a default, so every use supplies both.
   */
  String value();

  Grade outcome();
}
