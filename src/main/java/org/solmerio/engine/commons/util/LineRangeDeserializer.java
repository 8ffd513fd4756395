/*
 * Turns a JSON string of line ranges into CompactLines by handing it to LineRangeStringParser.
 * When the parser reports skipped line numbers, a warning is logged, and a flag stored as an
 * attribute of the DeserializationContext keeps later values in the same read from logging it
 * again.
 */
package org.solmerio.engine.commons.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.solmerio.lib.commons.collections.CompactLines;
import org.solmerio.lib.commons.string.LineRangeStringParser;

import tools.jackson.core.JsonParser;
import tools.jackson.databind.DeserializationContext;
import tools.jackson.databind.deser.std.StdDeserializer;

/**
 * Deserializes line range strings to {@link CompactLines}. Warns (once per report) if line numbers are given larger
 * than a fixed maximum.
 */
public class LineRangeDeserializer extends StdDeserializer<CompactLines> {

	private static final Logger LOGGER = LogManager.getLogger();

	/** Flag for {@link DeserializationContext} storage indicating that a warning was already logged. */
	private static final String HAS_WARNED_ABOUT_SKIPPED_LINES = LineRangeDeserializer.class.getName()
			+ ".hasWarnedAboutSkippedLines";

	/** Constructor. */
	public LineRangeDeserializer() {
		super(CompactLines.class);
	}

	@Override
	public CompactLines deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
		LineRangeStringParser parser = new LineRangeStringParser();
		// A new parser per value is needed because its skipped-line count is read right after
		// parsing and must belong to this value alone.
		CompactLines lines = parser.parse(jsonParser.getValueAsString());

		if (parser.getSkippedLineNumberCount() > 0) {
			warnAboutSkippedLinesOncePerReport(deserializationContext);
		}

		return lines;
	}

	/** Warns (at most once per report) about skipped line numbers. */
	private static void warnAboutSkippedLinesOncePerReport(DeserializationContext deserializationContext) {
		// Jackson keeps these attributes per read call, so each read with a fresh context can log
		// the warning once, on the first value with skipped numbers.
		if (deserializationContext.getAttribute(HAS_WARNED_ABOUT_SKIPPED_LINES) != null) {
			return;
		}
		deserializationContext.setAttribute(HAS_WARNED_ABOUT_SKIPPED_LINES, Boolean.TRUE);
		LOGGER.warn(
				"Skipped line numbers above the maximum line {} in the line ranges of a report."
						+ " Further line ranges of the report with such line numbers are skipped without a warning.",
				LineRangeStringParser.MAX_LINE_NUMBER);
	}
}
