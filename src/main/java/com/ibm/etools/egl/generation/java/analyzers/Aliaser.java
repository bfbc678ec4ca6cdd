package com.ibm.etools.egl.generation.java.analyzers;

import com.ibm.etools.egl.compiler.ast.Declaration;
import com.ibm.etools.egl.compiler.ast.PartDeclaration;
import com.ibm.etools.egl.compiler.lookup.DataStructureBinding;
import com.ibm.etools.egl.compiler.lookup.FunctionBinding;
import com.ibm.etools.egl.compiler.lookup.PartBinding;
import com.ibm.etools.egl.compiler.parts.DataStructure;
import com.ibm.etools.egl.compiler.parts.Function;
import com.ibm.etools.egl.compiler.parts.Part;

import java.util.HashMap;
import java.util.Properties;

/**
 * Alias determination class. Turns EGL part names into legal Java identifiers
 * and keeps generated class and function aliases unique.
 */

public class Aliaser {
	/**
	 * <code>keywordCache</code> is a cache for java keywords which are
	 * converted to unique identifiers in case they are EGL part names.
	 */
	private static final Properties keywordCache = new Properties();

	/**
	 * <code>aliasCache</code> is a cache of the aliases generated for names.
	 * The initial set of identifers are stored in the keywordCache (which is
	 * the default for this cache).
	 */
	private static final Properties aliasCache = new Properties(keywordCache);

	/**
	 * Maps each function alias handed out to the declaration that owns it. It is per instance, so
	 * aliases are unique only within one Aliaser.
	 */
	private HashMap functionAliasCache = new HashMap();

	/**
	 * Kept apart from the function map, so a function and a structure class may end up with the
	 * same alias.
	 */
	private HashMap structureClassAliasCache = new HashMap();
	static {
		// Each keyword maps to itself plus '$'. getAlias escapes any '$' in a source name, so no
		// escaped name can equal one of these values.
		keywordCache.put("abstract", "abstract$");
		keywordCache.put("assert", "assert$");
		keywordCache.put("boolean", "boolean$");
		keywordCache.put("break", "break$");
		keywordCache.put("byte", "byte$");
		keywordCache.put("case", "case$");
		keywordCache.put("catch", "catch$");
		keywordCache.put("char", "char$");
		keywordCache.put("class", "class$$");
		keywordCache.put("const", "const$");
		keywordCache.put("continue", "continue$");
		keywordCache.put("default", "default$");
		keywordCache.put("do", "do$");
		keywordCache.put("double", "double$");
		keywordCache.put("else", "else$");
		keywordCache.put("extends", "extends$");
		keywordCache.put("false", "false$");
		keywordCache.put("final", "final$");
		keywordCache.put("finally", "finally$");
		keywordCache.put("float", "float$");
		keywordCache.put("for", "for$");
		keywordCache.put("goto", "goto$");
		keywordCache.put("if", "if$");
		keywordCache.put("implements", "implements$");
		keywordCache.put("import", "import$");
		keywordCache.put("instanceof", "instanceof$");
		keywordCache.put("int", "int$");
		keywordCache.put("interface", "interface$");
		keywordCache.put("long", "long$");
		keywordCache.put("native", "native$");
		keywordCache.put("new", "new$");
		keywordCache.put("null", "null$");
		keywordCache.put("package", "package$");
		keywordCache.put("private", "private$");
		keywordCache.put("protected", "protected$");
		keywordCache.put("public", "public$");
		keywordCache.put("return", "return$");
		keywordCache.put("short", "short$");
		keywordCache.put("static", "static$");
		keywordCache.put("strictfp", "strictfp$");
		keywordCache.put("super", "super$");
		keywordCache.put("switch", "switch$");
		keywordCache.put("synchronized", "synchronized$");
		keywordCache.put("this", "this$");
		keywordCache.put("throw", "throw$");
		keywordCache.put("throws", "throws$");
		keywordCache.put("transient", "transient$");
		keywordCache.put("true", "true$");
		keywordCache.put("try", "try$");
		keywordCache.put("void", "void$");
		keywordCache.put("volatile", "volatile$");
		keywordCache.put("while", "while$");
	}

	/**
	 * Appends '$' and the character code as exactly four lowercase hex digits. For example, '-'
	 * (0x2d) gives "$002d" and 'é' (0xe9) gives "$00e9". A char never exceeds 0xffff, so four
	 * digits always suffice.
	 */
	private static void addCharacterAlias(StringBuffer target, char ucs) {
		target.append('$');
		String hex = Integer.toHexString(ucs);
		if (ucs < '\u0010') {
			target.append("000");
		} else if (ucs < '\u0100') {
			target.append("00");
		} else if (ucs < '\u1000') {
			target.append('0');
		}
		target.append(hex);
	}

	/**
	 * getAlias determines if the base alias has been generated for this
	 * object's name previously.
	 * 
	 * @param fullName
	 *            String - the base name to base the alias off of
	 * 
	 * @return String - return the alias
	 */
	public static String getAlias(String fullName) {
		// See if it's been generated before (Java keywords are found here
		// through the default keyword cache). Do not synchronize as the worst
		// thing that can happen if we have contention is that it might
		// generate the alias more than once.
		String answer = aliasCache.getProperty(fullName);
		// Keywords resolve here through the default table and are never scanned.
		if (answer != null)
			return answer;

		// Otherwise check for illegal characters, or a character that is
		// outside 7-bit ASCII.
		char[] sourceChars = fullName.toCharArray();
		// Index of the first source character not yet copied into target.
		int start = 0;
		// Created only when the first escape is needed, so a name that needs no change is returned
		// as the same String.
		StringBuffer target = null;
		for (int i = 0; i < sourceChars.length; i++) {
			// Only '$', '-' and characters above 0x7f are escaped; anything else is copied as is.
			// Escaping '$' keeps source text from imitating an escape or a "$v" suffix. For
			// example, "a-b" becomes "a$002db".
			if ((sourceChars[i] == '$' || sourceChars[i] == '-'
					|| (sourceChars[i] > '\u007f'))) {
				if (target == null)
					target = new StringBuffer(sourceChars.length + 16);
				target.append(sourceChars, start, i - start);
				addCharacterAlias(target, sourceChars[i]);
				start = i + 1;
			}
		}

		// If no instances of illegal characters found, just return the field
		// name
		if (target == null) {
			// Cache the unchanged name as well, so later calls skip the scan.
			aliasCache.put(fullName, fullName);
			return fullName;
		}
		// Otherwise append the tail bit and return the string
		target.append(sourceChars, start, sourceChars.length - start);
		answer = target.toString();

		aliasCache.put(fullName, answer);

		return answer;
	}

	/**
	 * getDataStructureClassAlias determines the class alias of a datastructure
	 * If a class already exists with the name, then return a uniquely suffixed
	 * alias. ie. ABC ABC$v2 ABC$v3
	 * 
	 * @param struct
	 *            DataStructure - The datastructure whose alias is to be
	 *            determined
	 * 
	 * @return String - Return the alias
	 */
	public String getDataStructureClassAlias(DataStructure struct) {
		DataStructureBinding binding = (DataStructureBinding) struct;
		PartDeclaration decl = ((PartBinding) binding).getDeclaration();
		String baseAlias = getAlias(decl.getName());
		return getUniqueAlias(baseAlias, decl, structureClassAliasCache);
	}

	/**
	 * getFunctionAlias determines the function alias based on the name of the
	 * function and a hashmap which does a lookup of any aliases generated
	 * previously.
	 * 
	 * @param func
	 *            Function - the function to work on
	 * 
	 * @return String - return the alias of the function
	 */
	public String getFunctionAlias(Function func) {
		// Escaping happens before uniqueness, so any "$vN" suffix is added to the escaped name.
		String baseAlias = getAlias(((Part) func).getName());
		FunctionBinding binding = (FunctionBinding) func;
		Declaration decl = binding.getDeclaration();
		return getUniqueAlias(baseAlias, decl, functionAliasCache);
	}

	/**
	 * getUniqueAlias If an alias already exists in the cache with that name,
	 * return the original one.
	 * 
	 * If the cache contains the same name already but it is a different
	 * structure declaration, suffix the new one with a numeric suffix and make
	 * a new entry.
	 * 
	 * @param baseAlias
	 *            String - the alias name
	 * @param decl
	 *            Declaration - the declaration owning the alias
	 * @param cache
	 *            HashMap - the cache to lookup
	 * 
	 * @return String - return the alias
	 */
	private String getUniqueAlias(String baseAlias, Declaration decl,
			HashMap cache) {
		// The cache maps alias to owning declaration, and ownership is tested by identity (==),
		// not equals.
		Object obj = cache.get(baseAlias);
		if (obj == null) {
			// Nothing exists yet: add yourself in
			cache.put(baseAlias, decl);
			return baseAlias;
		}
		if (decl == obj)
			// The exact declaration has already used this alias
			return baseAlias;

		// A conflict : find a unique alias
		for (int i = 2;; i++) {
			String alias = baseAlias + "$v" + i;
			obj = cache.get(alias);
			if (obj == null) {
				cache.put(alias, decl);
				return alias;
			}
			// A declaration that already received a suffix gets the same one back on later calls.
			if (obj == decl)
				return alias;
		}
	}

	/**
	 * True only for the reserved words listed above, not for their '$' aliases.
	 */
	public static boolean isJavaKeyword(String fullName) {
		return keywordCache.containsKey(fullName);
	}
}
