package app.validation.meta;

/**
 * The outcome of a validation: always, never or maybe satisfied, or not known.
 */
public enum Grade {
  /**
   * MAYBE means sometimes satisfied; UNKNOWN that no outcome is known.
   */
  ALWAYS, NEVER, MAYBE, UNKNOWN
}
