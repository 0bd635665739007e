/*
 * Shared constants: a log tag, three false flags, charset names that readUtf16String and others
 * use, and two sizes.
 */
package com.lanrobex.metafile;

public interface ParserConstants {
	static final String WARN_TAG = "MFWARN";
	static final boolean flagOne = false;
	static final boolean flagTwo = false;
	static final boolean flagThree = false;

	static final String UTF16LE_NAME = "UTF-16LE";

	static final String ASCII_NAME = "US-ASCII";

	public static final int GROUP_SIZE = 6;

	public static final int BLOCK_BITS = 8;
}
