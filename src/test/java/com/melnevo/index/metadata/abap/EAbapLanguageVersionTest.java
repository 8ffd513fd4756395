package com.melnevo.index.metadata.abap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.solmerio.lib.commons.collections.CounterSet;

/**
 * Tests {@link EAbapLanguageVersion}.
 */
class EAbapLanguageVersionTest {

	/** An id gives its constant, which the metric counts once under its display name. */
	@Test
	void testVersionFromIdToMetric() {
		EAbapLanguageVersion version = EAbapLanguageVersion.getLanguageVersionFromId('5');
		assertEquals(EAbapLanguageVersion.ABAP_FOR_CLOUD_DEVELOPMENT, version);
		CounterSet<EAbapLanguageVersion> metric = EAbapLanguageVersion.toMetric(version);
		assertEquals(1, metric.getCount(version));
		assertEquals(0, metric.getCount(EAbapLanguageVersion.UNKNOWN));
		assertEquals("Cloud", version.toUiMetricValueName());
		assertEquals(List.of("Unknown", "None", "Standard", "Key Users", "Static ABAP (Restricted)",
				"Standard ABAP (Restricted)", "Cloud"), version.allUiMetricValueNames());
	}

	/** An unknown id and a missing version fall back to UNKNOWN. */
	@Test
	void testFallbacks() {
		assertEquals(EAbapLanguageVersion.UNKNOWN, EAbapLanguageVersion.getLanguageVersionFromId('9'));
		assertEquals(1, EAbapLanguageVersion.toMetric(null).getCount(EAbapLanguageVersion.UNKNOWN));
	}
}
