package com.lanrobex.office;

import android.graphics.Typeface;

/**
 * Supplies the typefaces used for display, including the five built-in fonts.
 * 
 */
public interface TypefaceProvider {
    /**
     * An enumeration that defines the font names and file names of the built-in fonts.
     */
    public enum BuiltInFont {
        /**
         * The built-in font for Symbol, whose font file name is "OliveSymbol.ttf".
         */
        Symbol("Symbol", "OliveSymbol.ttf"),

        /**
         * The built-in font for Wingdings, whose font file name is "OliveWingding.ttf".
         */
        Wingdings("Wingdings", "OliveWingding.ttf"),

        /**
         * The built-in font for Wingdings2, whose font file name is "OliveWINGDNG2.ttf".
         */
        Wingdings2("Wingdings 2", "OliveWINGDNG2.ttf"),

        /**
         * The built-in font for Wingdings3, whose font file name is "OliveWINGDNG3.ttf".
         */
        Wingdings3("Wingdings 3", "OliveWINGDNG3.ttf"),

        /**
         * The built-in font for OliveFontCollection, whose font file name is
         * "OliveFontCollection.ttf".
         */
        OliveFontCollection("OliveFontCollection", "OliveFontCollection.ttf"),;

        /**
         * The font name is the name a document refers to, such as "Wingdings 2" with a space,
         * while the file name is the bundled font file that supplies it.
         */
        private BuiltInFont(String fontName, String fileName) {
            this.fontName = fontName;
            this.fileName = fileName;
        }

        /**
         * Get the font name of a {@link BuiltInFont} instance.
         * 
         * @return The font name.
         */
        public String getFontName() {
            return fontName;
        }

        /**
         * Get the file name of a {@link BuiltInFont} instance.
         * 
         * @return The file name.
         */
        public String getFileName() {
            return fileName;
        }

        private String fontName;
        private String fileName;
    }

    /**
     * Get a {@link Typeface} instance according to the specified font name.
     * 
     * @param fontName
     *            The font name.
     * @return The Typeface instance for the specified font name.
     */
    public Typeface getTypeface(String fontName);

    /**
     * Load all the built-in fonts.
     * 
     */
    public void loadAllBuildInTypeface();

    /**
     * Load a single built-in font.
     * 
     * @param builtInFont
     *            A value from enumeration {@link BuiltInFont}.
     */
    public void loadBuildInTypeface(BuiltInFont builtInFont);

    /**
     * Get a built-in font through an instance of enumeration {@link BuiltInFont}.
     * 
     * @param builtInFont
     *            An value from enumeration {@link BuiltInFont}.
     * @return The Typeface instance for the specified font.
     */
    public Typeface getInternalTypeface(BuiltInFont builtInFont);
}
