package eu.galriro.check.framework.scanner.ambiguous_language;

import eu.galriro.check.framework.scanner.ELanguage;

import java.util.EnumSet;
import java.util.function.IntPredicate;
import java.util.regex.Pattern;

import org.solmerio.lib.commons.string.LineSplitter;
import org.jspecify.annotations.Nullable;

/**
 * Logic to detect specific C-like languages in header and implementation files.
 */
class CLikeLanguageDetector {

	/** C++ keywords that often appear in real code */
	private static final String[] CPP_COMMON_KEYWORDS = { "::", "using namespace", "namespace ", "try {",
			"constexpr ", "virtual ", "reinterpret_cast", "static_cast", "const_cast", "nullptr" };

	/** Keyword that only counts as C++ if the file does not contain {@code __cplusplus} */
	private static final String[] EXTERN_C_KEYWORD = { "extern \"C\"" };

	/** Pattern used for C++ code detection */
	private static final Pattern CPP_PATTERN = Pattern
			.compile("(?<!@)class\\s[A-Z]|=\\snew\\s|(^|\\s)throw\\s[A-Z]|template\\s*<");

	/** The {@code #using} directive of C++/CLI */
	private static final Pattern CPP_CLI_USING_DIRECTIVE_PATTERN = Pattern.compile("^\\s*#\\s*using\\b");

	/** Constrained generic definition unique to C++/CLI, i.e. {@code generic<...>} with a {@code where}-clause. */
	private static final Pattern CPP_CLI_CONSTRAINED_GENERIC_PATTERN = Pattern
			.compile("\\bgeneric\\s*<[^<>]*>\\s*where\\s+\\w+\\s*:");

	/** Objective C keywords used often in code */
	private static final String[] OBJECTIVE_C_COMMON_KEYWORDS = { "@end", "@interface", "@property", "@protocol",
			"@import", "@class", "#import", "@autoreleasepool", "NSLog" };

	/** Common Objective-C object types hinting at Objective-C code */
	private static final Pattern OBJECTIVE_C_COMMON_TYPES_HINT_PATTERN = Pattern
			.compile("\\W?(NSString|NSMutableString|NSMutableArray|NSSet|NSDictionary|NSMutableDictionary|NSArray)\\W");

	/** Returns a set of detected languages */
	public static EnumSet<ELanguage> scanForClikeLanguagePatterns(String fileContent,
			EnumSet<ELanguage> languagesToSearchFor) {
		// Copies the set so that removing C++/CLI below leaves the caller's set untouched; this
		// copy is also what the early-exit test compares against and what the instance searches.
		EnumSet<ELanguage> searchedLanguages = EnumSet.copyOf(languagesToSearchFor);
		// Pre-filter for Microsoft C++/CLI feature
		if (!mayContainCppCliMarker(fileContent)) {
			// Without a "#using" or "generic<" candidate, all per-line C++/CLI work, including
			// collecting comment-free code, is skipped.
			searchedLanguages.remove(ELanguage.CPP_MS_CLI);
		}

		// The extern "C" hint counts as C++ only when "__cplusplus" appears nowhere in the text,
		// comments included, so a header that wraps extern "C" in an #ifdef __cplusplus guard is
		// not reported as C++ for that reason alone.
		CLikeLanguageDetector detector = new CLikeLanguageDetector(searchedLanguages, !fileContent.contains("__cplusplus"));
		LineSplitter lineSplitter = new LineSplitter(fileContent);
		lineSplitter.setIncludeTrailingEmptyLine(true);

		for (String currentLine : lineSplitter) {
			detector.advanceLine(currentLine);
			// Once the detected set equals the searched set nothing more can be added, so the
			// remaining lines are not read; if the searched set holds a language none of the three
			// checks can add, this never holds and every line is read.
			if (detector.detectedLanguagePatterns.equals(searchedLanguages)) {
				return detector.detectedLanguagePatterns;
			}
		}

		// Reached only when the lines ran out before everything was found. A constrained generic
		// may span lines, so it is matched against the joined comment-free code, where lines are
		// separated by '\n' and segments by a space; "generic<typename T>" on one line and "where
		// T : IFoo" on the next still match.
		if (searchedLanguages.contains(ELanguage.CPP_MS_CLI)
				&& CPP_CLI_CONSTRAINED_GENERIC_PATTERN.matcher(detector.codeWithoutComments).find()) {
			detector.detectedLanguagePatterns.add(ELanguage.CPP_MS_CLI);
		}
		// Holds only languages that were in the searched set, so at most CPP, CPP_MS_CLI and
		// OBJECTIVE_C.
		return detector.detectedLanguagePatterns;
	}

	/**
	 * Cheap check whether the file could contain a Microsoft C++/CLI marker (a {@code using} with a preceding
	 * {@code #} or a {@code generic} followed by {@code <}). Lets us skip the C++/CLI detection logic entirely on
	 * other files.
	 */
	private static boolean mayContainCppCliMarker(String fileContent) {
		// Both scans look at the raw text, comments included, and check no word boundaries, so
		// "mygeneric <" also passes and only costs the later per-line work. Spaces and tabs may
		// separate '#' from "using" but a line break may not, while "generic" and '<' may be
		// separated by any whitespace, line breaks included.
		return containsWordWithCondition(fileContent, "using",
				index -> isDirectlyPrecededBy(fileContent, index, '#'))
				|| containsWordWithCondition(fileContent, "generic",
						index -> isDirectlyFollowedBy(fileContent, index + "generic".length(), '<'));
	}

	/** Checks whether {@code word} occurs in {@code fileContent} at an index where {@code condition} holds */
	private static boolean containsWordWithCondition(String fileContent, String word, IntPredicate condition) {
		int index = fileContent.indexOf(word);
		while (index != -1) {
			if (condition.test(index)) {
				return true;
			}
			// Resumes after the end of the rejected match, so overlapping occurrences are never
			// tried; neither "using" nor "generic" can overlap itself.
			index = fileContent.indexOf(word, index + word.length());
		}
		return false;
	}

	/**
	 * @return whether the first character before {@code index} that is neither a space nor a tab is
	 *         {@code expected}
	 */
	private static boolean isDirectlyPrecededBy(String fileContent, int index, char expected) {
		// Walks backwards over spaces and tabs only; for "#  using" with the word at index 3,
		// before steps from 2 to 1 to 0, where '#' stands, giving true.
		int before = index - 1;
		while (before >= 0 && (fileContent.charAt(before) == ' ' || fileContent.charAt(before) == '\t')) {
			before--;
		}
		// A match at the very start of the text, or preceded only by blanks, leaves before at -1
		// and gives false.
		return before >= 0 && fileContent.charAt(before) == expected;
	}

	/** @return whether the first non-whitespace character at or after {@code index} is {@code expected} */
	private static boolean isDirectlyFollowedBy(String fileContent, int index, char expected) {
		int after = index;
		// Any whitespace, line breaks included, is skipped here, unlike in the preceding check.
		while (after < fileContent.length() && Character.isWhitespace(fileContent.charAt(after))) {
			after++;
		}
		// Running off the end, as when "generic" is the last word of the text, yields false.
		return after < fileContent.length() && fileContent.charAt(after) == expected;
	}

	/** The languages we search for in the current file content */
	private final EnumSet<ELanguage> languagesToSearchFor;

	/** The languages we detected already in the file content */
	private final EnumSet<ELanguage> detectedLanguagePatterns = EnumSet.noneOf(ELanguage.class);

	/**
	 * Builds up the file content without comments for further analysis if needed. This is only done for C++/CLI
	 * analysis.
	 */
	private final StringBuilder codeWithoutComments = new StringBuilder();

	/** Whether we are currently in a multiline comment */
	private boolean currentlyInMultilineComment = false;

	/** Current position in the line */
	private int currentPositionInLine = 0;

	/** whether to count C files with extern "C" as C++ */
	private final boolean countsExternCAsCpp;

	/** Constructor. */
	private CLikeLanguageDetector(EnumSet<ELanguage> languagesToSearchFor, boolean countsExternCAsCpp) {
		// The set is kept by reference; it is the same copy the static entry point compares with
		// the detected set.
		this.languagesToSearchFor = languagesToSearchFor;
		this.countsExternCAsCpp = countsExternCAsCpp;
	}

	/** Analyzes the next line of the currently scanned file for C-like language patterns. */
	private void advanceLine(String currentLine) {
		// Computed once per line: after "#using" is found mid-line the rest of that line is still
		// collected, and from the next line on collection stops because CPP_MS_CLI is already
		// detected.
		boolean searchesCppCli = languagesToSearchFor.contains(ELanguage.CPP_MS_CLI)
				&& !detectedLanguagePatterns.contains(ELanguage.CPP_MS_CLI);
		// The newline keeps segments of different lines apart, so the final generic pattern sees
		// line ends as whitespace.
		if (searchesCppCli) {
			// Separate lines in the collected code
			codeWithoutComments.append('\n');
		}
		// a previous part of the line was actual code
		boolean isPrecededByCodeOnLine = false;
		// The multi-line comment flag survives from the previous line, but the position restarts
		// at column 0.
		currentPositionInLine = 0;
		while (currentPositionInLine < currentLine.length()) {
			// Every call moves the position forward by at least one segment, so this loop always
			// ends.
			String code = advancePositionInLine(currentLine);
			// Null marks a comment segment; an empty string arises when a comment starts right at
			// the current position; neither can match anything or count as preceding code.
			if (code == null || code.isEmpty()) {
				continue;
			}
			if (languagesToSearchFor.contains(ELanguage.CPP) && !detectedLanguagePatterns.contains(ELanguage.CPP)
					&& isLikelyCppCode(code)) {
				detectedLanguagePatterns.add(ELanguage.CPP);
			}
			if (searchesCppCli) {
				codeWithoutComments.append(code).append(' ');
				if (!isPrecededByCodeOnLine && CPP_CLI_USING_DIRECTIVE_PATTERN.matcher(code).find()) {
					detectedLanguagePatterns.add(ELanguage.CPP_MS_CLI);
				}
			}
			// A segment of only whitespace does not mark the line as having code.
			if (!code.isBlank()) {
				isPrecededByCodeOnLine = true;
			}
			if (languagesToSearchFor.contains(ELanguage.OBJECTIVE_C)
					&& !detectedLanguagePatterns.contains(ELanguage.OBJECTIVE_C) && isLikelyObjectiveCCode(code)) {
				detectedLanguagePatterns.add(ELanguage.OBJECTIVE_C);
			}
		}

	}

	/**
	 * Advances the position in the line past the next code or comment segment and returns the code of that segment,
	 * or {@code null} if it was a comment.
	 */
	private @Nullable String advancePositionInLine(String currentLine) {
		String code = null;
		if (this.currentlyInMultilineComment) {
			int commentEndIndex = currentLine.indexOf("*/", this.currentPositionInLine);
			if (commentEndIndex != -1) {
				this.currentlyInMultilineComment = false;
				this.currentPositionInLine = commentEndIndex + 2;
			} else {
				this.currentPositionInLine = currentLine.length();
				this.currentlyInMultilineComment = true;
			}
		} else {
			int multilineCommentStartIndex = currentLine.indexOf("/*", this.currentPositionInLine);
			int endOfLineCommentStartIndex = currentLine.indexOf("//", this.currentPositionInLine);
			if (endOfLineCommentStartIndex != -1
					&& (endOfLineCommentStartIndex < multilineCommentStartIndex || multilineCommentStartIndex == -1)) {
				code = currentLine.substring(this.currentPositionInLine, endOfLineCommentStartIndex);
				this.currentlyInMultilineComment = false;
				this.currentPositionInLine = currentLine.length();
			} else if (multilineCommentStartIndex != -1) {
				code = currentLine.substring(this.currentPositionInLine, multilineCommentStartIndex);
				this.currentlyInMultilineComment = true;
				this.currentPositionInLine = multilineCommentStartIndex + 2;
			} else {
				code = currentLine.substring(this.currentPositionInLine);
				this.currentPositionInLine = currentLine.length();
				this.currentlyInMultilineComment = false;
			}
		}
		return code;
	}

	/** Checks if a line of code contains C++ code. */
	private boolean isLikelyCppCode(String lineContent) {
		// && binds before ||, so the extern "C" list is consulted only when countsExternCAsCpp is
		// set. CPP_PATTERN hits text such as "class Foo", "x = new Bar", "throw Error" or
		// "template <", and its lookbehind keeps the Objective-C "@class Foo" out.
		return containsOneOfKeywords(lineContent, CPP_COMMON_KEYWORDS)
				|| countsExternCAsCpp && containsOneOfKeywords(lineContent, EXTERN_C_KEYWORD)
				|| CPP_PATTERN.matcher(lineContent).find();
	}

	/** Checks if a line of code contains Objective-C code. */
	private static boolean isLikelyObjectiveCCode(String lineContent) {
		// Keywords starting with '@' or '#' match anywhere. The type pattern needs a non-word
		// character after the name, so "NSString *s" matches but "NSStringUtils" or a segment
		// ending in "NSString" do not, and its optional leading \W sets no left boundary.
		return containsOneOfKeywords(lineContent, OBJECTIVE_C_COMMON_KEYWORDS)
				|| OBJECTIVE_C_COMMON_TYPES_HINT_PATTERN.matcher(lineContent).find();
	}

	/**
	 * Returns {@code true} if the given String contains any of the given keywords, not preceded by an identifier
	 * character if the keyword starts with one.
	 */
	private static boolean containsOneOfKeywords(String lineContent, String[] keywords) {
		for (String keyword : keywords) {
			int matchOffset = lineContent.indexOf(keyword);
			while (matchOffset != -1) {
				// Keywords such as "::", "@end" or "#import" count at any position, since no
				// identifier can be glued to their first character.
				if (!Character.isJavaIdentifierPart(keyword.charAt(0))) {
					// does not start with an identifier char (e.g. ::), can always return true,
					// no matter where it appears
					return true;
				}
				// Only the character before a match is tested; the end of a match is bounded only
				// where the keyword itself ends in a space, as "virtual " does.
				boolean matchPreceededByIdentifierChar = matchOffset != 0
						&& Character.isJavaIdentifierPart(lineContent.charAt(matchOffset - 1));
				if (!matchPreceededByIdentifierChar) {
					return true;
				}
				// In "xvirtual virtual " the first match at 1 follows 'x' and is rejected; the
				// search then finds the one at 9, after a space, and accepts it.
				matchOffset = lineContent.indexOf(keyword, matchOffset + 1);
			}
		}
		return false;
	}

}
