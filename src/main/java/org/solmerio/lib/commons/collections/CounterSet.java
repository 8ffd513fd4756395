package org.solmerio.lib.commons.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts per key.
 */
public class CounterSet<E> {

	/** The count of each key held. */
	private final Map<E, Integer> counts = new HashMap<>();

	/** Constructor for a set that holds one key with the given count. */
	public CounterSet(E key, int count) {
		counts.put(key, count);
	}

	/** Returns the count of the given key, 0 for a key this set does not hold. */
	public int getCount(E key) {
		return counts.getOrDefault(key, 0);
	}
}
