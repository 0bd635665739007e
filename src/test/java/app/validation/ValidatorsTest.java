/*
 * Tests four validators by handing each the annotation read from the one annotated field and
 * checking the Grade it returns for ordinary, borderline and wrong-type values. The annotations
 * are read by reflection from target, so the attribute values set there (outcome, pattern and
 * flags) are exactly what the validators see.
 */
package app.validation;

import static org.junit.Assert.assertEquals;

import app.validation.meta.Grade;

import java.util.regex.Pattern;

import org.junit.Test;

public class ValidatorsTest {
	/**
	 * The field only carries the annotations; its value is never read or set.
	 */
	@NonNegative(outcome = Grade.ALWAYS)
	@NotNull(outcome = Grade.ALWAYS)
	@RegexMatch(pattern = "a.c", flags = Pattern.CASE_INSENSITIVE)
	@ValidRegex(outcome = Grade.ALWAYS)
	private Object target;

	/**
	 * Reads the annotation of the given type from target; Field.getAnnotation returns null when
	 * the field lacks it.
	 */
	private static <A extends java.lang.annotation.Annotation> A annotation(Class<A> type) throws Exception {
		return ValidatorsTest.class.getDeclaredField("target").getAnnotation(type);
	}

	@Test
	public void nonNegativeGradesEachNumberTypeAndRefusesNonNumbers() throws Exception {
		NonNegative.NonNegativeValidator v = new NonNegative.NonNegativeValidator();
		NonNegative a = annotation(NonNegative.class);
		// Covers int, long, double, float, short, BigDecimal and AtomicLong: zero and positives
		// give ALWAYS, and each negative gives NEVER.
		assertEquals(Grade.ALWAYS, v.validate(a, 0));
		assertEquals(Grade.NEVER, v.validate(a, -1L));
		assertEquals(Grade.NEVER, v.validate(a, -0.5d));
		assertEquals(Grade.NEVER, v.validate(a, -0.5f));
		assertEquals(Grade.ALWAYS, v.validate(a, 2.5f));
		assertEquals(Grade.NEVER, v.validate(a, (short) -3));
		assertEquals(Grade.NEVER, v.validate(a, new java.math.BigDecimal("-0.5")));
		// -1L << 32 is -4294967296, whose low 32 bits are all zero, so it counts as negative only
		// when read as a long.
		assertEquals(Grade.NEVER, v.validate(a, new java.util.concurrent.atomic.AtomicLong(-1L << 32)));
		// Neither null nor a non-number throws; both are graded NEVER.
		assertEquals(Grade.NEVER, v.validate(a, null));
		assertEquals(Grade.NEVER, v.validate(a, "5"));
	}

	@Test
	public void notNullGradesNull() throws Exception {
		NotNull.NotNullValidator v = new NotNull.NotNullValidator();
		assertEquals(Grade.ALWAYS, v.validate(annotation(NotNull.class), "x"));
		assertEquals(Grade.NEVER, v.validate(annotation(NotNull.class), null));
	}

	@Test
	public void regexMatchUsesPatternFlagsAndWholeString() throws Exception {
		RegexMatch.RegexValidator v = new RegexMatch.RegexValidator();
		RegexMatch a = annotation(RegexMatch.class);
		// CASE_INSENSITIVE lets "AbC" match "a.c", while "xabc" fails although it contains a
		// match, so the whole string must match.
		assertEquals(Grade.ALWAYS, v.validate(a, "AbC"));
		assertEquals(Grade.NEVER, v.validate(a, "xabc"));
		assertEquals(Grade.NEVER, v.validate(a, null));
		assertEquals(Grade.NEVER, v.validate(a, 7));
	}

	@Test
	public void validRegexGradesSyntax() throws Exception {
		ValidRegex.RegexSyntaxValidator v = new ValidRegex.RegexSyntaxValidator();
		ValidRegex a = annotation(ValidRegex.class);
		assertEquals(Grade.ALWAYS, v.validate(a, "[a-z]+"));
		// An unclosed character class is a syntax error and grades NEVER.
		assertEquals(Grade.NEVER, v.validate(a, "[a-z"));
		assertEquals(Grade.NEVER, v.validate(a, null));
		assertEquals(Grade.NEVER, v.validate(a, 7));
	}
}
