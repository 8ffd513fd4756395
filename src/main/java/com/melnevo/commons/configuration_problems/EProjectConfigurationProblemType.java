/*
 * Enumerates the kinds of configuration problems, each with a display name and the category it
 * belongs to; both fields are serialized to JSON.
 */
package com.melnevo.commons.configuration_problems;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.solmerio.lib.commons.js_export.ExportToTypeScript;
import org.solmerio.lib.commons.test.IndexValueClass;

@ExportToTypeScript
@IndexValueClass
public enum EProjectConfigurationProblemType {

	ERROR_DIRECTIVE("Error Directive", EProjectConfigurationProblemCategory.C_CPP),
	UNRESOLVED_INCLUDE("Unresolved Include", EProjectConfigurationProblemCategory.C_CPP);

	/**
	 * No getter exposes this name, so it reaches clients only through Jackson serialization.
	 */
	@JsonProperty
	private final String typeName;
	@JsonProperty
	private final EProjectConfigurationProblemCategory category;

	EProjectConfigurationProblemType(String typeName, EProjectConfigurationProblemCategory category) {
		this.typeName = typeName;
		this.category = category;
	}

	public EProjectConfigurationProblemCategory getCategory() {
		return category;
	}

}
