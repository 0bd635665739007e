package app.validation;

import app.validation.meta.Grade;
import app.validation.meta.Validator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Tells if string can be compiled as a correct regular expression.
 * <p>
 * Inspected by {@link ValidRegex.RegexSyntaxValidator}.
 * </p>
 * @see java.util.regex.Pattern
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidRegex {

  /**
   * No default, so every use must set outcome.
   */
  Grade outcome();

  /**
   * Syntax is checked with default flags and the compiled Pattern is discarded; null or a
   * non-String gives NEVER.
   */
  class RegexSyntaxValidator implements Validator<ValidRegex> {
    @Override
    public Grade validate(ValidRegex element, Object obj) {
      if (obj instanceof String) {
        try {
          Pattern.compile((String) obj);
          return Grade.ALWAYS;
        } catch (PatternSyntaxException ex) {
          return Grade.NEVER;
        }
      } else {
        return Grade.NEVER;
      }
    }
  }
}
