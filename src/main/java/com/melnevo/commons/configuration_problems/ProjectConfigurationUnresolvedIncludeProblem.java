/*
 * Models an include directive the preprocessor could not resolve. The base records the last
 * include hierarchy entry as the affected path together with the given line. Navigation goes to
 * the including file at that same line, through the inherited line default. Grouping uses only the
 * include target, so one missing header reported from many files collapses into a single group.
 */
package com.melnevo.commons.configuration_problems;

import java.util.List;

/**
 * Problem descriptor for unresolved include statements. This includes a description as well as the translation unit the
 * analysis was performed with and the include hierarchy leading up to this problem.
 * <p>
 * Each include leading up to this problem is identified via the path it was attempted to resolve to depending on the
 * include directory it was attempted with.
 * <p>
 * An unique id for the problem is essentially encoded in the include path.
 */
public class ProjectConfigurationUnresolvedIncludeProblem extends ProjectConfigurationProblemBase {

	private final String includeTarget;
	private final String includingPath;

	private ProjectConfigurationUnresolvedIncludeProblem(String description, String includingPath, String includeTarget,
														 int lineNumber, List<String> includeHierarchy) {
		// getLast throws NoSuchElementException on an empty hierarchy, so callers must pass at
		// least one entry.
		super(EProjectConfigurationProblemType.UNRESOLVED_INCLUDE, description, includeHierarchy.getLast(), lineNumber,
			includeHierarchy);
		this.includeTarget = includeTarget;
		this.includingPath = includingPath;
	}

	/**
	 * Creates a new project configuration problem from a C Preprocessor include.
	 * <p>
	 * The {@code includingPath} and {@code lineNumber} are used to navigate to the line
	 * containing the include directive that could not be resolved.
	 *
	 * @param description      The error message emitted by the C Preprocessor.
	 * @param includingPath    The uniform file path containing the unresolved include.
	 * @param includeTarget    The name of the include that could not be resolved.
	 * @param lineNumber       The line number of the unresolved include.
	 * @param includeHierarchy The hierarchy of include statements leading up to the unresolved include.
	 */
	public static ProjectConfigurationUnresolvedIncludeProblem forUnresolvedInclude(String description,
																					 String includingPath, String includeTarget,
																					 int lineNumber,
																					 List<String> includeHierarchy) {
		return new ProjectConfigurationUnresolvedIncludeProblem(description, includingPath, includeTarget, lineNumber, includeHierarchy);
	}

	@Override
	public String getNavigationTarget() {
		// Works together with the inherited getNavigationLine, which returns the line number
		// passed to the factory.
		return includingPath;
	}

	@Override
	public String getGroupingKey() {
		// Example: two files that both include missing.h yield the key missing.h and share one
		// group, whatever their lines.
		return includeTarget;
	}

}
