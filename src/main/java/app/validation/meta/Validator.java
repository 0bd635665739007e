/*
 * Declares one method that grades an object against an annotation instance.
 */
package app.validation.meta;

import java.lang.annotation.Annotation;

public interface Validator<A extends Annotation> {
  Grade validate(A element, Object obj);
}
