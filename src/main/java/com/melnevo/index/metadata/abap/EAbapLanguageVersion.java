/*
 * Maps single-character ABAP language version ids to constants with display names, and feeds them
 * to counter-set metrics. Lookup falls back to UNKNOWN for unmatched ids, and toMetric also turns
 * null into UNKNOWN, so a metric never carries a null key. The display names make up the fixed
 * list of value names the UI metric reports.
 */
package com.melnevo.index.metadata.abap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melnevo.index.ICounterSetMetricValue;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.solmerio.lib.commons.collections.CounterSet;
import org.solmerio.lib.commons.js_export.ExportToTypeScript;
import org.solmerio.lib.commons.test.IndexValueClass;

@ExportToTypeScript
@IndexValueClass
public enum EAbapLanguageVersion implements ICounterSetMetricValue {

	/** A NullObject signaling that information was missing during ExportTime */
	UNKNOWN('~', "Unknown"),

	/** The numerical value 0 of TADIR-VERSID, indicating that this item is not part of the current source code */
	OBSOLETE_ABAP(' ', "None"),
	/** The numerical value 1 and 8 of TADIR-VERSID, indicating that this item is part of the current source code */
	STANDARD_ABAP('X', "Standard"),
	/** The numerical value 2 of TADIR-VERSID, allowing access to the 'for key users' tag */
	ABAP_FOR_KEY_USERS('2', "Key Users"),
	/** The numerical value 3 of TADIR-VERSID, indicating that the object is encapsulated in a key user context */
	STATIC_ABAP_WITH_RESTRICTED_OBJECT_USE('3', "Static ABAP (Restricted)"),
	/**
	 * The numerical value 4 of TADIR-VERSID, indicating that the object is developed in a key user context, and the
	 * usage of statements and other objects is restricted
	 */
	STANDARD_ABAP_WITH_RESTRICTED_OBJECT_USE('4', "Standard ABAP (Restricted)"),
	/**
	 * The numerical value 5 of TADIR-VERSID, indicating that this is a transaction from the class of released
	 * transactions which represent stable interfaces in the SAP cloud development model
	 */
	ABAP_FOR_CLOUD_DEVELOPMENT('5', "Cloud");

	@JsonProperty
	private final char versionId;
	@JsonProperty
	private final String humanReadableName;

	EAbapLanguageVersion(char versionId, String humanReadableName) {
		this.versionId = versionId;
		this.humanReadableName = humanReadableName;
	}

	/**
	 * Returns the {@link EAbapLanguageVersion} for a given versionId.
	 */
	public static EAbapLanguageVersion getLanguageVersionFromId(char versionId) {
		// Linear scan in declaration order, returning the first constant whose id matches; the ids
		// here are distinct. Example: 'X' returns STANDARD_ABAP, while '9' matches nothing and
		// yields UNKNOWN.
		for (EAbapLanguageVersion languageVersion : EAbapLanguageVersion.values()) {
			if (languageVersion.versionId == versionId) {
				return languageVersion;
			}
		}
		return UNKNOWN;
	}

	public char getVersionId() {
		return versionId;
	}

	/**
	 * toMetric to prepare this information for ExportTime.
	 */
	public static CounterSet<EAbapLanguageVersion> toMetric(EAbapLanguageVersion langVersion) {
		if (langVersion == null || langVersion == UNKNOWN) {
			// Counts one occurrence under UNKNOWN, so a missing version still shows up in the
			// metric.
			return new CounterSet<>(EAbapLanguageVersion.UNKNOWN, 1);
		}
		return new CounterSet<>(langVersion, 1);
	}

	@Override
	public String toUiMetricValueName() {
		return humanReadableName;
	}

	/**
	 * Computed once in declaration order, so it holds all seven display names, starting with
	 * Unknown.
	 */
	private static final List<String> UI_METRIC_VALUE_NAMES = Arrays.stream(EAbapLanguageVersion.values())
			.map(EAbapLanguageVersion::toUiMetricValueName)
			.toList();

	@Override
	public Collection<String> allUiMetricValueNames() {
		// Every constant returns the same shared list, which Stream.toList makes unmodifiable.
		return UI_METRIC_VALUE_NAMES;
	}
}
