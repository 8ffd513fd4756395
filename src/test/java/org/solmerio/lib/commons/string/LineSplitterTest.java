package org.solmerio.lib.commons.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link LineSplitter}.
 */
class LineSplitterTest {

	/** Each kind of line separator ends a line; the trailing empty line comes back only when asked for. */
	@Test
	void testSplitsLines() {
		LineSplitter lineSplitter = new LineSplitter("a\nb\r\nc\rd\n");
		List<String> lines = new ArrayList<>();
		lineSplitter.forEach(lines::add);
		assertEquals(List.of("a", "b", "c", "d"), lines);

		lineSplitter.setIncludeTrailingEmptyLine(true);
		lines.clear();
		lineSplitter.forEach(lines::add);
		assertEquals(List.of("a", "b", "c", "d", ""), lines);
	}
}
