/*
 * Checks that the C problem collector keeps every problem it is given from four threads at once
 * but each processed path just once, and reports C_PREPROCESSOR as its producer. It also checks
 * that the shared NO_OP collector drops whatever it is given and reports NONE.
 */
package com.melnevo.commons.configuration_problems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link ProjectConfigurationCProblemCollector} and {@link IProjectConfigurationProblemCollector#NO_OP}.
 */
class ProjectConfigurationCProblemCollectorTest {

	/** Problems reported from several threads at once are all kept; processed files are kept once. */
	@Test
	void testCollectsFromSeveralThreads() throws InterruptedException {
		ProjectConfigurationCProblemCollector collector = new ProjectConfigurationCProblemCollector();
		ExecutorService executor = Executors.newFixedThreadPool(4);
		for (int i = 0; i < 400; i++) {
			// % binds tighter than +, so the 400 tasks use only the ten paths src/file0.c to
			// src/file9.c, each 40 times, which is why 10 processed files are expected below.
			String path = "src/file" + i % 10 + ".c";
			executor.execute(() -> {
				collector.collectProcessed(path);
				collector.collectProblem(ProjectConfigurationUnresolvedIncludeProblem.forUnresolvedInclude("missing",
						path, "missing.h", 1, List.of(path)));
			});
		}
		// shutdown stops new tasks, and awaitTermination waits for the queued ones; without the
		// wait the asserts could see a part of the 400 problems.
		executor.shutdown();
		// awaitTermination returns false on timeout, so a hang fails here instead of giving a
		// wrong count.
		assertTrue(executor.awaitTermination(1, TimeUnit.MINUTES));
		assertEquals(400, collector.getProblems().size());
		assertEquals(10, collector.getProcessedFiles().size());
		assertEquals(EProjectConfigurationLogProducer.C_PREPROCESSOR, collector.getProducer());

		IProjectConfigurationProblemCollector noOp = IProjectConfigurationProblemCollector.NO_OP;
		noOp.collectProcessed("src/a.c");
		// Any problem serves here, since NO_OP is expected to keep nothing.
		noOp.collectProblem(collector.getProblems().getFirst());
		assertEquals(List.of(), noOp.getProblems());
		assertEquals(Set.of(), noOp.getProcessedFiles());
		assertEquals(EProjectConfigurationLogProducer.NONE, noOp.getProducer());
	}
}
