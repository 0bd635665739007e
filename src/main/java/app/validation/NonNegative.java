package app.validation;

import app.validation.meta.Grade;
import app.validation.meta.SupportedType;
import app.validation.meta.Validator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells if annotated {@link Number} has non negative value.
 * <p>
 * Inspected by {@link NonNegative.NonNegativeValidator}.
 * </p>
 */
@SupportedType(type = java.lang.Number.class)
@Documented
@Retention(RetentionPolicy.RUNTIME) public @interface NonNegative {

  /**
   * See {@link Validator#validate(java.lang.annotation.Annotation, java.lang.Object)}
   * for documentation.
   */
  Grade outcome();

  /**
   * The outcome element is never read here; the grade depends only on obj.
   */
  class NonNegativeValidator implements Validator<NonNegative> {

    @Override
    public Grade validate(NonNegative element, Object obj) {
      boolean isNegative = true;
      // Null is not a Number, so it also yields NEVER.
      if (!(obj instanceof Number)) {
        return Grade.NEVER; // we failed to verify that object is a number
      }
      Number v = (Number) obj;
      if (v instanceof Long) {
        long value = v.longValue();
        isNegative = value < 0;
      } else if (v instanceof Double) {
        double value = v.doubleValue();
        // NaN and -0.0 are not below zero, so both yield ALWAYS.
        isNegative = value < 0;
      } else if (v instanceof Float) {
        float value = v.floatValue();
        isNegative = value < 0;
      } else {
        // Integer, Short, Byte and any other Number type are compared through doubleValue(), which
        // keeps the sign of a BigDecimal fraction and of a value past the int range.
        double value = v.doubleValue();
        isNegative = !(value >= 0);
      }
      return isNegative ? Grade.NEVER : Grade.ALWAYS;
    }
  }
}
