package com.lanrobex.office.powerpoint.layout.text;

import java.io.IOException;

/**
 * Text held as a string.
 */
public class PlainTextContent implements TextContent {
	private final String text;

	/**
	 * @param paragraphBreaks
	 *            whether each line end ("\r\n", "\n" or "\r") is read as one paragraph break "\r"
	 */
	public PlainTextContent(String text, boolean paragraphBreaks) throws IOException {
		// "\r\n" must be replaced first, or the char pass would turn it into "\r\r", two breaks.
		// For example, "a\r\nb\nc" becomes "a\rb\rc".
		this.text = paragraphBreaks ? text.replace("\r\n", "\r").replace('\n', '\r') : text;
	}

	@Override
	public int getLength() {
		return text.length();
	}

	@Override
	public CharSequence getRange(int start, int end) {
		return text.subSequence(start, end);
	}
}
