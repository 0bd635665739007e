/*
 * Evaluates every GuideName with GuideValueFormula against w=400 and h=300 and compares all the
 * results as one string. A change to any guide, or to the order of GuideName's constants,
 * therefore changes the expected text.
 */
package com.lanrobex.office.powerpoint.formula;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class GuideValueFormulaTest {
	@Test
	public void evaluatesEveryGuideFromWidthAndHeight() {
		// For example, hd8 = 300/8 = 37.5 and wd6 = 400/6. ls is the larger side, 400, and ss the
		// smaller, 300. cd8 = 21600000/8 = 2700000, because angles are in 60000ths of a degree.
		String expected = "_l=0 _t=0 _r=400 _b=300 _hd2=150 _hd4=75 _hd5=60 _hd6=50 _hd8=37.5 _vc=150 _cd8=2700000"
				+ " _3cd8=8100000 _5cd8=13500000 _7cd8=18900000 _cd4=5400000 _cd2=10800000 _3cd4=16200000 _w=400 _h=300"
				+ " _wd8=50 _wd6=66.66666666666667 _wd5=80 _wd4=100 _wd2=200 _wd10=40 _ls=400 _ss=300 _ssd8=37.5 _ssd6=50"
				+ " _ssd4=75 _ssd2=150 _hc=200";
		Map<String, Double> args = new HashMap<String, Double>();
		args.put("w", 400.0);
		args.put("h", 300.0);
		StringBuilder actual = new StringBuilder();
		for (GuideName guide : GuideName.values()) {
			double value = new GuideValueFormula(guide).evaluate(args);
			// Whole numbers print without a fraction, so 400.0 appears as 400 while 37.5 keeps its
			// decimal.
			actual.append(actual.length() == 0 ? "" : " ").append(guide).append('=')
					.append(value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value));
		}
		assertEquals(expected, actual.toString());
	}
}
