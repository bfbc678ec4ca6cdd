package com.ibm.etools.egl.generation.messages;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * The status texts the generators report to the generation listener.
 */
public class EGLGenerationMessages {

	private static final HashMap messages = new HashMap();

	static {
		messages.put("1001", "Creating the generation project.");
		messages.put("1002", "Creating the EJB and EAR projects.");
		messages.put("1003", "Generating Java for program {0}.");
		messages.put("1004", "Generating the wrapper for program {0}.");
		messages.put("1005", "Analyzing the program.");
		messages.put("1006", "Writing {0}.");
		messages.put("1007", "Preparing {0} on the build server.");
		messages.put("1008", "Writing the build plan for {0}.");
		messages.put("1009", "Generating a table.");
	}

	/**
	 * Returns the text for the key with the inserts put in for {0}, {1}, ...; a key with no text
	 * is returned as it is.
	 */
	public static String getMessage(String key, Object[] inserts) {
		String text = (String) messages.get(key);
		if (text == null) {
			return key;
		}
		return MessageFormat.format(text, inserts == null ? new Object[0] : inserts);
	}
}
