/*
 * String constants for product names, their jar file names and the package prefix that
 * LicenseChecker hashes together with a key.
 */
package com.lanrobex.office.product;

public class ProductNames {
    public static final String WORD = "word";
    public static final String EXCEL = "excel";
    public static final String PPT = "ppt";

    public static final String EXCEL_JAR = "excel.jar";
    public static final String WORD_JAR = "word.jar";
    public static final String PPT_JAR = "ppt.jar";

    /**
     * Package name of the sdk.
     */
    public static final String SDK_PACKAGE = "com.lanrobex.sdk";
}
