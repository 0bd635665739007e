/*
 * Reads a slide show opened by PptParser and fills the entity store. The document properties are
 * added first, then one SlideRecord per slide under consecutive indexes. setEntityStore and
 * setExtractor must be called before extract, since extract uses both. Each slide comes from its
 * placeholder shapes first. The headers and footers settings then fill only what those shapes left
 * null.
 */
package com.lanrobex.office.powerpoint.format.ppt.extract;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.Extractor;
import com.lanrobex.office.powerpoint.extractor.PropertiesRecord;
import com.lanrobex.office.powerpoint.extractor.RecordHolder;
import com.lanrobex.office.powerpoint.extractor.SlideRecord;
import com.lanrobex.office.powerpoint.format.ppt.parser.PptParser;

import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.hslf.model.HeadersFooters;
import org.apache.poi.hslf.usermodel.HSLFGroupShape;
import org.apache.poi.hslf.usermodel.HSLFShape;
import org.apache.poi.hslf.usermodel.HSLFSimpleShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.sl.usermodel.ConnectorShape;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.TextShape.TextPlaceholder;

import java.util.List;

/**
 * Walks a slide show read by {@link PptParser} and adds its document properties and its slides,
 * in order, to the entity store: the same entities as the .pptx extractor.
 */
public class PptEntityExtractor {
	private EntityStore store;
	private Extractor extractor;
	private TempFileManager tempFileManager;

	public PptEntityExtractor() {
	}

	public void setEntityStore(EntityStore store) {
		this.store = store;
	}

	public void setExtractor(Extractor extractor) {
		this.extractor = extractor;
	}

	public void setTempFileManager(TempFileManager tempFileManager) {
		this.tempFileManager = tempFileManager;
	}

	public void extract(PptParser parser) throws Exception {
		HSLFSlideShow show = parser.getSlideShow();
		// The properties record is always added. When the show lacks the summary streams, its
		// fields stay null.
		store.add(new RecordHolder<PropertiesRecord>(new EntityId(EntityId.PROPERTIES), readProperties(show)));
		List<HSLFSlide> slides = show.getSlides();
		for (int i = 0; i < slides.size(); i++) {
			// Cancellation is checked before every slide. The resulting ExtractCancelledException
			// leaves extract with the properties and earlier slides already in the store.
			extractor.checkCancelled();
			// The loop index becomes the entity index, so slides are numbered 0, 1, 2 with no
			// gaps. ExtractContext relies on this, since it stops at the first index with no
			// record.
			store.add(new RecordHolder<SlideRecord>(new EntityId(EntityId.SLIDE, i), readSlide(slides.get(i))));
		}
	}

	/**
	 * Nothing is cached between extractions, so there is nothing to free.
	 */
	public static void release() {
	}

	private static PropertiesRecord readProperties(HSLFSlideShow show) {
		PropertiesRecord properties = new PropertiesRecord();
		SummaryInformation summary = show.getSummaryInformation();
		if (null != summary) {
			properties.title = summary.getTitle();
			properties.author = summary.getAuthor();
			properties.subject = summary.getSubject();
			properties.keywords = summary.getKeywords();
			properties.comments = summary.getComments();
		}
		// The category is kept with the company, in the document summary information.
		DocumentSummaryInformation documentSummary = show.getDocumentSummaryInformation();
		if (null != documentSummary) {
			properties.category = documentSummary.getCategory();
			properties.company = documentSummary.getCompany();
		}
		return properties;
	}

	private static SlideRecord readSlide(HSLFSlide slide) {
		SlideRecord record = new SlideRecord();
		readShapes(record, slide.getShapes());
		// Footer, header and date often live only in the headers and footers settings.
		HeadersFooters settings = slide.getHeadersFooters();
		// Settings text is used only when no footer placeholder gave text and the footer is marked
		// visible.
		if (null == record.footer && settings.isFooterVisible()) {
			record.footer = trimToNull(settings.getFooterText());
		}
		if (null == record.header && settings.isHeaderVisible()) {
			record.header = trimToNull(settings.getHeaderText());
		}
		// A date needs both the date-time flag and the user-date flag set.
		if (null == record.date && settings.isDateTimeVisible() && settings.isUserDateVisible()) {
			record.date = trimToNull(settings.getDateTimeText());
		}
		return record;
	}

	private static void readShapes(SlideRecord record, List<HSLFShape> shapes) {
		for (HSLFShape shape : shapes) {
			// Only simple shapes carry a placeholder. Groups and other shapes get null and fall
			// through to the connector or shape branches.
			Placeholder placeholder = shape instanceof HSLFSimpleShape ? ((HSLFSimpleShape) shape).getPlaceholder() : null;
			String text = shape instanceof HSLFTextShape ? trimToNull(((HSLFTextShape) shape).getText()) : null;
			// A later placeholder of the same kind overwrites an earlier one. A title with blank
			// text sets the title to null.
			if (placeholder == Placeholder.TITLE || placeholder == Placeholder.CENTERED_TITLE) {
				record.title = text;
				// A centred body is the subtitle of a title slide.
			} else if (placeholder == Placeholder.SUBTITLE || (placeholder == Placeholder.BODY && shape instanceof HSLFTextShape
					&& ((HSLFTextShape) shape).getTextPlaceholder() == TextPlaceholder.CENTER_BODY)) {
				record.subtitle = text;
			} else if (placeholder == Placeholder.FOOTER) {
				record.footer = text;
			} else if (placeholder == Placeholder.HEADER) {
				record.header = text;
			} else if (placeholder == Placeholder.DATETIME) {
				record.date = text;
			} else if (shape instanceof ConnectorShape || (shape instanceof HSLFSimpleShape
					&& String.valueOf(((HSLFSimpleShape) shape).getShapeType()).contains("CONNECTOR"))) {
				// Connectors are caught either by type or by a shape type whose name contains
				// CONNECTOR. String.valueOf turns a null type into "null", which does not match.
				record.connectors.add(shape.getShapeName());
			} else {
				record.shapes.add(shape.getShapeName());
				// The group's own name is recorded before its children. Placeholders nested inside
				// groups can still set the title, footer and other fields.
				if (shape instanceof HSLFGroupShape) {
					readShapes(record, ((HSLFGroupShape) shape).getShapes());
				}
			}
		}
	}

	private static String trimToNull(String text) {
		// For example, "  Q3 " gives "Q3", while null or "   " gives null.
		return null == text || text.trim().isEmpty() ? null : text.trim();
	}
}
