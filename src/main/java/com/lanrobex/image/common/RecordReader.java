package com.lanrobex.image.common;

import com.lanrobex.metafile.BinaryReader;

import java.io.IOException;

/**
 * Reads a metafile: first its header, then its records one by one.
 */
public interface RecordReader extends BinaryReader {

	/**
	 * Must come before the first readRecord, as it leaves the stream at the first record.
	 */
	Metadata readMetadata() throws IOException;

	/**
	 * @return the next record, or null at the end of the stream.
	 */
	MetafileRecord readRecord() throws IOException;
}
