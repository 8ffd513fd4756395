package org.solmerio.lib.commons.collections;

import java.util.BitSet;

/**
 * A compact set of line numbers.
 */
public class CompactLines {

	/** The line numbers held, one bit each. */
	private final BitSet lines = new BitSet();

	/** Adds the lines from {@code fromLine} to {@code toLine}, both inclusive. */
	public void addRange(int fromLine, int toLine) {
		lines.set(fromLine, toLine + 1);
	}

	/** Returns whether the given line is held. */
	public boolean contains(int line) {
		return lines.get(line);
	}

	/** Returns the number of lines held. */
	public int size() {
		return lines.cardinality();
	}

	/** Returns the lines held in ascending order, e.g. {@code {1, 2, 3, 5}}. */
	@Override
	public String toString() {
		return lines.toString();
	}
}
