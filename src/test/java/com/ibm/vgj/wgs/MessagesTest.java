/*
 * Checks that VGJUtil.buildMessage turns a message id and its inserts into the text for the
 * language the run unit is set to. The language is state on the run unit, changed by
 * setNlsEnvironment, and buildMessage reads it on each call. One test builds VGJ0105E with the
 * same inserts in seven locales and then VGJ0003E in Italian. The other shows that an id with no
 * text gives VGJ0002E naming that id.
 */
package com.ibm.vgj.wgs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessagesTest {

	/**
	 * A raised message in each shipped language, inserts filled (also after the French
	 * apostrophe).
	 */
	@Test
	public void messagesInEachShippedLocale() throws Exception {
		// One run unit serves every case, so each build reflects only the latest setNlsEnvironment
		// call.
		VGJRunUnit ru = new VGJRunUnit(new VGJStartupInfo().ruName("R2MSG"));
		String[][] cases = {
			{"en", "US", "VGJ0105E 4 is not a valid index for PARMS.ARR."},
			{"de", "DE", "VGJ0105E 4 ist kein g\u00fcltiger Index f\u00fcr PARMS.ARR."},
			{"es", "ES", "VGJ0105E 4 no es un \u00edndice v\u00e1lido para PARMS.ARR."},
			{"fr", "FR", "VGJ0105E 4 n'est pas un index valide pour PARMS.ARR."},
			{"it", "IT", "VGJ0105E 4 non \u00e8 un indice valido per PARMS.ARR."},
			{"ko", "KR", "VGJ0105E 4\uc740(\ub294) PARMS.ARR\uc5d0 \ub300\ud55c \uc62c\ubc14\ub978 \uc0c9\uc778\uc774 \uc544\ub2d9\ub2c8\ub2e4."},
			{"pt", "BR", "VGJ0105E 4 n\u00e3o \u00e9 um \u00edndice v\u00e1lido para PARMS.ARR."},
		};
		for (int i = 0; i < cases.length; i++) {
			ru.setNlsEnvironment(cases[i][0], cases[i][1]);
			// The inserts fill the message in order: "4" first, then "PARMS.ARR".
			assertEquals(cases[i][2], VGJUtil.buildMessage(ru, "VGJ0105E", new Object[] {"4", "PARMS.ARR"}));
		}
		// After the loop the run unit is still in the last case's locale, pt_BR, so Italian is set
		// again before a second id with a single insert is checked.
		ru.setNlsEnvironment("it", "IT");
		assertEquals("VGJ0003E Si \u00e8 verificato un errore interno in posizione X1.",
			VGJUtil.buildMessage(ru, "VGJ0003E", new Object[] {"X1"}));
	}

	/** An id the bundle lacks gives VGJ0002E naming it. */
	@Test
	public void unknownIdGivesNotFoundMessage() throws Exception {
		VGJRunUnit ru = new VGJRunUnit(new VGJStartupInfo().ruName("R2MSG"));
		ru.setNlsEnvironment("en", "US");
		// The expected text is exactly 122 characters (91 + 31), so only that prefix of the built
		// message is compared and any text after it is ignored; null inserts are accepted.
		assertEquals("VGJ0002E Error VGJ9999E occurred. The message text for this error could not be found in the"
			+ " message file VGJMessageBundle.",
			VGJUtil.buildMessage(ru, "VGJ9999E", null).substring(0, 122));
	}
}
