/*
 * Builds an error-directive problem through its factory and checks what it derives from the
 * directive's file and line and the include hierarchy: type, category name, affected path,
 * navigation target and grouping key.
 */
package com.melnevo.commons.configuration_problems;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link ProjectConfigurationErrorDirectiveProblem}.
 */
class ProjectConfigurationErrorDirectiveProblemTest {

	/** The problem affects the last file of the hierarchy and leads to the directive's file and line. */
	@Test
	void testForErrorDirective() {
		IProjectConfigurationProblem problem = ProjectConfigurationErrorDirectiveProblem.forErrorDirective(
				"unsupported platform", "src/config.h", 12, List.of("src/main.cpp", "src/platform.h"));
		assertEquals(EProjectConfigurationProblemType.ERROR_DIRECTIVE, problem.getProblemType());
		assertEquals(EProjectConfigurationProblemCategory.C_CPP, problem.getProblemType().getCategory());
		assertEquals("C/C++", problem.getProblemType().getCategory().getCategoryName());
		// The affected path is the last hierarchy entry, src/platform.h, not src/config.h where
		// the directive stands.
		assertEquals("src/platform.h", problem.getUniformPath());
		assertEquals("src/config.h", problem.getNavigationTarget());
		assertEquals(12, problem.getNavigationLine());
		// The directive's file and line are joined with '#': src/config.h and 12 give
		// src/config.h#12.
		assertEquals("src/config.h#12", problem.getGroupingKey());
	}
}
