/*
 * Collects a file, an Android context and the providers a session needs into a PPTContext, then
 * creates the DocumentSession. Each setter writes into that shared context and returns the
 * builder, so calls can be chained. build verifies that the file exists, constructs the session
 * and hands it the status listener.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.android.AndroidTypefaceProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DocumentSessionBuilder {
	private DocumentSessionStatusListener listener;

	protected PPTContext context;

	/**
	 * Both arguments are checked for null before the context is built.
	 */
	public DocumentSessionBuilder(File file, Context androidContext) {
		Preconditions.checkNotNull(file);
		Preconditions.checkNotNull(androidContext);

		context = new PPTContext(file, androidContext);
	}

	public DocumentSessionBuilder setMessageProvider(IMessageProvider provider) {
		context.setMessageProvider(provider);
		return this;
	}

	public DocumentSessionBuilder setFileStorageProvider(
			FileStorageProvider provider) {
		// One storage provider feeds both the temp file manager and the typeface provider, so this
		// setter satisfies two of build's checks.
		context.setTempFileManager(new TempFileManager(provider));
		context.setTypefaceProvider(new AndroidTypefaceProvider(provider));
		return this;
	}

	public DocumentSessionBuilder setSystemColorProvider(
			ISystemColorProvider provider) {
		context.setSystemColorProvider(provider);
		return this;
	}

	public DocumentSessionBuilder setSessionStatusListener(
			DocumentSessionStatusListener listener) {
		// Optional: build does not check it, and with a null listener the session sends no status
		// callbacks.
		this.listener = listener;
		return this;
	}

	/**
	 * All five collaborators are checked for null before the session is built; set every provider
	 * first.
	 */
	public DocumentSession build() throws IOException {
		File file = context.getFile();
		Preconditions.checkNotNull(file);
		Preconditions.checkNotNull(context.getMessageProvider());
		Preconditions.checkNotNull(context.getTempFileManager());
		Preconditions.checkNotNull(context.getTypefaceProvider());
		Preconditions.checkNotNull(context.getSystemColorProvider());

		if (!file.exists()) {
			// Message 101 from the provider, already checked non-null above, becomes the exception
			// text.
			throw new FileNotFoundException(context.getMessageProvider().getMessage(101));
		}

		// The constructor can still throw IOException when the registry yields no extractor.
		DocumentSession session = new DocumentSession(context);
		// Assigned before the caller can call startSession, which is the first place the session
		// uses it.
		session.listener = this.listener;
		return session;
	}

}
