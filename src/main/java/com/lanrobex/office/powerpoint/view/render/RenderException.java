package com.lanrobex.office.powerpoint.view.render;

/**
 * Thrown when a chart cannot be rendered.
 */
public class RenderException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is carried; there is no constructor that takes a cause.
	 */
	public RenderException(String message)
	{
		super(message);
	}
}
