package org.solmerio.engine.core.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests {@link EFeatureToggle}.
 */
class EFeatureToggleTest {

	/** The system properties as found before each test. */
	private Properties savedProperties;

	/** Saves the system properties. */
	@BeforeEach
	void saveProperties() {
		savedProperties = (Properties) System.getProperties().clone();
	}

	/** Restores the system properties. */
	@AfterEach
	void restoreProperties() {
		System.setProperties(savedProperties);
	}

	/** A toggle that is set reads back as enabled, also when found by its id. */
	@Test
	void testSetAndRead() {
		EFeatureToggle.CODE_USAGE_WIDGET.setFeatureToggle(true);
		assertTrue(EFeatureToggle.findById(EFeatureToggle.CODE_USAGE_WIDGET.getId()).orElseThrow().isEnabled());
	}

	/** Only "true" enables; dev mode also enables the wizards; an unknown id finds nothing. */
	@Test
	void testToggleRules() {
		System.setProperty(EFeatureToggle.CODE_USAGE_WIDGET.getId(), "yes");
		assertFalse(EFeatureToggle.CODE_USAGE_WIDGET.isEnabled());

		assertFalse(EFeatureToggle.isInUiDevServerMode());
		assertFalse(EFeatureToggle.ENABLE_PROJECT_WIZARD.isEnabled());
		EFeatureToggle.ENABLE_DEV_MODE.setFeatureToggle(true);
		assertTrue(EFeatureToggle.isInUiDevServerMode());
		assertTrue(EFeatureToggle.ENABLE_PROJECT_WIZARD.isEnabled());
		assertTrue(EFeatureToggle.ENABLE_GITLAB_PROJECT_CREATION_WIZARD.isEnabled());
		assertFalse(EFeatureToggle.ENABLE_TEST_MODE.isEnabled());

		assertEquals(Optional.empty(), EFeatureToggle.findById("com.melnevo.no-such-toggle"));
	}
}
