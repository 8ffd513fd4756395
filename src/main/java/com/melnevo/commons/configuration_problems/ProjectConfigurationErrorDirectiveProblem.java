/*
 * Models a preprocessor error directive met while processing a translation unit. The affected path
 * handed to the base is the last include hierarchy entry, while navigation and grouping use the
 * file and line holding the directive itself. Instances come only from the static factory.
 */
package com.melnevo.commons.configuration_problems;

import java.util.List;

/**
 * Problem for C Preprocessor error directives occurring in a translation unit. The include hierarchy of this problem
 * indicates in which translation unit and on which line this error directive was encountered.
 */
public class ProjectConfigurationErrorDirectiveProblem extends ProjectConfigurationProblemBase {

	private final String sourcePath;
	private final int sourceLine;

	private ProjectConfigurationErrorDirectiveProblem(String description, String sourcePath, int sourceLine,
													  List<String> includeHierarchy) {
		// getLast throws NoSuchElementException on an empty hierarchy, so callers must pass at
		// least one entry; the source line also serves as the base line number.
		super(EProjectConfigurationProblemType.ERROR_DIRECTIVE, description, includeHierarchy.getLast(), sourceLine,
			includeHierarchy);
		this.sourcePath = sourcePath;
		this.sourceLine = sourceLine;
	}

	/**
	 * Creates a new project configuration problem from a preprocessor
	 * error directive.
	 * <p>
	 * The {@code sourcePath} and {@code sourceLine} are used to scroll to the
	 * line containing the preprocessor error.
	 *
	 * @param description      The error description emitted by the error directive.
	 * @param sourcePath       The uniform file path containing the error directive.
	 * @param sourceLine       The 1-based line number of the error directive.
	 * @param includeHierarchy The include hierarchy under which the error directive occured.
	 */
	public static ProjectConfigurationErrorDirectiveProblem forErrorDirective(String description, String sourcePath,
																			  int sourceLine, List<String> includeHierarchy) {
		return new ProjectConfigurationErrorDirectiveProblem(description, sourcePath, sourceLine, includeHierarchy);
	}

	@Override
	public String getNavigationTarget() {
		return sourcePath;
	}

	@Override
	public int getNavigationLine() {
		return sourceLine;
	}

	@Override
	public String getGroupingKey() {
		return sourcePath + GROUPING_KEY_SEPARATOR + sourceLine;
	}

}
