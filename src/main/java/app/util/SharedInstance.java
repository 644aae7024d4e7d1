package app.util;

public class SharedInstance {
	public static SharedInstance instance;

	/**
	 * Synchronized, so callers racing on the first call still get a single instance.
	 */
	public static synchronized SharedInstance getInstance() {
		if (instance == null) {
			instance = new SharedInstance();
		}
		return instance;
	}
}
