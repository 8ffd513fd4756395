package com.melnevo.commons.configuration_problems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link ProjectConfigurationUnresolvedIncludeProblem}.
 */
class ProjectConfigurationUnresolvedIncludeProblemTest {

	/** The problem leads to the including file and line and is grouped by the include target. */
	@Test
	void testForUnresolvedInclude() {
		IProjectConfigurationProblem problem = ProjectConfigurationUnresolvedIncludeProblem.forUnresolvedInclude(
				"missing.h not found", "src/util.h", "missing.h", 7, List.of("src/main.cpp", "include/missing.h"));
		assertEquals(EProjectConfigurationProblemType.UNRESOLVED_INCLUDE, problem.getProblemType());
		assertEquals("src/util.h", problem.getNavigationTarget());
		assertEquals(7, problem.getNavigationLine());
		assertEquals("missing.h", problem.getGroupingKey());
	}
}
