/*
 * Runs DocumentSession end to end on real .pptx and .ppt files and checks the parsed document, the
 * slides, the table style and the status callbacks. start() builds a session through builder(),
 * calls startSession twice and then blocks on the outcome latch. The listener counts that latch
 * down from either onDocumentReady or onDocumentException, stores any error in failure, and counts
 * its calls in ended and ready. samplePptx assembles a minimal package by hand from sp() and
 * slide(), and ProtectedDocumentTest uses it too.
 */
package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.element.*;
import com.lanrobex.office.powerpoint.layout.ContentSource.Role;
import com.lanrobex.office.powerpoint.layout.placeholder.ThemeStyles;
import com.lanrobex.office.powerpoint.model.Connector;
import com.lanrobex.office.powerpoint.model.Shape;
import com.lanrobex.office.powerpoint.model.Slide;
import com.lanrobex.office.powerpoint.model.SlideDocument;
import com.lanrobex.office.powerpoint.model2.*;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.usermodel.Placeholder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DocumentSessionTest {
	/**
	 * Namespace declarations for the p, a and r prefixes. They are spliced into the root element
	 * of each hand-written part so that its prefixed names resolve.
	 */
	private static final String NS = "xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
			+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
			+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Replaced on every start(), because a CountDownLatch cannot be reset. It is volatile, as
	 * failure is, so the listener callbacks see the current latch whichever thread they run on.
	 */
	private volatile CountDownLatch outcome;
	/**
	 * These counters are never reset, so they total every session within one test method. JUnit
	 * creates a fresh instance for each method, so counts do not carry between tests.
	 */
	private final AtomicInteger ended = new AtomicInteger();
	private final AtomicInteger ready = new AtomicInteger();
	private volatile Exception failure;

	@Test
	public void pptxSessionEndsReadyWithTheDeckContent() throws Exception {
		// start() has already asserted that the latch was released; a null failure means it was
		// released through onDocumentReady.
		DocumentSession session = start(write("deck.pptx", samplePptx()));
		assertNull(failure);

		PPTContext context = session.getPPTContext();
		assertDocument(context.getDocument(), "deck.pptx", "Quarterly review", "Ann Lee", "Sales", "q2, sales",
				"Draft", "Reports", "Lanrobex");
		List<Slide> slides = context.getSlides();
		// The ctrTitle placeholder counts as the title, and its two paragraphs are joined with a
		// newline. The subTitle and ftr placeholders fill the subtitle and the footer.
		assertEquals(2, slides.size());
		// slide2.xml comes first in presentation.xml
		assertSlide(slides.get(0), "Q2\nin review", "Second quarter", "Lanrobex Ltd", null, null);
		// On this slide the title and the empty date placeholder drop out of the shape names, and
		// the empty date reads as null, while "Slide Number 7" stays. Picture 6, nested in Group
		// 5, follows its group. Connector 4 appears only among the connectors, even though it
		// comes before the group in the XML.
		assertSlide(slides.get(1), "Results", null, null, null, null, "Box 3", "Group 5", "Picture 6",
				"Slide Number 7", "|Connector 4");

		// the table style, as ShapeStyleReader gives it
		assertEquals(1, context.getTableStyles().size());
		ShapeProperties style = context.getTableStyles().get(0);
		assertEquals(UUID.fromString("5C22544A-7EE6-4342-B048-85BDC9FD1C3A"), ((UuidValue) style.get(2401)).getValue());
		assertEquals("Medium Style 2", ((IntegerValue) style.get(2402)).getValue());
		// fillRef idx="2" selects the second entry of the theme's first list. Resolving against a
		// theme that holds fill2 at position 1 therefore gives back that very object.
		LayoutProperty fill2 = new LayoutProperty.ColorScheme(ColorRef.toColorRef(3));
		PropertyValue<?> background = (PropertyValue<?>) style.get(2403);
		assertSame(fill2, background.resolve(new ThemeStyles(Arrays.asList(null, fill2), List.of(), List.of())));
		// The schemeClr inside the fillRef is kept as the format, apart from the resolved fill.
		assertEquals(ColorRef.of(Role.Accent1), background.getFormat());
		OutlineProperties whole = (OutlineProperties) ((ValueWrapper<?>) style.get(2405)).get();
		// b="on" reads as true.
		assertTrue(((BooleanProperty) whole.get(2501)).getValue());
		assertSame(ElementValue.DEFAULT, whole.get(2503));
		// the text's own colour wins over its fontRef's
		assertTrue(whole.get(2504).matches(new LayoutProperty.ColorScheme(ColorRef.of(Role.TextColor))));
		OutlineProperty left = (OutlineProperty) ((ValueWrapper<?>) ((PropertyValue<?>) whole.get(2505)).resolve(null)).get();
		// The left border keeps its 12700 EMU width, which is one point. The srgbClr FF0000 gains
		// a full alpha byte and becomes 0xFFFF0000. resolve(null) is enough because the value is
		// given directly, not as a theme reference.
		assertTrue(left.matches(new OutlineProperty(12700, new LayoutProperty.ColorScheme(ColorRef.toColorRef(0xFFFF0000)))));
		// The cell fill's schemeClr accent2 comes through as the Accent2 role.
		assertTrue(((PropertyValue<?>) whole.get(2513)).resolve(null).matches(new LayoutProperty.ColorScheme(ColorRef.of(Role.Accent2))));

		// endSession reports once, however often it is called
		session.endSession();
		session.endSession();
		assertEquals(1, ended.get());
		// the second startSession submitted nothing, so the document was ready once
		assertEquals(1, ready.get());
	}

	@Test
	public void pptSessionEndsReadyWithTheDeckContent() throws Exception {
		// Builds a two-slide .ppt with Apache POI: the first slide has a title plus a footer
		// placeholder text box, and the second has a title only.
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFSlide first = show.createSlide();
		first.addTitle().setText("Quarterly review");
		HSLFTextBox footer = new HSLFTextBox();
		footer.setText("Lanrobex Ltd");
		footer.setPlaceholder(Placeholder.FOOTER);
		first.addShape(footer);
		show.createSlide().addTitle().setText("Results");
		// Creates the summary property sets, so the setters below have something to write into.
		show.createInformationProperties();
		show.getSummaryInformation().setTitle("Review");
		show.getSummaryInformation().setAuthor("Ann Lee");
		show.getSummaryInformation().setComments("Draft");
		show.getDocumentSummaryInformation().setCompany("Lanrobex");
		show.getDocumentSummaryInformation().setCategory("Reports");
		File file = tmp.newFile("deck.ppt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			show.write(out);
		}

		// A .ppt session goes through the same builder and listener as the .pptx one.
		PPTContext context = start(file).getPPTContext();
		assertNull(failure);
		// Subject and keywords were never set, so both come back null. The comments field carries
		// the value passed to setComments.
		assertDocument(context.getDocument(), "deck.ppt", "Review", "Ann Lee", null, null, "Draft", "Reports",
				"Lanrobex");
		assertEquals(2, context.getSlides().size());
		assertSlide(context.getSlides().get(0), "Quarterly review", null, "Lanrobex Ltd", null, null);
		assertSlide(context.getSlides().get(1), "Results", null, null, null, null);
	}

	@Test
	public void damagedFilesEndInDocumentException() throws Exception {
		byte[] pptx = samplePptx();
		// Half of the ZIP bytes. build() still accepts this file, and the failure arrives only
		// through onDocumentException, as an IOException.
		start(write("cut.pptx", Arrays.copyOf(pptx, pptx.length / 2)));
		assertTrue(failure instanceof IOException);

		// an OLE2 file whose PowerPoint stream holds garbage
		byte[] garbage = new byte[2048];
		// A constant filler byte. Its 2048 copies form a PowerPoint stream that holds no valid
		// records.
		Arrays.fill(garbage, (byte) 0x5A);
		File ppt = tmp.newFile("garbage.ppt");
		// The OLE2 container itself is valid, so only the stream content is wrong.
		try (POIFSFileSystem fs = new POIFSFileSystem(); FileOutputStream out = new FileOutputStream(ppt)) {
			fs.createDocument(new ByteArrayInputStream(garbage), "PowerPoint Document");
			fs.writeFilesystem(out);
		}
		start(ppt);
		assertTrue(failure instanceof IOException);
	}

	@Test
	public void buildFailsForMissingOrUnknownFiles() throws Exception {
		try {
			// build() throws directly, before any session starts. Messages come from the provider
			// set in builder(), so id 101 reads "message 101".
			builder(new File(tmp.getRoot(), "missing.pptx")).build();
			fail();
		} catch (FileNotFoundException ex) {
			assertEquals("message 101", ex.getMessage());
		}
		// an unknown extension, and a known one whose content does not match
		for (String name : new String[] { "notes.txt", "fake.pptx", "fake.ppt" }) {
			try {
				// Each name gets the same text bytes. .txt is not a known extension, while the
				// .pptx and .ppt copies carry content that fits neither format, and all three must
				// report id 103.
				builder(write(name, "plain text".getBytes("UTF-8"))).build();
				fail(name);
			} catch (IOException ex) {
				// Catching IOException would also admit FileNotFoundException, so the message is
				// what tells this case apart from the missing-file one.
				assertEquals("message 103", ex.getMessage());
			}
		}
	}

	private DocumentSession start(File file) throws Exception {
		// A fresh latch and a cleared failure on each call, so the results of an earlier start()
		// cannot leak into the next.
		outcome = new CountDownLatch(1);
		failure = null;
		DocumentSession session = builder(file).build();
		session.startSession();
		// The repeated call checks that a session already started is not submitted again; the
		// .pptx test relies on ready staying at 1.
		session.startSession();
		// Fails after 30 seconds if neither onDocumentReady nor onDocumentException fires.
		assertTrue(outcome.await(30, TimeUnit.SECONDS));
		return session;
	}

	/**
	 * Builds a session with stub services. Message ids become "message <id>", temporary files go
	 * to the test folder, and the system colour provider keeps every default. The listener feeds
	 * the fields above.
	 */
	private DocumentSessionBuilder builder(File file) {
		return new DocumentSessionBuilder(file, RuntimeEnvironment.getApplication())
				.setMessageProvider(id -> "message " + id)
				.setFileStorageProvider(() -> tmp.getRoot())
				.setSystemColorProvider(new ISystemColorProvider() {})
				.setSessionStatusListener(new DocumentSessionStatusListener() {
					public void onSessionStarted() {
					}

					public void onSessionEnded() {
						ended.incrementAndGet();
					}

					// Both outcome callbacks count down the latch, so start() returns on success
					// and on error alike.
					public void onDocumentReady() {
						ready.incrementAndGet();
						outcome.countDown();
					}

					public void onDocumentException(Exception ex) {
						failure = ex;
						outcome.countDown();
					}
				});
	}

	/**
	 * Writes the bytes under the given name in the temporary folder and replaces any file already
	 * there.
	 */
	private File write(String name, byte[] data) throws IOException {
		File file = new File(tmp.getRoot(), name);
		Files.write(file.toPath(), data);
		return file;
	}

	/**
	 * Compares everything as one array, so a mismatch shows every field at once. The order is
	 * name, title, author, subject, keywords, comments, category, company.
	 */
	private static void assertDocument(SlideDocument document, String... expected) {
		assertArrayEquals(expected, new String[] { document.getName(), document.getTitle(), document.getAuthor(),
				document.getSubject(), document.getKeywords(), document.getComments(), document.getCategory(),
				document.getCompany() });
	}

	/**
	 * Title, subtitle, footer, header, date, then the shape names and "|" + each connector name.
	 */
	private static void assertSlide(Slide slide, String... expected) {
		List<String> actual = Arrays.asList(slide.getTitle(), slide.getSubtitle(), slide.getFooter(),
				slide.getHeader(), slide.getDate());
		// Arrays.asList is fixed-size, so the list must be copied before addAll.
		actual = new java.util.ArrayList<String>(actual);
		// Shape names follow in getShapes order. Connectors are appended after them with a "|"
		// prefix, so a connector cannot be mistaken for a shape.
		actual.addAll(slide.getShapes().stream().map(Shape::getName).collect(Collectors.toList()));
		for (Connector connector : slide.getConnectors()) {
			actual.add("|" + connector.getName());
		}
		assertEquals(Arrays.asList(expected), actual);
	}

	private static String sp(String name, String placeholder, String... paragraphs) {
		// A null placeholder leaves out p:ph and gives an ordinary shape. Otherwise the attribute
		// text is inserted as given, such as type="title".
		StringBuilder xml = new StringBuilder("<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"" + name
				+ "\"/><p:cNvSpPr/><p:nvPr>" + (placeholder == null ? "" : "<p:ph " + placeholder + "/>")
				+ "</p:nvPr></p:nvSpPr><p:spPr/><p:txBody><a:bodyPr/>");
		// Each paragraph becomes one a:p with a single run.
		for (String paragraph : paragraphs) {
			xml.append("<a:p><a:r><a:t>").append(paragraph).append("</a:t></a:r></a:p>");
		}
		return xml.append("</p:txBody></p:sp>").toString();
	}

	private static String slide(String... shapes) {
		// The root group's own non-visual properties come first, as spTree requires, followed by
		// the shapes in the order given.
		return "<p:sld " + NS + "><p:cSld><p:spTree><p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/>"
				+ "<p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>" + String.join("", shapes) + "</p:spTree></p:cSld></p:sld>";
	}

	/**
	 * Two slides: a title slide and one with a shape, a group with a picture, a connector and an
	 * empty date placeholder; and a table style.
	 */
	static byte[] samplePptx() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// Each row is a ZIP entry name and its XML. presentation.xml lists rId3 before rId2,
			// and the relationships give rId3 an absolute target and rId2 a relative one. This
			// exercises both target forms and shows that the list order, not the file names, sets
			// the slide order. dc:description supplies the document's comments.
			String[][] parts = {
					{ "docProps/core.xml", "<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/"
							+ "metadata/core-properties\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Quarterly "
							+ "review</dc:title><dc:creator>Ann Lee</dc:creator><dc:subject>Sales</dc:subject><cp:keywords>"
							+ "q2, sales</cp:keywords><dc:description>Draft</dc:description><cp:category>Reports"
							+ "</cp:category></cp:coreProperties>" },
					{ "docProps/app.xml", "<Properties><Company>Lanrobex</Company></Properties>" },
					{ "ppt/presentation.xml", "<p:presentation " + NS + "><p:sldIdLst><p:sldId id=\"256\" r:id=\"rId3\"/>"
							+ "<p:sldId id=\"257\" r:id=\"rId2\"/></p:sldIdLst></p:presentation>" },
					{ "ppt/_rels/presentation.xml.rels", "<Relationships><Relationship Id=\"rId2\" "
							+ "Target=\"slides/slide1.xml\"/><Relationship Id=\"rId3\" Target=\"/ppt/slides/slide2.xml\"/>"
							+ "</Relationships>" },
					{ "ppt/slides/slide2.xml", slide(sp("Title 1", "type=\"ctrTitle\"", "Q2", "in review"),
							sp("Subtitle 2", "type=\"subTitle\" idx=\"1\"", "Second quarter"),
							sp("Footer 3", "type=\"ftr\" idx=\"11\"", "Lanrobex Ltd")) },
					{ "ppt/slides/slide1.xml", slide(sp("Title 1", "type=\"title\"", "Results"), sp("Box 3", null, "42"),
							"<p:cxnSp><p:nvCxnSpPr><p:cNvPr id=\"4\" name=\"Connector 4\"/><p:cNvCxnSpPr/><p:nvPr/>"
									+ "</p:nvCxnSpPr><p:spPr/></p:cxnSp>",
							"<p:grpSp><p:nvGrpSpPr><p:cNvPr id=\"5\" name=\"Group 5\"/><p:cNvGrpSpPr/><p:nvPr/>"
									+ "</p:nvGrpSpPr><p:grpSpPr/><p:pic><p:nvPicPr><p:cNvPr id=\"6\" name=\"Picture 6\"/>"
									+ "<p:cNvPicPr/><p:nvPr/></p:nvPicPr></p:pic></p:grpSp>",
							sp("Date 8", "type=\"dt\" idx=\"10\""), sp("Slide Number 7", "type=\"sldNum\" idx=\"12\"", "2")) },
					{ "ppt/tableStyles.xml", "<a:tblStyleLst " + NS + "><a:tblStyle styleId=\"{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}\" "
							+ "styleName=\"Medium Style 2\"><a:tblBg><a:fillRef idx=\"2\"><a:schemeClr val=\"accent1\"/></a:fillRef>"
							+ "</a:tblBg><a:wholeTbl><a:tcTxStyle b=\"on\"><a:fontRef idx=\"minor\"><a:schemeClr val=\"accent6\"/>"
							+ "</a:fontRef><a:schemeClr val=\"dk1\"/></a:tcTxStyle><a:tcStyle><a:tcBdr><a:left><a:ln w=\"12700\">"
							+ "<a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></a:ln></a:left></a:tcBdr><a:fill><a:solidFill>"
							+ "<a:schemeClr val=\"accent2\"/></a:solidFill></a:fill></a:tcStyle></a:wholeTbl></a:tblStyle></a:tblStyleLst>" } };
			for (String[] part : parts) {
				zip.putNextEntry(new ZipEntry(part[0]));
				zip.write(part[1].getBytes("UTF-8"));
			}
		}
		return bytes.toByteArray();
	}
}
