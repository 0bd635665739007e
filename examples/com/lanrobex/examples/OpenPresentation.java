package com.lanrobex.examples;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.powerpoint.DocumentSession;
import com.lanrobex.office.powerpoint.DocumentSessionBuilder;
import com.lanrobex.office.powerpoint.DocumentSessionStatusListener;
import com.lanrobex.office.powerpoint.IMessageProvider;
import com.lanrobex.office.powerpoint.ISystemColorProvider;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.Slide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens a presentation in a DocumentSession as an app would, waits for the outcome and prints the
 * document's title and author and each slide's title. It runs under Robolectric, on the sample deck
 * or on the file named by -Dexample.file:
 *
 * <pre>
 * mvn -B -q test -Dtest=OpenPresentation
 * mvn -B -q test -Dtest=OpenPresentation -Dexample.file=/path/to/deck.pptx
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
public class OpenPresentation {
	@Test
	public void open() throws Exception {
		// The path is relative to the working directory, so the default deck is found only when
		// run from the project root.
		File file = new File(System.getProperty("example.file", "examples/sample.pptx"));
		// Handed to the library as its temporary folder through TempStorage; emptied and removed
		// in the finally block.
		File tempDir = Files.createTempDirectory("presentation").toFile();
		StatusListener status = new StatusListener();

		DocumentSession session = new DocumentSessionBuilder(file, RuntimeEnvironment.getApplication())
				.setMessageProvider(new Messages())
				.setFileStorageProvider(new TempStorage(tempDir))
				.setSystemColorProvider(new SystemColors())
				.setSessionStatusListener(status)
				.build();
		session.startSession();
		try {
			// The latch is released by either onDocumentReady or onDocumentException, so a timeout
			// means neither callback came.
			if (!status.outcome.await(2, TimeUnit.MINUTES)) {
				throw new IllegalStateException("No outcome for " + file);
			}
			// failure is written before the latch is counted down, so it is visible here once
			// await returns.
			if (null != status.failure) {
				throw status.failure;
			}
			PPTContext context = session.getPPTContext();
			System.out.println("File:   " + file);
			System.out.println("Title:  " + context.getDocument().getTitle());
			System.out.println("Author: " + context.getDocument().getAuthor());
			int number = 1;
			for (Slide slide : context.getSlides()) {
				System.out.println("Slide " + number++ + ": " + slide.getTitle());
			}
		} finally {
			// Runs also when opening failed or timed out, and ends the session before its
			// temporary files are deleted.
			session.endSession();
			// Deletes only files directly in the folder; the folder itself goes only if that left
			// it empty.
			for (File f : tempDir.listFiles()) {
				f.delete();
			}
			tempDir.delete();
		}
	}

	/** The texts of the library's messages. */
	static class Messages implements IMessageProvider {
		@Override
		public String getMessage(int id) {
			switch (id) {
			// Any other id gets a generic text that still shows which message it was.
			case 101:
				return "The file does not exist.";
			case 103:
				return "This is not a presentation that can be opened.";
			default:
				return "Message " + id;
			}
		}
	}

	/** Keeps the library's temporary files in one folder. */
	static class TempStorage implements FileStorageProvider {
		private final File dir;

		TempStorage(File dir) {
			this.dir = dir;
		}

		@Override
		public File getTempFileDir() {
			return dir;
		}
	}

	/** The library asks for no system colour yet. */
	static class SystemColors implements ISystemColorProvider {
	}

	/** Hands the outcome of the session to the waiting thread. */
	static class StatusListener implements DocumentSessionStatusListener {
		/**
		 * One count: the first outcome releases the waiting thread and later calls change nothing.
		 */
		final CountDownLatch outcome = new CountDownLatch(1);
		/**
		 * Written by the callback, read by the waiting thread after await; null means the document
		 * became ready.
		 */
		volatile Exception failure;

		@Override
		public void onSessionStarted() {
		}

		@Override
		public void onSessionEnded() {
		}

		@Override
		public void onDocumentReady() {
			outcome.countDown();
		}

		@Override
		public void onDocumentException(Exception ex) {
			failure = ex;
			outcome.countDown();
		}
	}
}
