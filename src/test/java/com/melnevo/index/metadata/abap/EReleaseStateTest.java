package com.melnevo.index.metadata.abap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link EReleaseState}.
 */
class EReleaseStateTest {

	/** A name gives its constant. */
	@Test
	void testReleaseStateFromName() {
		assertEquals(EReleaseState.NOT_TO_BE_RELEASED, EReleaseState.getReleaseStateFromName("NOT_TO_BE_RELEASED"));
	}

	/** An unknown or missing name gives UNKNOWN_STATE. */
	@Test
	void testUnknownName() {
		assertEquals(EReleaseState.UNKNOWN_STATE, EReleaseState.getReleaseStateFromName("Released"));
		assertEquals(EReleaseState.UNKNOWN_STATE, EReleaseState.getReleaseStateFromName(null));
	}
}
