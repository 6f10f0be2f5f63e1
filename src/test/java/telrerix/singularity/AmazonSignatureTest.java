/*
 * Checks AmazonSignature with JUnit: sign against a known Base64 HMAC-SHA1 result, turk against a
 * precomputed value, timestamp shape and closeness to the clock, and refusal of blank keys.
 */
package telrerix.singularity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

public class AmazonSignatureTest {
	// RFC 2202 test case 2 (HMAC-SHA1 effcdf6ae5eb2fa2d27416d5f184df9c259a7c79), in Base64
	@Test
	public void signMatchesPublishedVectorAndRepeats() throws Exception {
		AmazonSignature signer = new AmazonSignature("Jefe");
		assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", signer.sign("what do ya want for nothing?"));
		// Signing again with the same instance must give the same result, so reuse of a signer
		// cannot change its output.
		assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", signer.sign("what do ya want for nothing?"));
	}

	// Computed independently, with Python's hmac and base64 modules
	@Test
	public void turkSignsPrefixOperationAndTimestamp() throws Exception {
		assertEquals("k5ZHLGxraW3xI2XBgtQSlngun5w=", new AmazonSignature("Jefe").turk("CreateHIT", "2026-12-12T10:00:00Z"));
	}

	@Test
	public void timestampIsCurrentUtc() throws Exception {
		String timestamp = new AmazonSignature("key").timestamp();
		assertTrue(timestamp, timestamp.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
		SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		// The pattern's Z is only a literal, so without UTC the parse would shift by the local
		// offset and miss the 5-second window.
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertTrue(timestamp, Math.abs(utc.parse(timestamp).getTime() - System.currentTimeMillis()) < 5000);
	}

	@Test
	public void emptyOrNullKeyIsRefused() throws Exception {
		for (String key : new String[] { "", null }) {
			try {
				new AmazonSignature(key);
				// fail throws AssertionError, which this catch does not take, so a constructor
				// that accepts the key fails the test.
				fail("accepted key " + key);
			} catch (IllegalArgumentException ex) {
				assertEquals("Please indicate an Amazon secret key.", ex.getMessage());
			}
		}
	}
}
