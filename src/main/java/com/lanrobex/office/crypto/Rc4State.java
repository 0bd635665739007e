/*
 * RC4 permutation and its two indices, changed in place by Rc4Engine.
 */
package com.lanrobex.office.crypto;

public class Rc4State {
	public byte[] sbox = new byte[256];
	public byte indexI;
	public byte indexJ;
}
