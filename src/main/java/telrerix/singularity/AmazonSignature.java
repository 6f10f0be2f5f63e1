/*
 * Produces Base64-encoded HMAC-SHA1 signatures keyed by a secret string, plus GMT timestamps to go
 * with them. The constructor builds one Mac and initializes it with the key. Every later sign and
 * turk call reuses that same Mac object, so all calls on an instance share its state.
 */
package telrerix.singularity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AmazonSignature {
	private static final String UTF8_CHARSET = "UTF-8";
	private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

	private String awsSecretKey = null;
	private SecretKeySpec secretKeySpec = null;
	private Mac mac = null;

	/**
	 * Null or empty keys are rejected before any encoding. The key's UTF-8 bytes become the HMAC
	 * key, and init must complete before sign can use the Mac.
	 */
	public AmazonSignature(String awsSecretKey) throws IllegalArgumentException, UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException {
		if ( (null == awsSecretKey) || (0 == awsSecretKey.length()) ) {
			throw new IllegalArgumentException("Please indicate an Amazon secret key.");
		}
		this.awsSecretKey = awsSecretKey;

		byte[] secretKeyBytes = this.awsSecretKey.getBytes(AmazonSignature.UTF8_CHARSET);
		this.secretKeySpec = new SecretKeySpec(secretKeyBytes, AmazonSignature.HMAC_SHA1_ALGORITHM);
		this.mac = Mac.getInstance(AmazonSignature.HMAC_SHA1_ALGORITHM);
		this.mac.init(this.secretKeySpec);
	}

	// Signs a Mechanical Turk request for the given service operation and timestamp.
	public String turk(String operation, String timestamp) {
		// The signed text is the fixed prefix, then the operation, then the timestamp, joined with
		// no separators, e.g. prefix + "GetAccountBalance" + timestamp.
		return this.sign("AWSMechanicalTurkRequester" + operation + timestamp);
	}

	public String sign(String clearText) {
		String encrypted = null;
		try {
			byte[] clearTextBytes = clearText.getBytes(AmazonSignature.UTF8_CHARSET);
			// doFinal returns the 20-byte digest and resets the Mac, so the next sign call starts
			// from the keyed initial state.
			byte[] sigBytes = this.mac.doFinal(clearTextBytes);
			// Line length 0: no line breaks in the Base64 output
			Base64 encoder = new Base64(0);
			byte[] encryptedBytes = encoder.encode(sigBytes);
			// Base64 output is pure ASCII, so decoding with the platform default charset yields
			// the same characters.
			encrypted = new String(encryptedBytes);
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(AmazonSignature.UTF8_CHARSET + " is unsupported!", ex);
		}
		return encrypted;
	}

	public String timestamp() {
		Calendar cal = Calendar.getInstance();
		// The 'Z' is a quoted literal, not a zone pattern, so the output is only true UTC because
		// of the GMT zone set on the next line.
		DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		dfm.setTimeZone(TimeZone.getTimeZone("GMT"));
		return dfm.format(cal.getTime());
	}

}
