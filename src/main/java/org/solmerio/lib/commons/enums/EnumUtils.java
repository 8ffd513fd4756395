package org.solmerio.lib.commons.enums;

/**
 * Utility methods for enums.
 */
public final class EnumUtils {

	/** No instances. */
	private EnumUtils() {
	}

	/**
	 * Returns the constant of the given enum with exactly the given name, or {@code null} if there is none or the
	 * name is {@code null}.
	 */
	public static <E extends Enum<E>> E valueOf(Class<E> enumClass, String name) {
		if (name == null) {
			return null;
		}
		try {
			return Enum.valueOf(enumClass, name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
