/*
 * Turns one named guide into a number using the width "w" and height "h" from a map of guide
 * values. Each guide stands for one fixed expression: zero, w or h, a fraction of w, h or the
 * shorter side, the longer or shorter side, or a constant that ignores size.
 */
package com.lanrobex.office.powerpoint.formula;

import java.util.Map;

public class GuideValueFormula extends Formula {
	/**
	 * Set only by the constructor; if it is null, the switch in evaluate throws
	 * NullPointerException.
	 */
	private GuideName guide;

	@Override
	public String toString() {
		// Prints "null" instead of throwing when guide is null.
		return String.valueOf(guide);
	}

	public GuideValueFormula(GuideName guide) {
		this.guide = guide;
	}

	@Override
	public double evaluate(Map<String, Double> guideValues) {
		// Both "w" and "h" must be present in guideValues; a missing key unboxes null and throws
		// NullPointerException even for guides that ignore size.
		double w = guideValues.get("w");
		double h = guideValues.get("h");

		double val = 0;
		// Example with w=800 and h=600: _ls gives 800, _ss gives 600, _ssd4 gives 150, _hd4 gives
		// 150 and _wd10 gives 80.
		switch (guide) {
		case _l:
			val = 0;
			break;
		case _t:
			val = 0;
			break;
		case _r:
			val = w;
			break;
		case _b:
			val = h;
			break;
			
		case _hd2:
			val = h / 2;
			break;
		case _hd4:
			val = h / 4;
			break;
		case _hd5:
			val = h / 5;
			break;
		case _hd6:
			val = h / 6;
			break;
		case _hd8:
			val = h / 8;
			break;
		case _vc:
			val = h / 2;
			break;
			
		// These seven cases return fixed constants that do not scale with w or h.
		case _cd8:
			val = 2700000;
			break;
		case _3cd8:
			val = 8100000;
			break;
		case _5cd8:
			val = 13500000;
			break;
		case _7cd8:
			val = 18900000;
			break;
		case _cd4:
			val = 5400000;
			break;
		case _cd2:
			val = 10800000;
			break;
		case _3cd4:
			val = 16200000;
			break;
			
		case _w:
			val = w;
			break;
		case _h:
			val = h;
			break;
			
		case _wd8:
			val = w / 8;
			break;
		case _wd6:
			val = w / 6;
			break;
		case _wd5:
			val = w / 5;
			break;
		case _wd4:
			val = w / 4;
			break;
		case _wd2:
			val = w / 2;
			break;
		case _wd10:
			val = w / 10;
			break;

		case _ls:
			val = Math.max(w, h);
			break;
		case _ss:
			val = Math.min(w, h);
			break;

		case _ssd8:
			val = Math.min(w, h) / 8;
			break;
		case _ssd6:
			val = Math.min(w, h) / 6;
			break;
		case _ssd4:
			val = Math.min(w, h) / 4;
			break;
		case _ssd2:
			val = Math.min(w, h) / 2;
			break;

		// _hc halves the width, while _vc above halves the height.
		case _hc:
			val = w / 2;
			break;

		// Reached for any guide constant without a case above, so a new guide must get a case here
		// or evaluate fails.
		default:
			throw new IllegalStateException("ERROR : " + guide);
		}
		return val;
	}
}
