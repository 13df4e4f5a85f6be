// Stand-in for B4A's HTTP library (not served by any registry): the response to an HTTP job.
package anywheresoftware.b4h.okhttp;

public class OkHttpResponse {
	private final int statusCode;

	public OkHttpResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
