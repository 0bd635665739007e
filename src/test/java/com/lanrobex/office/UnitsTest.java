/*
 * Checks the Units conversions between EMU, inches, points, hundredth points and character units
 * with round numbers, plus the clamping of alpha into 0 to 255.
 */
package com.lanrobex.office;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitsTest {
	@Test
	public void convertsBetweenEmuInchesPointsAndCharacterUnits() {
		assertEquals(96f, Units.scaleEmuToInches(Units.EMU_PER_INCH, 96f), 0);
		assertEquals(48f, Units.scaleEmuToInchesLong(Units.EMU_PER_INCH / 2L, 96f), 0);
		assertEquals(Units.EMU_PER_INCH, Units.ratioToEmu(96f, 96f));
		// 380 EMU converts to 2 character units, not 3, so the remainder is dropped; two units
		// convert back to 254.
		assertEquals(2, Units.emuToCharacterUnits(2 * 127 + 126));
		assertEquals(254, Units.characterUnitsToEmu(2));
		assertEquals(1f, Units.scaleHundredthPointsToInches(7200, 1f), 0);
		assertEquals(3600, Units.ratioToHundredthPoints(1f, 2f));
		assertEquals(1f, Units.scaleToPoints(160, 1f), 0);
	}

	@Test
	public void clampsAlphaIntoAByte() {
		assertEquals(0, Units.clampAlphaToByte(-0.5f));
		// 0.5 becomes 127, not 128; out-of-range values clamp to 0 and 255.
		assertEquals(127, Units.clampAlphaToByte(0.5f));
		assertEquals(255, Units.clampAlphaToByte(3f));
	}
}
