/*
 * Runs the library on one C-like source file and prints each result. It first scans the file's
 * text for all three languages, then reads the second argument as a JSON line-range string. Next
 * it collects one error-directive problem and one unresolved-include problem for the file and
 * prints the feature toggles. Last it prints an ABAP version and a release state, each looked up
 * from a fixed value.
 */
package eu.galriro.check.framework.scanner.ambiguous_language;

import com.melnevo.commons.configuration_problems.IProjectConfigurationProblem;
import com.melnevo.commons.configuration_problems.ProjectConfigurationCProblemCollector;
import com.melnevo.commons.configuration_problems.ProjectConfigurationErrorDirectiveProblem;
import com.melnevo.commons.configuration_problems.ProjectConfigurationUnresolvedIncludeProblem;
import com.melnevo.index.metadata.abap.EAbapLanguageVersion;
import com.melnevo.index.metadata.abap.EReleaseState;
import eu.galriro.check.framework.scanner.ELanguage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import org.solmerio.engine.commons.util.LineRangeDeserializer;
import org.solmerio.engine.core.configuration.EFeatureToggle;
import org.solmerio.lib.commons.collections.CompactLines;

import tools.jackson.core.JacksonException;
import tools.jackson.databind.ObjectMapper;
import tools.jackson.databind.json.JsonMapper;
import tools.jackson.databind.module.SimpleModule;

/**
 * Example caller of the library. Arguments: the path of a C-like source file and a line range string such as
 * {@code 1-3,5}.
 */
public class CLikeLanguageExample {

	/** Runs the example. */
	public static void main(String[] args) throws Exception {
		// Two arguments are needed; with fewer, args[0] or args[1] throws
		// ArrayIndexOutOfBoundsException.
		String path = args[0];
		// Files.readString decodes as UTF-8 and throws an IOException for bytes that are not valid
		// UTF-8.
		String content = Files.readString(Path.of(path));
		System.out.println("languages: " + CLikeLanguageDetector.scanForClikeLanguagePatterns(content,
				EnumSet.of(ELanguage.CPP, ELanguage.CPP_MS_CLI, ELanguage.OBJECTIVE_C)));

		// The deserializer is registered for CompactLines only, so readValue with that class goes
		// through it.
		ObjectMapper mapper = JsonMapper.builder()
				.addModule(new SimpleModule().addDeserializer(CompactLines.class, new LineRangeDeserializer())).build();
		try {
			// writeValueAsString turns the raw argument into a quoted JSON string, so the
			// deserializer gets a string token; 1-3,5 prints lines: {1, 2, 3, 5} (4).
			CompactLines lines = mapper.readValue(mapper.writeValueAsString(args[1]), CompactLines.class);
			System.out.println("lines: " + lines + " (" + lines.size() + ")");
		} catch (JacksonException | IllegalArgumentException e) {
			// Bad input such as 5-3 is printed as an error, and the example goes on with the
			// collector.
			System.out.println("lines: error: " + e.getMessage());
		}

		ProjectConfigurationCProblemCollector collector = new ProjectConfigurationCProblemCollector();
		collector.collectProcessed(path);
		// Both problems name the scanned file as the last entry of their hierarchy, so each
		// reports that file as the one affected.
		collector.collectProblem(ProjectConfigurationErrorDirectiveProblem.forErrorDirective("unsupported platform",
				path, 1, List.of("main.cpp", path)));
		collector.collectProblem(ProjectConfigurationUnresolvedIncludeProblem.forUnresolvedInclude(
				"missing.h not found", path, "missing.h", 2, List.of("main.cpp", path)));
		// The error directive groups by its file and line joined with '#', the unresolved include
		// by its target missing.h.
		for (IProjectConfigurationProblem problem : collector.getProblems()) {
			System.out.println("problem: " + problem.getProblemType() + " ("
					+ problem.getProblemType().getCategory().getCategoryName() + ") at "
					+ problem.getNavigationTarget() + ":" + problem.getNavigationLine() + ", group "
					+ problem.getGroupingKey());
		}
		// The path was collected once, so the set holds one entry.
		System.out.println("processed: " + collector.getProcessedFiles() + " by " + collector.getProducer());

		// Toggles are read from system properties; setting dev mode to true also turns on UI dev
		// server mode and the project wizard.
		System.out.println("dev mode: " + EFeatureToggle.ENABLE_DEV_MODE.isEnabled() + ", UI dev server mode: "
				+ EFeatureToggle.isInUiDevServerMode() + ", project wizard: "
				+ EFeatureToggle.ENABLE_PROJECT_WIZARD.isEnabled());
		// An id the enum does not map falls back to UNKNOWN.
		EAbapLanguageVersion version = EAbapLanguageVersion.getLanguageVersionFromId('X');
		System.out.println("ABAP version X: " + version + " (" + version.toUiMetricValueName() + ")");
		// A name with no matching constant gives UNKNOWN_STATE.
		System.out.println("release state RELEASED: " + EReleaseState.getReleaseStateFromName("RELEASED"));
	}
}
