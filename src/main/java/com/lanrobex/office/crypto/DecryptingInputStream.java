package com.lanrobex.office.crypto;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts an underlying stream with one block key; position tracks how much keystream has been
 * used.
 */
public class DecryptingInputStream extends InputStream {

	/**
	 * the underlying input-stream that is used to
	 * decrypt the data
	 */
	private InputStream input;
	
	/**
	 * the index of the block
	 */
	private int blockNumber;
	
	/**
	 * the first byte offset, which have been marked
	 * using the mark(int) method
	 */
	private long markPosition = 0;
	
	/**
	 * provides the positions of the next byte that
	 * will be returned by read()
	 * 
	 * it's value starts at 0 and is incremented
	 * for every byte that is returned or skipped
	 */
	private long position = 0;
	
	/**
	 * the key used to decrypt the data
	 */
	private EncryptionKey key;
	
	/**
	 * the decryptor used to calculate the stream
	 */
	private Rc4Stream decryptor;
	
	/**
	 * a buffer used for reading/skipping exactly one byte
	 */
	private byte[] oneByte = new byte[1];
	
	/**
	 * creates a new DecryptingInputStream
	 * @param in the input-stream to use as data-base
	 * @param key the key to use for decryption
	 * @param blockNumber the index of the block
	 */
	public DecryptingInputStream(InputStream in, EncryptionKey key, int blockNumber) {
		this.input = in;
		this.key = key;
		this.blockNumber = blockNumber;
		
		// The decryptor must be keyed before the first read.
		resetDecryptor();
	}
	
	/**
	 * @throws IOException if an error occurs
	 * @return see InputStream
	 * 
	 * @see java.io.InputStream#available()
	 */
	public int available() throws IOException {
		return input.available();
	}
	
	/**
	 * @throws IOException if an error occurs
	 * @see java.io.InputStream#close()
	 */
	public void close() throws IOException {
		input.close();
	}
	
	/**
	 * resets the decryptor by re-creating it and
	 * keying it for the current block
	 */
	protected void resetDecryptor() {
		decryptor = new Rc4Stream(key);
		decryptor.resetBlock( blockNumber );
	}
	
	/**
	 * @param readlimit see InputStream
	 * @see java.io.InputStream#mark(int)
	 */
	public void mark(int readlimit) {
		// Records the plaintext position so reset can rebuild the keystream to the same point.
		input.mark(readlimit);
		
		markPosition = position;
	}
	
	/**
	 * @return see InputStream
	 * @see java.io.InputStream#markSupported()
	 */
	public boolean markSupported() {
		return input.markSupported();
	}	

	/**
	 * @return see InputStream
	 * @throws IOException if an error occurs
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException {
		int ret = input.read();
		if (ret>=0){
			// Position advances only for returned bytes, not at end of stream.
			position++;
			
			oneByte[0] = (byte) ret;
			decryptor.process(oneByte, 0, 1);
			ret = (oneByte[0] & 0xFF);
		}
		return ret;
	}
	
	/**
	 * @param b see InputStream
	 * @return see InputStream
	 * @throws IOException if an error occurs
	 * @see java.io.InputStream#read(byte[])
	 */
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	/**
	 * @param b see InputStream
	 * @param off see InputStream
	 * @param len see InputStream
	 * @return see InputStream
	 * @throws IOException if an error occurs
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		int ret = input.read(b,off,len);
		// Only bytes actually read consume keystream, keeping it aligned with position.
		if (ret>0){
			position += ret;
			decryptor.process(b,off,ret);
		}
		return ret;
	}
	
	/**
	 * @throws IOException if an error occurs
	 * @see java.io.InputStream#reset()
	 */
	public void reset() throws IOException {
		// RC4 cannot step backwards, so reset re-keys and skips forward to the mark position.
		synchronized( this ) {
			input.reset();
			position = markPosition;
			resetDecryptor();
			decryptor.skipBytes(position);
		}
	}	
	
	/**
	 * @param n see InputStream
	 * @return see InputStream
	 * @throws IOException if an error occurs
	 * @see java.io.InputStream#skip(long)
	 */
	public long skip(long n) throws IOException {
		long ret = input.skip(n);
		// Only the bytes the input really skipped are discarded from the keystream; a negative
		// result discards none.
		decryptor.skipBytes(ret);
		if (ret > 0) {
			position += ret;
		}
		return ret;
	}
}
