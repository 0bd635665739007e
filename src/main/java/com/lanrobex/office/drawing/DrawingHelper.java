/*
 * Offers a release method whose body is empty, so calling it does nothing.
 */
package com.lanrobex.office.drawing;

public class DrawingHelper {
	
	public void release() {
	}
}
