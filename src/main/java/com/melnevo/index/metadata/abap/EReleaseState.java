/*
 * Lists release states of ABAP objects with display names, and resolves a constant from a name
 * with UNKNOWN_STATE as the fallback. The display name is serialized to JSON.
 */
package com.melnevo.index.metadata.abap;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import org.solmerio.lib.commons.enums.EnumUtils;
import org.solmerio.lib.commons.js_export.ExportToTypeScript;
import org.solmerio.lib.commons.test.IndexValueClass;

/**
 * Mirror enum of BAdI Implementation's FINAL_COND
 */
@ExportToTypeScript
@IndexValueClass
public enum EReleaseState {

	/** The interface is no longer supported and should no longer be used at all */
	DECOMMISSIONED("Decommissioned"),
	/** The interface is obsolete and should no longer be used */
	DEPRECATED("Deprecated"),
	/** The object is not released for external use */
	NOT_RELEASED("Not released"),
	/** The object may have been released but programming against it is not allowed */
	NOT_TO_BE_RELEASED("Not to be released"),
	/** The object is not released for external use but may be available in a future release */
	NOT_TO_BE_RELEASED_STABLE("Not to be released stable"),
	/** The object is released for external use */
	RELEASED("Released"),
	/** The object is released for external use, but with a feature toggle condition FCODE */
	RELEASED_WITH_FEATURE_TOGGLE("Released with feature toggle"),
	/**
	 * The release of the object has been revoked, but its existence cannot be excluded. E.g. An object might be
	 * available but possibly not released.
	 */
	REVOKED("Revoked"),
	/**
	 * A fallback Object. This normally should be null. Only set up for certain fields like FINAL_COND usage to be more
	 * explicit instead of using a null
	 */
	UNKNOWN_STATE("Unknown State");

	/**
	 * Serialized for clients; no getter exposes it.
	 */
	@JsonProperty
	private final String humanReadableName;

	@JsonCreator
	EReleaseState(@JsonProperty String humanReadableName) {
		this.humanReadableName = humanReadableName;
	}

	public static EReleaseState getReleaseStateFromName(String enumName) {
		// Any null result from EnumUtils.valueOf is replaced by UNKNOWN_STATE, so this method
		// never returns null.
		return Objects.requireNonNullElse(EnumUtils.valueOf(EReleaseState.class, enumName), UNKNOWN_STATE);
	}
}
