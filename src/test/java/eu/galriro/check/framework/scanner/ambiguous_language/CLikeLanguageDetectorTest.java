package eu.galriro.check.framework.scanner.ambiguous_language;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.galriro.check.framework.scanner.ELanguage;

import java.util.EnumSet;

import org.junit.jupiter.api.Test;

/**
 * Tests {@link CLikeLanguageDetector}.
 */
class CLikeLanguageDetectorTest {

	/** All languages the detector can find. */
	private static final EnumSet<ELanguage> ALL = EnumSet.of(ELanguage.CPP, ELanguage.CPP_MS_CLI,
			ELanguage.OBJECTIVE_C);

	/** Scans the given text for all languages. */
	private static EnumSet<ELanguage> scan(String fileContent) {
		return CLikeLanguageDetector.scanForClikeLanguagePatterns(fileContent, ALL);
	}

	/** Each language is found in a file of it, and only the languages searched for come back. */
	@Test
	void testDetectsLanguages() {
		assertEquals(EnumSet.of(ELanguage.CPP), scan("namespace app {\nclass Foo {};\n}\n"));
		assertEquals(EnumSet.of(ELanguage.OBJECTIVE_C),
				scan("@interface Foo : NSObject\n@property NSString *name;\n@end\n"));
		assertEquals(EnumSet.of(ELanguage.CPP_MS_CLI), scan("#using <mscorlib.dll>\nint main() { return 0; }\n"));

		EnumSet<ELanguage> searched = EnumSet.of(ELanguage.OBJECTIVE_C, ELanguage.CPP_MS_CLI);
		assertEquals(EnumSet.of(ELanguage.OBJECTIVE_C),
				CLikeLanguageDetector.scanForClikeLanguagePatterns("class Foo; NSString *s;", searched));
		assertEquals(EnumSet.of(ELanguage.OBJECTIVE_C, ELanguage.CPP_MS_CLI), searched);
	}

	/** Comments count for nothing, and the rules that tell the languages apart. */
	@Test
	void testDetectionRules() {
		assertEquals(EnumSet.noneOf(ELanguage.class),
				scan("// namespace a\nint x; /* class Foo */ int y;\n/* virtual\n nullptr\n*/ int z;\n"));

		assertEquals(EnumSet.of(ELanguage.CPP), scan("extern \"C\" {\nint f(void);\n}\n"));
		assertEquals(EnumSet.noneOf(ELanguage.class),
				scan("#ifdef __cplusplus\nextern \"C\" {\n#endif\nint f(void);\n"));

		assertEquals(EnumSet.noneOf(ELanguage.class), scan("int x; #using <mscorlib.dll>\n"));
		assertEquals(EnumSet.of(ELanguage.CPP_MS_CLI), scan("generic<typename T>\nwhere T : IFoo\nvoid f(T t);\n"));

		assertEquals(EnumSet.of(ELanguage.OBJECTIVE_C), scan("@class Foo;\n"));
	}
}
