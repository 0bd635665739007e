package app.validation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines the type which are supported by a {@link Validator}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.ANNOTATION_TYPE) public @interface SupportedType {

  /**
   * @return type class supported by {@link Validator} bound to any annotation
   *         instance annotated.
   */
  Class<?> type();
}
