/*
 * Lists which tool produced a configuration problem log; NONE is what the no-op collector reports.
 */
package com.melnevo.commons.configuration_problems;

import org.solmerio.lib.commons.js_export.ExportToTypeScript;
import org.solmerio.lib.commons.test.IndexValueClass;

@ExportToTypeScript
@IndexValueClass
public enum EProjectConfigurationLogProducer {
	NONE,
	C_PREPROCESSOR,
	CLANG_TIDY
}
