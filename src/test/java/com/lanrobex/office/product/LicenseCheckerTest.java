/*
 * Expects LicenseChecker.isAuthorized to return false both for the key "trial" and for an empty
 * key.
 */
package com.lanrobex.office.product;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class LicenseCheckerTest {
	@Test
	public void refusesKeysThatAreNotLicensed() {
		assertFalse(LicenseChecker.isAuthorized("trial"));
		assertFalse(LicenseChecker.isAuthorized(""));
	}
}
