package app.validation;

import app.validation.meta.Grade;
import app.validation.meta.SupportedType;
import app.validation.meta.Validator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells if object matches to specified regular expression.
 * <p>
 * Inspected by {@link RegexMatch.RegexValidator}.
 * </p>
 * @see java.util.regex.Pattern
 */
@Retention(RetentionPolicy.RUNTIME)
@SupportedType(type = String.class)
@Documented
public @interface RegexMatch {

  /**
   * Regular expression to match with.
   * 
   * @return string defining a regex.
   */
  String pattern();

  /**
   * Pattern flags used to parsing a regular expression.
   * 
   * @return bitmask accessible from {@link java.util.regex.Pattern}
   *         representing a flags.
   */
  int flags();
      
  /**
   * Each call compiles the pattern again from the annotation's pattern and flags before matching.
   */
  class RegexValidator implements Validator<RegexMatch> {

    @Override
    public Grade validate(RegexMatch element, Object obj) {
      if (!(obj instanceof String)) {
        return Grade.NEVER;
      }
      Pattern p = Pattern.compile(element.pattern(), element.flags());
      String v = (String) obj;
      Matcher m = p.matcher(v);
      // matches() tests the whole string, so "abc" against pattern "b" gives NEVER.
      return m.matches() ? Grade.ALWAYS : Grade.NEVER;
    }
  }
}
