/*
 * Checked exception carrying an integer status code and an optional duplicate object alongside the
 * message. equals and hashCode look only at status, so exceptions with different messages or
 * duplicates compare equal when their codes match.
 */
package telrerix.singularity;

public class SingularityException extends Exception {
	private int status = 0;
	private Object duplicate = null;

	public SingularityException(String message, int status, Object duplicate) {
		super(message);
		this.status = status;
		this.duplicate = duplicate;
	}

	/**
	 * This constructor leaves duplicate null, so getDuplicate returns null here.
	 */
	public SingularityException(String message, int status) {
		super(message);
		this.status = status;
	}

	public int getStatus() {
		return this.status;
	}

	public Object getDuplicate() {
		return this.duplicate;
	}

	public String toString() {
		// For example, status 404 with message "x" gives "404: x".
		return "" + this.status + ": " + super.getMessage();
	}

	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SingularityException)) return false;

		SingularityException ex = (SingularityException) other;
		if ( this.status != ex.status ) return false;

		return true;
	}
	
	public int hashCode() {
		return this.status;
	}
}
