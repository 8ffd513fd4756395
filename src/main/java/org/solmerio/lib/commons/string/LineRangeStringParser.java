package org.solmerio.lib.commons.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.solmerio.lib.commons.collections.CompactLines;

/**
 * Parses a comma-separated list of line numbers and inclusive line ranges such as {@code 1-3,5} into
 * {@link CompactLines}. Line numbers above {@link #MAX_LINE_NUMBER} are skipped and counted.
 */
public class LineRangeStringParser {

	/** The largest line number that is stored. */
	public static final int MAX_LINE_NUMBER = 10_000_000;

	/** One entry: a line number or a range {@code from-to}. */
	private static final Pattern ENTRY_PATTERN = Pattern.compile("(\\d+)(?:\\s*-\\s*(\\d+))?");

	/** The number of line numbers skipped in the last parse. */
	private int skippedLineNumberCount = 0;

	/**
	 * Parses the given line ranges. An empty or blank string gives no lines.
	 *
	 * @throws IllegalArgumentException
	 *             if an entry is not a line number or a range of line numbers, or its start is greater than its end.
	 */
	public CompactLines parse(String lineRanges) {
		skippedLineNumberCount = 0;
		CompactLines lines = new CompactLines();
		if (lineRanges.isBlank()) {
			return lines;
		}
		for (String entry : lineRanges.split(",", -1)) {
			Matcher matcher = ENTRY_PATTERN.matcher(entry.trim());
			if (!matcher.matches()) {
				throw invalidEntry(entry);
			}
			int fromLine = parseLineNumber(matcher.group(1), entry);
			int toLine = fromLine;
			if (matcher.group(2) != null) {
				toLine = parseLineNumber(matcher.group(2), entry);
			}
			if (fromLine > toLine) {
				throw invalidEntry(entry);
			}
			if (toLine > MAX_LINE_NUMBER) {
				skippedLineNumberCount += toLine - Math.max(fromLine - 1, MAX_LINE_NUMBER);
				toLine = MAX_LINE_NUMBER;
			}
			if (fromLine <= toLine) {
				lines.addRange(fromLine, toLine);
			}
		}
		return lines;
	}

	/** Returns the number of line numbers above the maximum that the last parse skipped. */
	public int getSkippedLineNumberCount() {
		return skippedLineNumberCount;
	}

	/** Parses one line number of the given entry. */
	private static int parseLineNumber(String lineNumber, String entry) {
		try {
			return Integer.parseInt(lineNumber);
		} catch (NumberFormatException e) {
			throw invalidEntry(entry);
		}
	}

	/** Creates the exception for a malformed entry. */
	private static IllegalArgumentException invalidEntry(String entry) {
		return new IllegalArgumentException("Invalid line range entry: '" + entry.trim() + "'");
	}
}
