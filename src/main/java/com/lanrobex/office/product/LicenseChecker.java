/*
 * Checks a key by taking the MD5 of SDK_PACKAGE, a dot and the key, turning it into hex and
 * comparing it, ignoring case, with the two stored hashes.
 */
package com.lanrobex.office.product;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LicenseChecker {

    /** Accepted MD5 hashes of SDK_PACKAGE + "." + key. */
	public static final String LICENSE_HASH_1 = "7c6d144c3bea6ec25c0f28a4215d52e7";
	public static final String LICENSE_HASH_2="e6f01f6a1863d7d900a048f567e8519e";

	public static final String COMPANY_NAME = "Example Software Co., Ltd.";

    public static final String ANALYTICS_ID = "UA-XXXXXXXX-XX";

    public static boolean isAuthorized(final String shortcut) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update((ProductNames.SDK_PACKAGE + "." + shortcut).getBytes());
            byte[] bytes = digest.digest();
            StringBuffer authorizationString = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a",
                // keeping two digits per byte and 32 in all.
                String hexDigit = Integer.toHexString(bytes[i] & 0xFF);
                if (hexDigit.length() == 1) {
                    authorizationString.append('0');
                }

                authorizationString.append(hexDigit);
            }
            return (authorizationString.toString().equalsIgnoreCase(LICENSE_HASH_1)||
					        authorizationString.toString().equalsIgnoreCase(LICENSE_HASH_2));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, which counts as not authorized.
        return false;
    }
}
