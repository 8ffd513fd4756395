/*
 * Boolean switches, each bound to a system property key. isEnabled looks the key up on every call
 * and parses it with Boolean.parseBoolean, so only a value equal to "true", ignoring case, turns a
 * toggle on, and anything else, null included, leaves it off. Two constants override isEnabled so
 * that dev mode also turns them on. findById maps a key back to its constant, and the test-only
 * setter writes a key's value as text.
 */
package org.solmerio.engine.core.configuration;

import io.swagger.v3.oas.annotations.Hidden;

import java.util.Arrays;
import java.util.Optional;

import org.solmerio.lib.commons.js_export.ExportToTypeScript;
import org.solmerio.lib.commons.system.SystemProperties;
import org.jetbrains.annotations.TestOnly;

/**
 * Feature toggles that are read as booleans from system properties.
 */
@ExportToTypeScript
public enum EFeatureToggle {

	@Hidden
	NONE(""),

	/** Enables the code usage widget. */
	CODE_USAGE_WIDGET("com.melnevo.feature-toggle.code-usage-widget"),

	/** Disable the memory check. */
	DISABLE_MEMORY_CHECK("com.melnevo.disable-memory-check"),

	/** Disables the commit chart widget. */
	DISABLE_COMMIT_CHART_WIDGET("com.melnevo.feature-toggle.disable-commit-chart-widget"),

	/** Whether to use coverable lines from coverage reports. */
	USE_COVERABLE_LINES_FROM_COVERAGE_REPORTS("com.melnevo.feature-toggle.use-coverable-lines-from-coverage-reports"),

	/**
	 * Feature toggle to allow disabling class attribute coverage recording.
	 */
	SKIP_CLASS_ATTRIBUTES_FOR_COVERAGE("com.melnevo.feature-toggle.skip-class-attributes-for-coverage"),

	/**
	 * Feature toggle to allow excluding {@code constexpr}-declared C++ functions from coverage.
	 */
	EXCLUDE_CPP_CONSTEXPR_FROM_COVERAGE("com.melnevo.feature-toggle.exclude-cpp-constexpr-from-coverage"),

	/** Enables development mode. */
	ENABLE_DEV_MODE("com.melnevo.dev-mode"),

	/** Disables Simulink dependency extraction. */
	DISABLE_SIMULINK_DEPENDENCY_EXTRACTION("com.melnevo.simulink.dependency-extracion.disable"),

	/**
	 * Disables propagation of Simulink data types.
	 */
	DISABLE_SIMULINK_DATA_TYPE_PROPAGATION("com.melnevo.feature-toggle.disable-simulink-data-type-propagation"),

	/** Makes the instance label option visible */
	INSTANCE_LABEL_OPTION_VISIBLE("com.melnevo.instance-label-option.visible"),

	/** Disables creation of the default analysis profiles */
	DISABLE_DEFAULT_ANALYSIS_PROFILES_CREATION(
			"com.melnevo.feature-toggle.disable-default-analysis-profiles-creation"),

	/** Disable the warning about the (still) existing 'admin' user */
	NO_WARN_ON_UNSAFE_ADMIN_USER("com.melnevo.feature-toggle.no-warn-on-unsafe-admin-user"),

	/** Whether the Model Advisor report item should be generated. */
	ENABLE_NORDEX_MODEL_ADVISOR_REPORT_ITEM(
			"com.melnevo.feature-toggle.enable-nordex-model-advisor-report-item"),

	/** Log performance details */
	ENABLE_LOG_PERFORMANCE_DETAILS("com.melnevo.log_performance_details"),
	/** Log scheduler performance details */
	ENABLE_LOG_SCHEDULER_PERFORMANCE_DETAILS("com.melnevo.log_scheduler_performance_details"),

	/**
	 * Enable automatic git garbage collection.
	 */
	ENABLE_GIT_AUTO_GC("com.melnevo.experimental.git-auto-gc"),

	/**
	 * Enables customer-specific features.
	 */
	@Hidden
	ENABLE_APPLE_SPECIFIC_FEATURES("com.melnevo.customers.enable-apple-features"),

	/**
	 * Enables Melnevo's integration test mode
	 */
	ENABLE_TEST_MODE("com.melnevo.test-mode"),

	/**
	 * Enables cleanup of orphaned data entries in the database.
	 */
	CLEANUP_ORPHANED_DATABASE_ENTIRES("com.melnevo.cleanup-database"),

	/** Disables triggering of persistence maintenance */
	DISABLE_PERSISTENCE_MAINTENANCE_TRIGGER("com.melnevo.disable-persistence-maintenance"),

	/** The maximum number of files to import from a Gerrit push */
	GERRIT_PATCHSET_MAX_FILES_CHANGED_FILTER_COUNT("com.melnevo.gerrit.patchset-max-files"),

	/** Disables the dead connector check */
	DISABLE_DEAD_CONNECTOR_CHECK("com.melnevo.disable-dead-connector-check"),

	/**
	 * Enables preemptive basic authentication for Git.
	 */
	ENABLE_PREEMPTIVE_GIT_BASIC_AUTH("com.melnevo.enable-preemptive-git-basic-auth"),

	/** Disables test case extraction. */
	DISABLE_TEST_CASE_EXTRACTION("com.melnevo.disable-test-case-extraction"),

	/** Enables automatic import of groups from LDAP connectors */
	ENABLE_LDAP_GROUP_AUTO_IMPORT("com.melnevo.enable-ldap-group-auto-import"),

	/** Allows debugging of overlapping stores. */
	ENABLE_SCHEDULER_STORE_OVERLAP_DEBUG("com.melnevo.scheduler-store-overlap-debug"),

	/**
	 * Disable truncation of worker logs.
	 */
	DISABLE_WORKER_LOG_TRUNCATION("com.melnevo.disable-worker-log-truncation"),

	/**
	 * Disables delta optimization for external upload jobs.
	 */
	FORCE_FULL_EXTERNAL_UPLOAD_DELTA("com.melnevo.external-uploads.enable-full-delta"),

	/**
	 * Disables the Melnevo version display.
	 */
	DISABLE_VERSION_DISPLAY("com.melnevo.feature-toggle.disable-version-display"),

	/**
	 * Globally disable the file system connector.
	 */
	DISABLE_FILE_SYSTEM_CONNECTOR("com.melnevo.feature-toggle.disable-file-system-connector"),

	/**
	 * Disables reparsing of C++ code on header changes.
	 */
	CPP_DISABLE_REPARSE_ON_HEADER_CHANGE("com.melnevo.experimental.cpp-disable-reparse-on-header-change"),

	/** Disables the automatic precommit analysis. */
	PRECOMMIT3_DISABLED("com.melnevo.diable_automatic_precommit_analysis"),

	/** Disables merging of partial coverage */
	DISABLE_COVERAGE_MERGING("com.melnevo.disable-coverage-merging"),

	/** Whether to prefix the description of custom findings */
	PREFIX_CUSTOM_FINDING_DESCRIPTION("com.melnevo.feature-toggle.prefix-custom-finding-description"),

	/**
	 * Enables the independent SonarLint analysis.
	 */
	ENABLE_INDEPENDENT_SONAR_LINT_ANALYSIS("com.melnevo.enable-independent-sonar-lint-analysis"),

	/**
	 * Enables the outsourced clang-tidy analysis.
	 */
	ENABLE_OUTSOURCED_CLANG_TIDY_ANALYSIS("com.melnevo.enable-outsourced-clang-tidy-analysis"),

	/**
	 * Disables control flow parsing for Bullseye report uploads.
	 */
	DISABLE_BULLSEYE_CONTROL_FLOW_PARSING("com.melnevo.disable-bullseye-control-flow-parsing"),

	/**
	 * Disables the coverage fallback for Bullseye report uploads.
	 */
	DISABLE_BULLSEYE_COVERAGE_FALLBACK("com.melnevo.disable-bullseye-coverage-fallback"),

	/** Enables audit log features */
	@Hidden
	AUDIT_FEATURES("com.melnevo.audit-features"),

	/**
	 * Enables support for thorough SVN authorization checks.
	 */
	SVN_THOROUGH_AUTH_CHECK_SUPPORT("com.melnevo.enable-svn-thorough-auth-check-support"),

	/**
	 * Enables the project creation wizard
	 */
	ENABLE_PROJECT_WIZARD("com.melnevo.project_wizard.enabled") {
		// The constant body makes this an anonymous subclass. super.isEnabled() reads this
		// toggle's own key, and with dev mode on the result is true regardless, so setting this
		// key to false cannot turn the toggle off while dev mode is on.
		@Override
		public boolean isEnabled() {
			// also enabled when dev-mode is enabled
			return super.isEnabled() || ENABLE_DEV_MODE.isEnabled();
		}
	},

	/** Enables the check for availability of all external tools at startup */
	@Hidden
	CHECK_AVAILABILITY_OF_ALL_TOOLS_ON_STARTUP("com.melnevo.check-availability-of-all-tools"),

	/** Enables the utilization of deprecated endpoints */
	ENABLE_DEPRECATED_API("com.melnevo.deprecated-api.enabled"),

	/**
	 * No body and no doc comment: this toggle is on exactly when its own key parses as true.
	 */
	SECURITY_VIEW_SERVICE_NOW_EXPORT("com.melnevo.security-view.service-now.export.enabled"),

	/** Enables the notifications about merge request analysis being in progress. */
	ENABLE_MERGE_REQUEST_ANALYSIS_IN_PROGRESS_NOTIFICATION(
			"com.melnevo.merge-request-analysis-in-progress-notification.enabled"),

	/** Enables the GitLab project creation wizard */
	ENABLE_GITLAB_PROJECT_CREATION_WIZARD("com.melnevo.gitlab-project-creation-wizard.enabled") {
		// Same dev-mode fallback as ENABLE_PROJECT_WIZARD, written as a separate override, so
		// editing one leaves the other unchanged.
		@Override
		public boolean isEnabled() {
			// also enabled when dev-mode is enabled
			return super.isEnabled() || ENABLE_DEV_MODE.isEnabled();
		}
	},

	/**
	 * Enables that Merge Request Metric Badges with value 0 or "N/A" will be hidden.
	 */
	HIDE_METRIC_BADGES_WITH_ZERO_OR_NA("com.melnevo.merge-requests.metrics.hide-zero-or-na"),

	/**
	 * Enables the filtering of binary size element findings.
	 */
	ENABLE_BINARY_SIZE_ELEMENT_FINDINGS_FILTERING("com.melnevo.enable-binary-size-element-finding-filtering"),

	/**
	 * Enables deletion of partitions without uploads in the external storage backend.
	 */
	ENABLE_DELETE_PARTITIONS_WITHOUT_UPLOADS_FOR_EXTERNAL_STORAGE(
			"com.melnevo.enable-delete-partitions-storage-backend"),

	/**
	 * Disables test-selection indexing of test-implementations.
	 */
	DISABLE_INDEX_TEST_IMPLEMENTATIONS_FOR_TEST_SELECTION(
			"com.melnevo.test-selection.index-test-implementations.disable"),

	/**
	 * Whether Cppcheck Premium is licensed.
	 */
	CPPCHECK_PREMIUM_LICENSED("com.melnevo.cppcheck-premium-licensed"),

	/** Enables the customer satisfaction dialog. */
	ENABLE_CUSTOMER_SATISFACTION_DIALOG("com.melnevo.customer-satisfaction-dialog"),

	/**
	 * Enables experimental checks regarding binary size.
	 */
	ENABLE_EXPERIMENTAL_BINARY_SIZE_CHECKS("com.melnevo.enable-experimental-checks.binary-size"),

	/**
	 * Enables cross file analysis for clang-tidy and Cppcheck.
	 */
	ENABLE_CLANG_TIDY_CPPCHECK_CROSS_FILE_ANALYSIS("com.melnevo.experimental.enable_cross_file_analysis"),

	/**
	 * Enables forwarding of standard library definitions to Cppcheck.
	 */
	ENABLE_CPPCHECK_STANDARD_LIBRARY_FORWARDING("com.melnevo.enable_cppcheck_standard_library_forwarding"),

	/**
	 * Allows turning off JNI related clang checks for projects where needed.
	 */
	DISABLE_CLANG_JNI_CHECKS("com.melnevo.disable-clang-jni-checks"),

	/**
	 * Hides the user configuration of external storage.
	 */
	DISABLE_EXTERNAL_STORAGE_CONFIGURATION("com.melnevo.external-storage.disable-user-configuration"),

	/** Enables compaction of the external storage. */
	ENABLE_EXTERNAL_STORAGE_COMPACTION("com.melnevo.enable-external-storage-compaction"),

	/** Shows the option for using an S3 credentials process */
	SHOW_S3_CREDENTIALS_PROCESS_OPTION("com.melnevo.feature-toggle.show-s3-credentials-process"),

	/** Enables recording of branch pointer history */
	ENABLE_BRANCH_POINTER_HISTORY_RECORDING("com.melnevo.branching.enable-branch-pointer-history"),

	/** Enables pulling merge request data from webhook payloads. */
	ENABLE_PULLING_MERGE_REQUEST_DATA_FROM_WEBHOOK_PAYLOADS("com.melnevo.pulling-merge-request-data-from-webhook-payloads"),

	/**
	 * Shows the Simulink opaque library option in the project options.
	 */
	PROJECT_OPTIONS_SHOW_SIMULINK_OPAQUE_LIBRARY_OPTION(
			"com.melnevo.project-options.show-simulink-opaque-library-option"),

	/**
	 * Enables the new branching logic
	 */
	BRANCHING_2("com.melnevo.branching-2.enabled"),

	/**
	 * Enables webhook health monitoring in shadow mode.
	 */
	ENABLE_WEBHOOK_HEALTH_MONITORING_IN_SHADOW_MODE("com.melnevo.webhook-health-monitoring-in-shadow-mode.enabled"),

	/**
	 * Enables the button for sending AI review findings to the CCP in shadow mode
	 */
	ENABLE_AI_REVIEW_SEND_TO_CCP_BUTTON_IN_SHADOW_MODE(
			"com.melnevo.ai-review-send-to-ccp-button-in-shadow-mode.enabled"),

	/**
	 * Disables descriptions of non-code metrics.
	 */
	DISABLE_NONE_CODE_METRIC_DESCRIPTION("com.melnevo.disable-non-code-metrics-description"),

	/**
	 * Without a body, this toggle inherits isEnabled unchanged and depends on its own key alone.
	 */
	SERVICE_NOW_PROJECT_OPTIONS("com.melnevo.service-now.project-options"),

	/**
	 * Allows downloading of external reports that are unparseable.
	 */
	ALLOW_UNPARSEABLE_EXTERNAL_REPORT_DOWNLOAD("com.melnevo.feature-toggle.allow-unparseable-external-report-download"),

	/**
	 * Like every constant without a body, this one reads only its own key; no other toggle feeds
	 * into it.
	 */
	DISABLE_GIT_GC_JGIT_FALLBACK("com.melnevo.disable-git-gc-jgit-fallback"),

	/** Disables CSRF Protection for logging in with SSO */
	DISABLE_SSO_CSRF_PROTECTION("com.melnevo.feature-toggle.disable-sso-csrf-protection"),

	/** Allows overwriting users from a different auth source. */
	ALLOW_OVERWRITING_USERS_FROM_DIFFERENT_AUTH_SOURCE("com.melnevo.allow-overwriting-users-from-different-auth-source"),

	/**
	 * Disables validation of SAML responses.
	 */
	DISABLE_SAML_RESPONSE_VALIDATION("com.melnevo.feature-toggle.disable-saml-response-validation"),

	/** Disable expiring of jobs of type empty search */
	DISABLE_EMPTY_JOB_SEARCH_EXPIRY("com.melnevo.scheduler.disable-empty-job-search-expiry"),

	/** Forces mutual TLS authentication (MTLS) for the AI service. */
	FORCE_AI_MTLS_AUTHENTICATION("com.melnevo.feature-toggle.force-ai-mtls-authentication");

	/**
	 * The system property key; isEnabled reads it, setFeatureToggle writes it, findById compares
	 * against it and getId exposes it.
	 */
	private final String id;

	/**
	 * Enum constructors are implicitly private, so the explicit modifier changes nothing.
	 */
	private EFeatureToggle(String id) {
		this.id = id;
	}

	/**
	 * Linear scan over values(), which builds a new array on each call. Matching is exact and
	 * case-sensitive, the first constant in declaration order wins, and an unknown key or null
	 * gives Optional.empty() because id.equals(null) is false.
	 */
	public static Optional<EFeatureToggle> findById(String id) {
		return Arrays.stream(EFeatureToggle.values()).filter(toggle -> toggle.id.equals(id)).findFirst();
	}

	/**
	 * Whether the UI dev server mode is active, which is the case when dev mode is enabled.
	 */
	public static boolean isInUiDevServerMode() {
		// Only an alias for ENABLE_DEV_MODE.isEnabled(), so the two can never disagree.
		return EFeatureToggle.ENABLE_DEV_MODE.isEnabled();
	}

	/**
	 * Not final: constant bodies override it, and their super.isEnabled() calls land here. Nothing
	 * is cached in the enum; the key is looked up anew each time.
	 */
	public boolean isEnabled() {
		// Boolean.parseBoolean accepts only "true" in any letter case; "1", "yes" or " true" with
		// a leading space all read as false.
		return Boolean.parseBoolean(SystemProperties.get(id));
	}

	public String getId() {
		// Returns the raw key, which is the empty string for NONE.
		return id;
	}

	/** Sets the system property of the feature toggle. */
	@TestOnly
	public void setFeatureToggle(boolean value) {
		// Stores "true" or "false" under the key. Writing false for ENABLE_DEV_MODE turns the two
		// dev-mode-backed toggles off only if their own keys do not read as true.
		SystemProperties.set(id, Boolean.toString(value));
	}
}
