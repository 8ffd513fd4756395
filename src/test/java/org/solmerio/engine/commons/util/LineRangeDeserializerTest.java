/*
 * Reads JSON strings into CompactLines through a mapper with LineRangeDeserializer registered. The
 * tests check the parsed lines, the limit on line numbers, and the warnings logged for skipped
 * lines. They also check that malformed entries fail with the entry quoted in the message.
 */
package org.solmerio.engine.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;
import org.solmerio.lib.commons.collections.CompactLines;

import tools.jackson.core.type.TypeReference;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;
import tools.jackson.databind.module.SimpleModule;

/**
 * Tests {@link LineRangeDeserializer}.
 */
class LineRangeDeserializerTest {

	/** A mapper with the deserializer registered for {@link CompactLines}. */
	private final ObjectMapper mapper = JsonMapper.builder()
			.addModule(new SimpleModule().addDeserializer(CompactLines.class, new LineRangeDeserializer())).build();

	/** A JSON string of line ranges is read into its lines. */
	@Test
	void testReadsLineRanges() {
		CompactLines lines = mapper.readValue("\"1-3,5\"", CompactLines.class);
		assertEquals("{1, 2, 3, 5}", lines.toString());
	}

	/** Lines up to the maximum are kept, one warning is logged per read call, and malformed input fails. */
	@Test
	void testSkippedLinesAndMalformedInput() {
		AtomicInteger warnings = new AtomicInteger();
		// Counts every event sent to the deserializer's logger; the test expects only skip
		// warnings there.
		AbstractAppender appender = new AbstractAppender("warnings", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				warnings.incrementAndGet();
			}
		};
		// Log4j does not hand events to an appender that is not started, so without this the count
		// would stay 0.
		appender.start();
		// addAppender is on the log4j-core Logger, so the cast needs log4j-core as the logging
		// backend.
		Logger logger = (Logger) LogManager.getLogger(LineRangeDeserializer.class);
		logger.addAppender(appender);
		try {
			TypeReference<List<CompactLines>> listOfLines = new TypeReference<>() {
			};
			// 9999999-10000002 skips 10000002 - max(9999998, 10000000) = 2 lines and is cut to
			// 10000000. 20000000 skips 20000000 - max(19999999, 10000000) = 10000000 lines, so its
			// start exceeds the cut end and nothing is added. Two skipping entries in one read
			// give one warning.
			List<CompactLines> lines = mapper.readValue("[\"9999999-10000002\", \"20000000\"]", listOfLines);
			assertEquals("{9999999, 10000000}", lines.get(0).toString());
			assertEquals(0, lines.get(1).size());
			assertEquals(1, warnings.get());
			// 10000001 skips one line in a new read call, so a second warning follows.
			mapper.readValue("\"10000001\"", CompactLines.class);
			assertEquals(2, warnings.get());
		} finally {
			// The logger is shared, so the appender is removed even on failure to keep it from
			// counting in other tests.
			logger.removeAppender(appender);
		}

		// 3-x fails the entry pattern and 5-3 has its start above its end. RuntimeException also
		// covers the error if Jackson wraps it, and the message quotes the trimmed entry, hence
		// the quotes are stripped before the check.
		for (String malformed : List.of("\"3-x\"", "\"5-3\"")) {
			RuntimeException exception = assertThrows(RuntimeException.class,
					() -> mapper.readValue(malformed, CompactLines.class));
			assertTrue(exception.getMessage().contains(malformed.replace("\"", "")), exception.getMessage());
		}
	}
}
