package com.melnevo.index;

import java.util.Collection;

/**
 * A value that is counted in a counter set metric and shown in the UI under a display name.
 */
public interface ICounterSetMetricValue {

	/** Returns the display name of this value in the UI metric. */
	String toUiMetricValueName();

	/** Returns the display names of all values of this type, in the order the UI shows them. */
	Collection<String> allUiMetricValueNames();
}
