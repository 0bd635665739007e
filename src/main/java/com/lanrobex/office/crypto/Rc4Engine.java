package com.lanrobex.office.crypto;

/**
 * Implementation of the "arcfour" cipher. This is compatible with the RC4
 * algorithm.
 *
 */
class Rc4Engine {
  //~ Instance fields -------------------------------------------------------

  private Rc4State state = new Rc4State();
  private byte[] oneByte = new byte[1];

  //~ Methods ---------------------------------------------------------------

  /**
   * Initializes the engine (Will reset the state).
   *
   * @param key MUST be big enough - no check
   * @param keyLen length of the key to be used - (usually may be the length of
   *        the key array, but don't want to do real length checks everywhere)
   */
  static void initState(final byte[] key, int keyLen, Rc4State state) {
    // Standard RC4 key scheduling; the key is cycled via keyOffset when keyLen is under 256.
    byte[] sbox = state.sbox;
    for (int i = 0; i < 256; i++) {
      sbox[i] = (byte) i;
    }
    state.indexI = 0;
    state.indexJ = 0;

    int j = 0;
    int keyOffset = 0;
    for (int i = 0; i < 256; i++) {
      // Bytes are masked to 0..255 because Java bytes are signed.
      j = (j + ((key[keyOffset] & 0xff) + (sbox[i] & 0xff))) % 256;
      byte d = sbox[i];
      sbox[i] = sbox[j];
      sbox[j] = d;
      keyOffset++;
      keyOffset %= keyLen;
    }
  }

  /**
   * Generates keystream and XORs it into buf in place, so encrypting and decrypting are the same
   * call.
   */
  static void transform(final byte[] buf, int off, final int len, Rc4State state) {
    int x = state.indexI & 0xff;
    int y = state.indexJ & 0xff;
    final byte[] sbox = state.sbox;
    for (int i = 0; i < len; i++) {
      x = (x + 1) % 256;
      y = (y + (sbox[x] & 0xff)) % 256;
      byte d = sbox[x];

      // swap x and y
      sbox[x] = sbox[y];
      sbox[y] = d;

      int p = ((sbox[x] & 0xff) + (sbox[y] & 0xff)) % 256;
      byte data = buf[off+i];
      data ^= sbox[p];

      buf[off+i] = data;
    }
    // The indices are stored as signed bytes and masked back on the next call, so 200 survives the
    // round trip.
    state.indexI = (byte)x;
    state.indexJ = (byte)y;
  }
  
  protected Rc4Engine()
  {
	  super();
  }

  public void process(byte[] buf, int off, int len) {
    transform(buf, off, len, state);
  }
  
  /**
   * Re-initializes the cipher with the given key.
   *
   * @param key the key bytes
   * @param keyLen number of key bytes to use
   */
  protected void processBlock(final byte[] key, int keyLen) {
    initState(key, keyLen, state);
  }
  
  /**
   * Skips bytes of the keystream.
   *
   * @param len count of skipped bytes
   */
  public void skip(int len) {
    // Advances the keystream one byte at a time, cost grows linearly with len.
    while( len > 0 ) {
      len--;
      process( oneByte, 0, 1 );
    }
  }

}
