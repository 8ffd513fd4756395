/*
 * Groups problem types by language family and gives each category a display name that Jackson
 * serializes with it.
 */
package com.melnevo.commons.configuration_problems;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.solmerio.lib.commons.js_export.ExportToTypeScript;

@ExportToTypeScript
public enum EProjectConfigurationProblemCategory {

	C_CPP("C/C++");

	/**
	 * Written to JSON even though private, so clients receive the display name along with the
	 * constant.
	 */
	@JsonProperty
	private final String categoryName;

	EProjectConfigurationProblemCategory(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}
}
