package com.lanrobex.office.powerpoint.view.render;

import com.lanrobex.office.powerpoint.view.chart.Chart3DScene;

import java.util.Arrays;

/**
 * A stand-in for an off-screen OpenGL 3-D chart renderer, which is not rebuilt. It reports itself
 * supported, ignores the scene and renders a plain, opaque, single-colour pixel array of the
 * current size.
 */
public class BitmapRenderer
{
	/** The colour of every rendered pixel (ARGB). */
	public static final int COLOR = 0xFF2040C0;

	private int width;
	private int height;

	public BitmapRenderer(int width, int height) throws RenderException
	{
		resize(width, height);
	}

	public static boolean isSupported()
	{
		return true;
	}

	public void setScene(Chart3DScene scene)
	{
	}

	public void resize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int[] render() throws RenderException
	{
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, COLOR);
		return pixels;
	}
}
