/*
 * Defines the read-only view of one configuration problem: which file it affects, what kind it is,
 * how to navigate to its cause and how to group it with others. Navigation defaults to the
 * affected file and line, so implementations override it only when the cause lives elsewhere.
 */
package com.melnevo.commons.configuration_problems;

import java.util.List;

/**
 * Represents a single problem which hinders an exact analysis of the project.
 */
public interface IProjectConfigurationProblem {

	/**
	 * Returns a human-readable description of this problem.
	 */
	String getDescription();

	/**
	 * Returns the type of this problem.
	 */
	EProjectConfigurationProblemType getProblemType();

	/**
	 * Returns the uniform path of the file affected by this problem.
	 */
	String getUniformPath();

	/**
	 * Returns the line number at which this problem occurs. Line numbers start at 1 (i.e., a problem on the first line
	 * of the file returns 1).
	 */
	int getLineNumber();

	/**
	 * Returns the file to open when this problem's navigation link is clicked.
	 * <p>
	 * Defaults to {@link #getUniformPath()}, but can be overridden by subclasses,
	 * e.g., to navigate to the file that produced the problem instead.
	 */
	default String getNavigationTarget() {
		return getUniformPath();
	}

	/**
	 * Returns the 1-based line number to scroll to on {@link #getNavigationTarget()}'s path.
	 * Defaults to {@link #getLineNumber()}.
	 */
	default int getNavigationLine() {
		// ProjectConfigurationUnresolvedIncludeProblem overrides only the target, so it pairs the
		// including file with this default line.
		return getLineNumber();
	}

	/**
	 * Returns deeply nested paths that can be traced to understand the origins of the problem.
	 */
	List<String> getIncludeHierarchy();

	/**
	 * Returns a stable key used to group problems sharing the same root cause,
	 * e.g., the included header path for unresolved includes or the source path and line for error directives.
	 */
	String getGroupingKey();
}
