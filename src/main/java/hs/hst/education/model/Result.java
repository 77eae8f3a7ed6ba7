/*
 * Outcome of one server request: whether it succeeded, and the parsed reply on success or the
 * error text on failure.
 */
package hs.hst.education.model;

public class Result {

	private final boolean success;

	private final Object obj;

	public Result(boolean success, Object obj) {
		this.success = success;
		this.obj = obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObj() {
		return obj;
	}

}
