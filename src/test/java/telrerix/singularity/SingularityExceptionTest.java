/*
 * Checks that SingularityException prints as status, colon, then message, and that equality and
 * hash code follow the status code alone, ignoring message and third argument.
 */
package telrerix.singularity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SingularityExceptionTest {
	@Test
	public void toStringAndStatusOnlyEquality() {
		SingularityException ex = new SingularityException("Not found", 404, "dup");
		assertEquals("404: Not found", ex.toString());
		assertEquals(ex, new SingularityException("Other", 404));
		assertEquals(ex.hashCode(), new SingularityException("Other", 404).hashCode());
		assertFalse(ex.equals(new SingularityException("Not found", 500, "dup")));
	}
}
