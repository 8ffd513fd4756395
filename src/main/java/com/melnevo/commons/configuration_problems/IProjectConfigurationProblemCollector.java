/*
 * Defines a sink that analysis steps feed with processed file paths and problems, and that later
 * readers query for both plus the producing tool. NO_OP lets callers skip tracking without null
 * checks.
 */
package com.melnevo.commons.configuration_problems;

import java.util.List;
import java.util.Set;

/**
 * Collects problems that prevent an exact analysis of the project.
 */
public interface IProjectConfigurationProblemCollector {

	/**
	 * Constant no-op implementation of this interface. Use that instance when no problems should be tracked.
	 */
	IProjectConfigurationProblemCollector NO_OP = new IProjectConfigurationProblemCollector() {

		// Each collect call on this instance is dropped, so the getters below always answer with
		// empty collections.
		@Override
		public void collectProcessed(String uniformPath) {
			// NOOP
		}

		@Override
		public void collectProblem(IProjectConfigurationProblem problem) {
			// NOOP
		}

		@Override
		public List<IProjectConfigurationProblem> getProblems() {
			// List.of() is immutable, so callers must not add to the returned list.
			return List.of();
		}

		@Override
		public Set<String> getProcessedFiles() {
			return Set.of();
		}

		@Override
		public EProjectConfigurationLogProducer getProducer() {
			// NONE tells the no-op collector apart from real producers.
			return EProjectConfigurationLogProducer.NONE;
		}
	};

	/**
	 * Records that the file with the given uniform path was processed.
	 */
	void collectProcessed(String uniformPath);

	/**
	 * Adds a single problem.
	 */
	void collectProblem(IProjectConfigurationProblem problem);

	/**
	 * Returns all problems.
	 */
	List<IProjectConfigurationProblem> getProblems();

	/**
	 * Returns all paths that were reported as processed.
	 */
	Set<String> getProcessedFiles();

	/**
	 * Returns the producer of this log.
	 */
	EProjectConfigurationLogProducer getProducer();
}
