package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Denotes a value which is checked explicitly.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface Checked {
  /**
   * No default, so every use must set outcome.
   */
  Grade outcome();
}
