/*
 * Opens the package as a zip and reads its parts through one namespace-aware pull parser at a
 * time. open keeps the current stream in the part field and closes the previous one, so only the
 * newest parser is usable. extract resolves the slide part names first, from the relationships and
 * the sldId list. It then reads the properties, the slides and the table styles, checking for
 * cancellation between steps. Slides are read with a stack of open shapes, and table styles with a
 * stack of model objects.
 */
package com.lanrobex.office.powerpoint.format.pptx.extract;

import android.util.Xml;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.Extractor;
import com.lanrobex.office.powerpoint.extractor.PropertiesRecord;
import com.lanrobex.office.powerpoint.extractor.RecordHolder;
import com.lanrobex.office.powerpoint.extractor.SlideRecord;
import com.lanrobex.office.powerpoint.format.pptx.model.ColorIndex;
import com.lanrobex.office.powerpoint.format.pptx.model.Fill;
import com.lanrobex.office.powerpoint.format.pptx.model.FillData;
import com.lanrobex.office.powerpoint.format.pptx.model.LineData;
import com.lanrobex.office.powerpoint.format.pptx.model.LineStyleGroup;
import com.lanrobex.office.powerpoint.format.pptx.model.ShapeData;
import com.lanrobex.office.powerpoint.format.pptx.model.ShapeList;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads a .pptx or .ppsx package and adds its document properties, its slides, in the order of
 * ppt/presentation.xml, and its table styles to the entity store.
 */
public class PptxEntityExtractor {
	/**
	 * Compared with getNamespace: NS_P marks the shape elements of a slide, NS_A its text runs,
	 * breaks and paragraphs, and NS_R qualifies the id attribute of sldId.
	 */
	private static final String NS_P = "http://schemas.openxmlformats.org/presentationml/2006/main";
	private static final String NS_A = "http://schemas.openxmlformats.org/drawingml/2006/main";
	private static final String NS_R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
	private static final String PRESENTATION = "ppt/presentation.xml";
	/**
	 * The elements of a slide's shape tree that are shapes.
	 */
	private static final List<String> SHAPES = Arrays.asList("sp", "cxnSp", "pic", "graphicFrame", "grpSp");

	/**
	 * The part being read; closed when the next one is opened.
	 */
	private InputStream part;

	public PptxEntityExtractor() {
	}

	/**
	 * Reading the slide list first means that a missing required part, or a sldId without a
	 * relationship, throws before any record is added. Slide i gets EntityId(SLIDE, i), counting
	 * from 0.
	 */
	public void extract(File file, EntityStore store, Extractor extractor, TempFileManager tempFileManager)
			throws Exception {
		// try-with-resources closes the zip before the finally block runs, and the finally block
		// then closes the last part stream left in the field.
		try (ZipFile zip = new ZipFile(file)) {
			List<String> slides = readSlideParts(zip);
			extractor.checkCancelled();
			store.add(new RecordHolder<PropertiesRecord>(new EntityId(EntityId.PROPERTIES), readProperties(zip)));
			for (int i = 0; i < slides.size(); i++) {
				extractor.checkCancelled();
				store.add(new RecordHolder<SlideRecord>(new EntityId(EntityId.SLIDE, i), readSlide(zip, slides.get(i))));
			}
			extractor.checkCancelled();
			store.add(new RecordHolder<ShapeList>(new EntityId(EntityId.TABLE_STYLES), readTableStyles(zip)));
		} finally {
			if (null != part) {
				part.close();
			}
		}
	}

	/**
	 * The part names of the slides, in the order of the presentation's slide list.
	 */
	private List<String> readSlideParts(ZipFile zip) throws Exception {
		// Holds every relationship of the presentation by Id, whatever its type; only the ones a
		// sldId names are used.
		Map<String, String> targets = new HashMap<String, String>();
		XmlPullParser parser = open(zip, "ppt/_rels/presentation.xml.rels", true);
		while (nextStart(parser)) {
			if ("Relationship".equals(parser.getName())) {
				// For example, Target slides/slide2.xml resolves against /ppt/presentation.xml to
				// /ppt/slides/slide2.xml, then drops the leading slash to match the zip entry
				// ppt/slides/slide2.xml; a repeated Id keeps the last target.
				String target = parser.getAttributeValue(null, "Target");
				// Targets are relative to the presentation part, or absolute from the package root.
				targets.put(parser.getAttributeValue(null, "Id"),
						URI.create("/" + PRESENTATION).resolve(target).getPath().substring(1));
			}
		}
		List<String> slides = new ArrayList<String>();
		parser = open(zip, PRESENTATION, true);
		while (nextStart(parser)) {
			if ("sldId".equals(parser.getName())) {
				String target = targets.get(parser.getAttributeValue(NS_R, "id"));
				// A slide id without a matching relationship aborts the whole extract, and the
				// message carries the parser's position.
				if (null == target) {
					throw new FileNotFoundException("No slide part for " + parser.getPositionDescription());
				}
				slides.add(target);
			}
		}
		return slides;
	}

	/**
	 * docProps/core.xml and the company of docProps/app.xml; both parts are optional.
	 */
	private PropertiesRecord readProperties(ZipFile zip) throws Exception {
		PropertiesRecord properties = new PropertiesRecord();
		XmlPullParser parser = open(zip, "docProps/core.xml", false);
		// Only local names are compared, so title matches dc:title and creator matches dc:creator.
		// readText leaves the parser on the element's end tag, and a name that appears twice keeps
		// its later text.
		while (null != parser && nextStart(parser)) {
			String name = parser.getName();
			if ("title".equals(name)) {
				properties.title = readText(parser);
			} else if ("creator".equals(name)) {
				properties.author = readText(parser);
			} else if ("subject".equals(name)) {
				properties.subject = readText(parser);
			} else if ("keywords".equals(name)) {
				properties.keywords = readText(parser);
			} else if ("description".equals(name)) {
				properties.comments = readText(parser);
			} else if ("category".equals(name)) {
				properties.category = readText(parser);
			}
		}
		parser = open(zip, "docProps/app.xml", false);
		while (null != parser && nextStart(parser)) {
			if ("Company".equals(parser.getName())) {
				properties.company = readText(parser);
			}
		}
		return properties;
	}

	private SlideRecord readSlide(ZipFile zip, String partName) throws Exception {
		SlideRecord slide = new SlideRecord();
		// The shapes being read, innermost first; a group holds the shapes inside it.
		Deque<ShapeInfo> shapes = new ArrayDeque<ShapeInfo>();
		XmlPullParser parser = open(zip, partName, true);
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			String name = parser.getName();
			// This is worked out for end tags as well, so the end tag of a p:sp or p:grpSp pops
			// the ShapeInfo that its start tag pushed.
			boolean shape = NS_P.equals(parser.getNamespace()) && SHAPES.contains(name);
			if (event == XmlPullParser.START_TAG) {
				if (shape) {
					shapes.push(new ShapeInfo(name));
				} else if (shapes.isEmpty()) {
					continue;
				} else if ("cNvPr".equals(name) && null == shapes.peek().name) {
					shapes.peek().name = parser.getAttributeValue(null, "name");
					if ("grpSp".equals(shapes.peek().element)) {
						// a group comes before the shapes inside it
						slide.shapes.add(shapes.peek().name);
					}
				} else if ("ph".equals(name)) {
					String type = parser.getAttributeValue(null, "type");
					shapes.peek().placeholder = null == type ? "obj" : type;
				} else if ("t".equals(name) && NS_A.equals(parser.getNamespace())) {
					// readText consumes everything through the closing a:t, so this loop never
					// sees that end tag.
					shapes.peek().text.append(readText(parser));
				} else if ("br".equals(name) && NS_A.equals(parser.getNamespace())) {
					shapes.peek().text.append('\n');
				}
			} else if (event == XmlPullParser.END_TAG && !shapes.isEmpty()) {
				if (shape) {
					add(slide, shapes.pop());
				} else if ("p".equals(name) && NS_A.equals(parser.getNamespace())) {
					// Each paragraph end adds a newline: paragraphs A and B give A, newline, B,
					// newline, which add trims to A, newline, B.
					shapes.peek().text.append('\n');
				}
			}
		}
		return slide;
	}

	/**
	 * Routes a finished shape by its placeholder type: title, ctrTitle, subTitle, ftr, hdr and dt
	 * each set one slide field, and a later shape overwrites an earlier one. Other shapes are
	 * listed by name, with cxnSp going among the connectors.
	 */
	private static void add(SlideRecord slide, ShapeInfo shape) {
		if ("grpSp".equals(shape.element)) {
			return;
		}
		String text = shape.text.toString().trim();
		// A placeholder holding only whitespace sets its slide field to null, not to blank text.
		text = text.isEmpty() ? null : text;
		// A switch on a null String throws NullPointerException, so a shape without ph is given a
		// value that no case matches and reaches default.
		String placeholder = null == shape.placeholder ? "" : shape.placeholder;
		switch (placeholder) {
		case "title":
		case "ctrTitle":
			slide.title = text;
			break;
		case "subTitle":
			slide.subtitle = text;
			break;
		case "ftr":
			slide.footer = text;
			break;
		case "hdr":
			slide.header = text;
			break;
		case "dt":
			slide.date = text;
			break;
		default:
			(shape.element.equals("cxnSp") ? slide.connectors : slide.shapes).add(shape.name);
		}
	}

	/**
	 * The table styles of ppt/tableStyles.xml, an optional part; none when it is missing.
	 */
	private ShapeList readTableStyles(ZipFile zip) throws Exception {
		ShapeList list = new ShapeList();
		XmlPullParser parser = open(zip, EntityId.TABLE_STYLES, false);
		// The record that each open element fills, innermost first.
		Deque<Object> records = new ArrayDeque<Object>();
		// list stays at the bottom of the stack. Each start tag pushes one entry and each end tag
		// pops one, so the top is the record of the innermost open element.
		records.push(list);
		// Starting with next() steps past START_DOCUMENT. With no parser the loop begins at
		// END_DOCUMENT and its body never runs.
		for (int event = null == parser ? XmlPullParser.END_DOCUMENT : parser.next(); event != XmlPullParser.END_DOCUMENT;
				event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				records.push(readTableStyle(parser, records.peek()));
			} else if (event == XmlPullParser.END_TAG) {
				records.pop();
			}
		}
		return list;
	}

	/**
	 * Makes the record of a start tag and sets it on its parent's record. Gives the record that the
	 * tag's children fill: the new one, or the parent's for a tag that makes none.
	 */
	private static Object readTableStyle(XmlPullParser parser, Object parent) {
		String name = parser.getName();
		boolean fill = "solidFill".equals(name) || "noFill".equals(name);
		// Only schemeClr and srgbClr give a colour; any other colour element leaves color null and
		// sets nothing.
		String color = "schemeClr".equals(name) || "srgbClr".equals(name) ? parser.getAttributeValue(null, "val") : null;
		// Traced: tblStyle under list makes a ShapeData, wholeTbl makes a group, tcStyle a
		// CellStyle, tcBdr a Borders, left a FillData, and ln w=12700 a LineData of width 12700.
		// solidFill then makes a Fill, and srgbClr inside it sets that Fill's color.
		if (parent instanceof ShapeList list && "tblStyle".equals(name)) {
			ShapeData style = new ShapeData();
			style.id = parser.getAttributeValue(null, "styleId");
			style.idx = parser.getAttributeValue(null, "styleName");
			list.entries.add(style);
			return style;
		} else if (parent instanceof ShapeData style) {
			// A group is made for every child tag but kept only for a region name. Other tags
			// return parent, and a repeated region keeps the later group.
			LineStyleGroup group = new LineStyleGroup();
			switch (name) {
			case "tblBg":
				return style.background = new ShapeData.Background();
			case "wholeTbl":
				return style.wholeTable = group;
			case "band1H":
				return style.band1Horizontal = group;
			case "band2H":
				return style.band2Horizontal = group;
			case "band1V":
				return style.band1Vertical = group;
			case "band2V":
				return style.band2Vertical = group;
			case "lastCol":
				return style.lastColumn = group;
			case "firstCol":
				return style.firstColumn = group;
			case "lastRow":
				return style.lastRow = group;
			case "seCell":
				return style.southEastCell = group;
			case "swCell":
				return style.southWestCell = group;
			case "firstRow":
				return style.firstRow = group;
			case "neCell":
				return style.northEastCell = group;
			case "nwCell":
				return style.northWestCell = group;
			}
		} else if (parent instanceof ShapeData.Background background) {
			if ("fillRef".equals(name)) {
				return background.fillRef = readReference(parser);
			} else if (fill) {
				// noFill also lands here, giving a Fill whose color stays null.
				return background.fill = new Fill();
			}
		} else if (parent instanceof LineStyleGroup group) {
			if ("tcTxStyle".equals(name)) {
				group.textStyle = new LineStyleGroup.TextStyle();
				group.textStyle.bold = parser.getAttributeValue(null, "b");
				group.textStyle.italic = parser.getAttributeValue(null, "i");
				return group.textStyle;
			} else if ("tcStyle".equals(name)) {
				return group.cellStyle = new LineStyleGroup.CellStyle();
			}
		} else if (parent instanceof LineStyleGroup.TextStyle text) {
			// the colour of a:fontRef, then the text's own colour, which wins
			if ("latin".equals(name)) {
				// latin, fontRef and the colour elements make no record. These branches fall
				// through to return parent, so their children keep filling the same TextStyle.
				text.font = parser.getAttributeValue(null, "typeface");
			} else if ("fontRef".equals(name)) {
				text.fontRef = parser.getAttributeValue(null, "idx");
			} else if (null != color) {
				text.color = color;
			}
		} else if (parent instanceof LineStyleGroup.CellStyle cell) {
			if ("tcBdr".equals(name)) {
				return cell.borders = new LineStyleGroup.Borders();
			} else if ("fillRef".equals(name)) {
				return cell.fillRef = readReference(parser);
			} else if (fill) {
				return cell.fill = new Fill();
			}
		} else if (parent instanceof LineStyleGroup.Borders borders) {
			FillData border = new FillData();
			switch (name) {
			case "left":
				return borders.left = border;
			case "right":
				return borders.right = border;
			case "top":
				return borders.top = border;
			case "bottom":
				return borders.bottom = border;
			case "insideH":
				return borders.insideHorizontal = border;
			case "insideV":
				return borders.insideVertical = border;
			case "tl2br":
				return borders.topLeftToBottomRight = border;
			case "tr2bl":
				return borders.topRightToBottomLeft = border;
			}
		} else if (parent instanceof FillData border) {
			if ("ln".equals(name)) {
				border.value = new LineData();
				String width = parser.getAttributeValue(null, "w");
				// A missing w gives 0. A w that is not an integer makes Integer.parseInt throw
				// NumberFormatException, which ends the whole read.
				border.value.width = null == width ? 0 : Integer.parseInt(width);
				return border.value;
			} else if ("lnRef".equals(name)) {
				return border.reference = readReference(parser);
			}
		} else if (parent instanceof LineData line && fill) {
			return line.fill = new Fill();
		} else if (parent instanceof Fill target && null != color) {
			target.color = color;
		} else if (parent instanceof ColorIndex target && null != color) {
			target.color = color;
		}
		// An unrecognised tag passes its parent on, so its descendants are matched against that
		// parent's record.
		return parent;
	}

	private static ColorIndex readReference(XmlPullParser parser) {
		ColorIndex reference = new ColorIndex();
		reference.index = Long.parseLong(parser.getAttributeValue(null, "idx"));
		return reference;
	}

	/**
	 * Opens a part for reading; a missing part throws when it is required, else gives null.
	 */
	private XmlPullParser open(ZipFile zip, String name, boolean required) throws Exception {
		ZipEntry entry = zip.getEntry(name);
		if (null == entry) {
			if (required) {
				throw new FileNotFoundException(name);
			}
			return null;
		}
		// Closing here ends the previous parser's input, so each caller finishes one part before
		// it opens the next.
		if (null != part) {
			part.close();
		}
		part = zip.getInputStream(entry);
		XmlPullParser parser = Xml.newPullParser();
		// Namespace processing makes getName return the local name and getNamespace the URI, and
		// every name and namespace test in this class depends on that.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(part, null);
		return parser;
	}

	/**
	 * Moves to the next start tag; false at the end of the part.
	 */
	private static boolean nextStart(XmlPullParser parser) throws Exception {
		int event;
		do {
			event = parser.next();
		} while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT);
		return event == XmlPullParser.START_TAG;
	}

	/**
	 * The text inside the current element, which may hold other elements; ends on its end tag.
	 */
	private static String readText(XmlPullParser parser) throws Exception {
		StringBuilder text = new StringBuilder();
		// Stops at the end tag at the starting depth, joining the text of nested elements: an
		// element with text a and a child holding c gives ac.
		for (int depth = parser.getDepth(); parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth;) {
			if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return text.toString();
	}

	/**
	 * element decides group and connector handling; name comes from the first cNvPr, placeholder
	 * from ph, and text gathers runs, breaks and paragraph ends.
	 */
	private static class ShapeInfo {
		final String element;
		final StringBuilder text = new StringBuilder();
		String name;
		String placeholder;

		ShapeInfo(String element) {
			this.element = element;
		}
	}
}
