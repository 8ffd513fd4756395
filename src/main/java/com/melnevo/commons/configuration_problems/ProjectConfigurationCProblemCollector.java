/*
 * Gathers C preprocessor problems and processed paths in concurrent collections, so several worker
 * threads can report at once. Readers get a snapshot of the problems and a read-only view of the
 * paths.
 */
package com.melnevo.commons.configuration_problems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Collector for C include problems and error directives. Collects results in a thread safe fashion, thus can be
 * utilized in a multithreaded environment.
 */
public class ProjectConfigurationCProblemCollector implements IProjectConfigurationProblemCollector {

	/**
	 * Set semantics drop duplicate paths, and a ConcurrentHashMap key set rejects null, so a null
	 * path throws.
	 */
	private final Set<String> processedFiles = ConcurrentHashMap.newKeySet();
	/**
	 * Keeps insertion order and allows duplicate problems; ConcurrentLinkedQueue rejects null
	 * elements.
	 */
	private final ConcurrentLinkedQueue<IProjectConfigurationProblem> problems = new ConcurrentLinkedQueue<>();

	/** Marks a file as processed for the C preprocessor analysis. */
	@Override
	public void collectProcessed(String uniformPath) {
		processedFiles.add(uniformPath);
	}

	/** Inserts a single problem into the problem list. */
	@Override
	public void collectProblem(IProjectConfigurationProblem problem) {
		problems.add(problem);
	}

	/** Returns all problems. */
	@Override
	public List<IProjectConfigurationProblem> getProblems() {
		// Copies into a fresh list, so problems added later do not appear in it and callers may
		// modify it freely.
		return new ArrayList<>(problems);
	}

	/** Returns all file paths that were processed for the C preprocessor analysis. */
	@Override
	public Set<String> getProcessedFiles() {
		// A live read-only view: paths added after this call still become visible through it.
		return Collections.unmodifiableSet(processedFiles);
	}

	@Override
	public EProjectConfigurationLogProducer getProducer() {
		return EProjectConfigurationLogProducer.C_PREPROCESSOR;
	}
}
