package com.lanrobex.office;

/**
 * An enum class involve all the supported file type that SDK support.
 */
public enum FileType {
    /**
     * Each constant carries the lowercase file extension, without a dot, that getExtension
     * returns.
     */
    DOC("doc"),
    DOCX("docx"),
    XSL("xsl"),
    XSLS("xsls"),
    PPT("ppt"),
    PPS("pps"),
    PPTX("pptx"),
    PPSX("ppsx"),

    /**
     * Has a null extension, so callers of getExtension must handle null for this value.
     */
    UNDEFINED(null);

    private String extension;

    /**
     * Constructor to fix the extension of a {@link FileType} object.
     * 
     * @param extension
     *            A string value to represent the extension of a file type.
     */
    private FileType(String extension) {
        this.extension = extension;
    }

    /**
     * Get the file type extension of a {@link FileType} object.
     * 
     * @return A string value to represent the extension of a file type.
     */
    public String getExtension() {
        return extension;
    }

}
