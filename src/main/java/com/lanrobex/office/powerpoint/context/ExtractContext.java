package com.lanrobex.office.powerpoint.context;

import com.lanrobex.office.powerpoint.ConvertOptions;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extractor.Entity;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.PropertiesRecord;
import com.lanrobex.office.powerpoint.extractor.RecordHolder;
import com.lanrobex.office.powerpoint.extractor.SlideRecord;
import com.lanrobex.office.powerpoint.model.Connector;
import com.lanrobex.office.powerpoint.model.Shape;
import com.lanrobex.office.powerpoint.model.Slide;
import com.lanrobex.office.powerpoint.model.SlideDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the extracted entities into the document model and hands it to the PPTContext. The
 * document properties and the slides are converted the same way for every format; a subclass adds
 * what only its format has in {@link #convertStyles}.
 */
public abstract class ExtractContext {
	/**
	 * Volatile so that a cancel from another thread is seen by the loop in convert.
	 */
	private volatile boolean cancelled;
	private ConvertListener listener;

	public void setListener(ConvertListener listener) {
		this.listener = listener;
	}

	/**
	 * May be called from another thread, before or during {@link #convert}.
	 */
	public void cancel() {
		cancelled = true;
	}

	/**
	 * Reports onConvertStart, then onConvertCancel or onConvertException where they apply, and
	 * always onConvertFinish last. The results reach the PPTContext only when nothing went wrong.
	 */
	public void convert(ConvertOptions options, EntityStore store) {
		// A listener must be set before convert; onConvertStart runs before the try, so if it
		// throws no other callback follows.
		listener.onConvertStart();
		try {
			PPTContext context = options.getContext();
			SlideDocument document = convertDocument(context.getFile().getName(), store);
			List<Slide> slides = new ArrayList<Slide>();
			// Slides are read from index 0 up to the first missing one; a gap in the numbering
			// ends the list there.
			for (int i = 0; !cancelled; i++) {
				SlideRecord record = getRecord(store, new EntityId(EntityId.SLIDE, i));
				if (null == record) {
					break;
				}
				slides.add(convertSlide(i, record));
			}
			// A cancel after the last slide still counts, and nothing reaches the context.
			if (cancelled) {
				listener.onConvertCancel();
			} else {
				// Styles come before the setters, so a failure there leaves the context's document
				// and slides unchanged.
				convertStyles(context, store);
				context.setDocument(document);
				context.setSlides(slides);
			}
		} catch (Exception ex) {
			listener.onConvertException(ex);
		} finally {
			listener.onConvertFinish();
		}
	}

	/**
	 * Converts what only this format has and hands it to the context, last, so that it gets there
	 * only when nothing went wrong; called after the slides, unless cancelled.
	 */
	protected void convertStyles(PPTContext context, EntityStore store) throws Exception {
	}

	private SlideDocument convertDocument(String name, EntityStore store) {
		// The document is named after the file; without a properties record its fields stay unset.
		SlideDocument document = new SlideDocument(name, null);
		PropertiesRecord properties = getRecord(store, new EntityId(EntityId.PROPERTIES));
		if (null != properties) {
			document.setTitle(properties.title);
			document.setAuthor(properties.author);
			document.setSubject(properties.subject);
			document.setKeywords(properties.keywords);
			document.setComments(properties.comments);
			document.setCategory(properties.category);
			document.setCompany(properties.company);
		}
		return document;
	}

	private Slide convertSlide(int index, SlideRecord record) {
		// Slide names count from 1: index 0 becomes "Slide 1".
		Slide slide = new Slide("Slide " + (index + 1));
		slide.setTitle(record.title);
		slide.setSubtitle(record.subtitle);
		slide.setFooter(record.footer);
		slide.setHeader(record.header);
		slide.setDate(record.date);
		for (String name : record.shapes) {
			slide.addShape(new Shape(name));
		}
		for (String name : record.connectors) {
			slide.addConnector(new Connector(name));
		}
		return slide;
	}

	@SuppressWarnings("unchecked")
	private static <T> T getRecord(EntityStore store, EntityId id) {
		// An entity that is not a RecordHolder, or that holds another record type, throws
		// ClassCastException inside convert.
		Entity<?> entity = store.getEntity(id);
		return null == entity ? null : ((RecordHolder<T>) entity).getRecord();
	}

	public interface ConvertListener {
		void onConvertStart();

		void onConvertCancel();

		void onConvertException(Exception ex);

		void onConvertFinish();
	}
}
