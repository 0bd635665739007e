package app.validation;

import app.validation.meta.Grade;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Denotes a general validation rule or a category of rules.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface Rule {
  /**
   * No default, so every use must set outcome.
   */
  Grade outcome();
}
