package org.solmerio.lib.commons.system;

/**
 * Reads and writes system properties.
 */
public final class SystemProperties {

	/** No instances. */
	private SystemProperties() {
	}

	/** Returns the value of the system property with the given key, or {@code null} if it is not set. */
	public static String get(String key) {
		return System.getProperty(key);
	}

	/** Sets the system property with the given key to the given value. */
	public static void set(String key, String value) {
		System.setProperty(key, value);
	}
}
