package com.lanrobex.office.crypto;

/**
 * Password salt, verifier and verifier hash of an encryption header record.
 * 
 */
public class EncryptionData {

	/**
	 * All three fields are fixed at 16 bytes and are filled in place.
	 */
	public byte[] salt = new byte[16];
	public byte[] verifier = new byte[16];
	public byte[] verifierHash = new byte[16];

}
