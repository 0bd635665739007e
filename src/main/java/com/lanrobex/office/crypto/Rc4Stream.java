/*
 * Holds one Rc4State keyed per block from an EncryptionKey; resetBlock must run before process,
 * and each process call continues the keystream.
 */
package com.lanrobex.office.crypto;

public class Rc4Stream {
	
	private Rc4State state = new Rc4State();
	private EncryptionKey key;

	public Rc4Stream(EncryptionKey key) {
		this.key = key;
	}
	
	public void processAll(final byte[] buffer) {
		process(buffer, 0, buffer.length);
	}

	public void process(final byte[] buffer, int off, int len) {
		Rc4Engine.transform(buffer, off, len, state);
	}
	
	public void resetBlock(int blockindex) {
		KeyDerivation.initBlockKey(blockindex, state, key.getKey(), key.getKeySize());
	}

	/**
	 * Advances the keystream by encrypting throwaway bytes one at a time.
	 */
	public void skipBytes(long n) {
		final byte[] scratch = new byte[1];
		while (n > 0) {
			n--;
			process(scratch, 0, 1);
		}
	}	

}
