package app.util;

import android.content.Context;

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

	// The stored string must hold an int, or parseInt throws; "0" when nothing is stored.
	public int getAdsPriority(Context context) {
		return Integer.parseInt(context.getSharedPreferences("audio_cutter_config_preferences", Context.MODE_PRIVATE)
				.getString("KEY_ADS_PRIORITY", "0"));
	}
}
