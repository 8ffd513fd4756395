/*
 * Holds the fields shared by the concrete problem classes and answers the plain getters from them;
 * subclasses supply the grouping key and may override navigation. All fields are fixed at
 * construction.
 */
package com.melnevo.commons.configuration_problems;

import java.util.List;

/** Base class for problems encountered when analyzing the C project configuration */
public abstract class ProjectConfigurationProblemBase implements IProjectConfigurationProblem {

	private final EProjectConfigurationProblemType problemType;
	private final String description;
	private final String uniformPath;

	private final int lineNumber;
	/**
	 * Stored and later returned as the same reference, with no copy made.
	 */
	private final List<String> includeHierarchy;

	/**
	 * Joins path and line in grouping keys, as in path#line.
	 */
	protected static final String GROUPING_KEY_SEPARATOR = "#";

	protected ProjectConfigurationProblemBase(EProjectConfigurationProblemType problemType, String description,
											  String uniformPath, int lineNumber, List<String> includeHierarchy) {
		this.problemType = problemType;
		this.description = description;
		this.uniformPath = uniformPath;
		this.lineNumber = lineNumber;
		this.includeHierarchy = includeHierarchy;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public EProjectConfigurationProblemType getProblemType() {
		return problemType;
	}

	@Override
	public String getUniformPath() {
		return uniformPath;
	}

	@Override
	public int getLineNumber() {
		return lineNumber;
	}

	@Override
	public List<String> getIncludeHierarchy() {
		return includeHierarchy;
	}
}
