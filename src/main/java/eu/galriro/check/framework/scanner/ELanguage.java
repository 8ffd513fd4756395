package eu.galriro.check.framework.scanner;

/**
 * Languages that the scanner tells apart.
 */
public enum ELanguage {

	/** C++ */
	CPP,

	/** Microsoft C++/CLI */
	CPP_MS_CLI,

	/** Objective-C */
	OBJECTIVE_C
}
