package org.solmerio.lib.commons.string;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Iterates over the lines of a string, each without its line separator. {@code \r\n}, {@code \r} and {@code \n} each
 * end a line.
 */
public class LineSplitter implements Iterable<String> {

	/** Matches one line separator; {@code \r\n} is tried before a lone {@code \r}. */
	private static final Pattern LINE_SEPARATOR_PATTERN = Pattern.compile("\r\n|\r|\n");

	/** The string split into lines. */
	private final String content;

	/** Whether the empty line after a final line separator is returned as the last line. */
	private boolean includeTrailingEmptyLine = false;

	/** Constructor. */
	public LineSplitter(String content) {
		this.content = content;
	}

	/** Sets whether the empty line after a final line separator is returned as the last line (off by default). */
	public void setIncludeTrailingEmptyLine(boolean includeTrailingEmptyLine) {
		this.includeTrailingEmptyLine = includeTrailingEmptyLine;
	}

	/** Returns an iterator over the lines. */
	@Override
	public Iterator<String> iterator() {
		List<String> lines = new ArrayList<>(Arrays.asList(LINE_SEPARATOR_PATTERN.split(content, -1)));
		if (!includeTrailingEmptyLine && lines.size() > 1 && lines.getLast().isEmpty()) {
			lines.removeLast();
		}
		return lines.iterator();
	}
}
