package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.TypefaceProvider;
import com.lanrobex.office.powerpoint.element.ShapeProperties;
import com.lanrobex.office.powerpoint.layout.placeholder.PlaceholderRegistry;
import com.lanrobex.office.powerpoint.model.Slide;
import com.lanrobex.office.powerpoint.model.SlideDocument;

import java.io.File;
import java.util.List;

/**
 * The state of one document session: the file, the app's providers, the lock that the
 * extraction and conversion share, and the converted document, which the caller reads after
 * onDocumentReady.
 */
public class PPTContext {
	private final File file;
	/**
	 * Final and private, so every caller synchronizes on the same object.
	 */
	private final Object lock = new Object();
	/**
	 * Created with the context, so it is never null, unlike the fields set later.
	 */
	private final PlaceholderRegistry placeholderRegistry = new PlaceholderRegistry();
	private IMessageProvider messageProvider;
	private TempFileManager tempFileManager;
	private TypefaceProvider typefaceProvider;
	private ISystemColorProvider systemColorProvider;
	/**
	 * Document, slides and table styles stay null until a conversion ends without error or cancel.
	 */
	private SlideDocument document;
	private List<Slide> slides;
	private List<ShapeProperties> tableStyles;

	/**
	 * The Android context is not kept; only the file is stored. Every provider stays null until
	 * its setter is called.
	 */
	public PPTContext(File file, Context androidContext) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The same monitor on every call.
	 */
	public Object getLock() {
		return lock;
	}

	/**
	 * The document's placeholders and their styles.
	 */
	public PlaceholderRegistry getPlaceholderRegistry() {
		return placeholderRegistry;
	}

	public IMessageProvider getMessageProvider() {
		return messageProvider;
	}

	public void setMessageProvider(IMessageProvider messageProvider) {
		this.messageProvider = messageProvider;
	}

	public TempFileManager getTempFileManager() {
		return tempFileManager;
	}

	public void setTempFileManager(TempFileManager tempFileManager) {
		this.tempFileManager = tempFileManager;
	}

	public TypefaceProvider getTypefaceProvider() {
		return typefaceProvider;
	}

	public void setTypefaceProvider(TypefaceProvider typefaceProvider) {
		this.typefaceProvider = typefaceProvider;
	}

	public ISystemColorProvider getSystemColorProvider() {
		return systemColorProvider;
	}

	public void setSystemColorProvider(ISystemColorProvider systemColorProvider) {
		this.systemColorProvider = systemColorProvider;
	}

	public SlideDocument getDocument() {
		return document;
	}

	public void setDocument(SlideDocument document) {
		this.document = document;
	}

	/**
	 * The slides in presentation order.
	 */
	public List<Slide> getSlides() {
		return slides;
	}

	/**
	 * Stored as given, not copied, so later changes by the caller show through.
	 */
	public void setSlides(List<Slide> slides) {
		this.slides = slides;
	}

	/**
	 * The table styles of a .pptx, in the order of its table-style part.
	 */
	public List<ShapeProperties> getTableStyles() {
		return tableStyles;
	}

	public void setTableStyles(List<ShapeProperties> tableStyles) {
		this.tableStyles = tableStyles;
	}
}
