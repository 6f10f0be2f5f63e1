import telrerix.singularity.AmazonSignature;

// Signs a Mechanical Turk request: java -cp "target/classes:target/dependency/*" examples/SignRequest.java <secret key> <operation>
public class SignRequest {
	public static void main(String[] args) throws Exception {
		AmazonSignature signer = new AmazonSignature(args[0]);
		// Sign the same timestamp that is printed, so both values sent agree.
		String timestamp = signer.timestamp();
		System.out.println("Timestamp: " + timestamp);
		System.out.println("Signature: " + signer.turk(args[1], timestamp));
	}
}
