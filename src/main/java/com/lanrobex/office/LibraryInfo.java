package com.lanrobex.office;

/**
 * This class include application information, like version information.
 * 
 */
public final class LibraryInfo {
    /**
     * An integer code alongside the display name VERSION_NAME.
     */
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0.6";
    public static final String PRODUCT_NAME = "OliveOffice";  

    /**
     * A compile-time constant, so code that checks it can be compiled out when it is false.
     */
    public static final boolean DEBUG_ENABLED = true;

    private LibraryInfo() {
        // Prevent instantiating this class.
    }
}
