/*
 * Supplies German text for a fixed set of error messages, keyed by message ID, as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class for German locales from
 * the _de suffix on the class name. The inherited code then calls getContents once, builds a map
 * from the rows, and answers later lookups from that map. Each value is a pattern whose {n}
 * markers are filled from an argument array by position, in the syntax of java.text.MessageFormat.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * Holds no state beyond the static table, and the inherited ListResourceBundle code does all
 * lookups. A key not found here is passed on to the parent bundle in the locale chain.
 * MissingResourceException is thrown only if no bundle in that chain has the key.
 */
public class CSOMessageBundle_de extends ListResourceBundle {

	/**
	 * Each row is a pair of message ID and pattern. Row order has no effect because the rows are
	 * read into a map, and a repeated key would replace the earlier row. Placeholder numbers index
	 * the argument array, not their place in the sentence: CSO7000E with arguments {"PGM1",
	 * "a.properties"} names a.properties (argument 1) first and PGM1 (argument 0) second. The
	 * earlier rows spell umlauts as Unicode escapes, but the later rows use literal characters, so
	 * the source must be compiled with the encoding it is saved in.
	 */
	static final Object[][] contents = {
		{ "CSO7000E", "In der Verbindungsmerkmaldatei {1} wurde kein Eintrag f\u00FCr das angegebene aufgerufene Programm {0} gefunden." },
		{ "CSO7015E", "Die Verbindungsmerkmaldatei {0} kann nicht ge\u00F6ffnet werden." },
		{ "CSO7020E", "Die Konvertierungstabelle {0} ist ung\u00FCltig." },
		{ "CSO7050E", "Im fernen Programm {0} ist ein Fehler aufgetreten; Datum: {1}, Uhrzeit: {2}" },
		{ "CSO7165E", "Auf dem System {0} ist die COMMIT-Operation gescheitert. {1}" },
		{ "CSO7166E", "Auf dem System {0} ist die ROLLBACK-Operation gescheitert. {1}" },
		{ "CSO7488E", "Unbekannter TCP/IP-Hostname: {0}" },
		{ "CSO7489E", "Die zum Aufrufen des Programms verwendete Verbindungsinformation ist inkonsistent oder nicht vorhanden." },
		{ "CSO7831E", "Der Client-Puffer war f\u00FCr die im Aufruf \u00FCbergebene Datenmenge zu klein. Stellen Sie sicher, dass die kumulierte Gr\u00F6\u00DFe der \u00FCbergebenen Parameter das zul\u00E4ssige Maximum von 32567 Bytes nicht \u00FCberschreitet." },
		{ "CSO7836E", "Der Client hat die Nachricht erhalten, dass der Server das ferne aufgerufene Programm nicht starten kann. Ursachencode: {0}." },
		{ "CSO7840E", "Der Client hat vom Server die Nachricht erhalten, dass das ferne aufgerufene Programm mit dem R\u00FCckkehrcode {0} gescheitert ist." },
		{ "CSO7955E", "{0}, {1}" },
		{ "CSO7957E", "Der Name der Konvertierungstabelle {0} ist f\u00FCr die Java-Zeichenkonvertierung ung\u00FCltig." },
		{ "CSO7958E", "Der native Code hat kein Objekt des Typs CSOPowerServer f\u00FCr den Java Wrapper bereitgestellt. Dieses Objekt wird jedoch f\u00FCr die Datenkonvertierung zwischen dem Java Wrapper und dem EGL-generierten Programm ben\u00F6tigt." },
		{ "CSO7966E", "F\u00FCr die Konvertierungstabelle {1} konnte die Codepage-Codierung {0} nicht gefunden werden." },
		{ "CSO7975E", "Die Merkmaldatei {0} konnte nicht ge\u00F6ffnet werden. " },
		{ "CSO7976E", "Die Trace-Datei {0} konnte nicht ge\u00F6ffnet werden. Ausnahme: {1}; Nachricht: {2}" },
		{ "CSO7977E", "Die Programmmerkmaldatei enth\u00E4lt keine g\u00FCltige Einstellung f\u00FCr das erforderliche Merkmal {0}." },
		{ "CSO7978E", "Es ist eine unerwartete Ausnahme eingetreten. Ausnahme: {0}; Nachricht: {1}" },
		{ "CSO7979E", "Ein InitialContext kann nicht erstellt werden. Ausnahme: {0}" },
		{ "CSO8100E", "Es kann keine Connection Factory abgerufen werden. Ausnahme: {0}" },
		{ "CSO8101E", "Es kann keine Verbindung abgerufen werden. Ausnahme: {0}" },
		{ "CSO8102E", "Eine Interaktion kann nicht abgerufen werden. Ausnahme: {0}" },
		{ "CSO8103E", "Ein Interaktionsverb kann nicht definiert werden. Ausnahme: {0}" },
		{ "CSO8104E", "Bei dem Versuch, mit CICS zu kommunizieren, ist ein Fehler aufgetreten. Ausnahme: {0}" },
		{ "CSO8105E", "Eine Interaktion oder Verbindung kann nicht geschlossen werden. Ausnahme: {0}" },
		{ "CSO8106E", "F\u00FCr eine Client-Arbeitseinheit kann keine LocalTransaction abgerufen werden. Ausnahme: {0}" },
		{ "CSO8107E", "F\u00FCr einen CICSJ2C-Aufruf kann kein Zeitlimit gesetzt werden. Ausnahme: {0}" },
		{ "CSO8108E", "Bei dem Versuch, mit CICS zu kommunizieren, ist ein Fehler aufgetreten. " },
		{"CSO7080E", "Das angegebene Protokoll {0} ist ungültig."},
		{"CSO7658E", "Fehler beim Aufrufen des Programms {0} auf System {1} für Benutzer {2}. CICS ECI-Aufruf gab RC {3} und Code für abnormale Beendigung {4} zurück."},
		{"CSO7659E", "Eine Ausnahmebedingung trat im Verlauf einer ECI-Anforderung vom Gateway an das CICS-System {0} auf. Ausnahmebedingung: {1}"},
		{"CSO7816E", "Eine Socket-Ausnahmebedingung trat auf, als der Gateway versuchte, für Benutzer-ID {3} eine Verbindung zum Server mit Host-Namen {0} und Port {1} herzustellen. Ausnahmebedingung: {2}"},
		{"CSO7818E", "Transaktion {3}, die vom Gateway für Benutzer-ID {2} gesendet wurde, wurde von IMS-Ziel-ID {4} zurückgewiesen. Rückkehrcode = {0}. Ursachencode = {1}."},
		{"CSO7819E", "Bei Funktion {1} trat eine unerwartete Ausnahmebedingung auf. Ausnahmebedingung: {0}"},
		{"CSO7885E", "Eine TCP/IP-Lesefunktion schlug bei Aufruf für Benutzer-ID {1} an Host-Name {0} fehl. Zurückgegebene Ausnahmebedingung: {2}"},
		{"CSO7886E", "Eine TCP/IP-Schreibfunktion schlug bei Aufruf für Benutzer-ID {1} an Host-Name {0} fehl. Zurückgegebene Ausnahmebedingung: {2}"},
		{"CSO7956E", "Die Server-Arbeitseinheit für Minianwendung wurde abgebrochen."},
		{"CSO7959E", "Es wurde versucht, eine Nicht-EBCDIC-Maschine von einer EBCDIC-Maschine aus aufzurufen. Diese Kombination aus Client- und Server-Plattformen wird zur Zeit nicht unterstützt."},
		{"CSO7961E", "Die Parameterbeschreibung für einen Aufruf zu Programm {0} ist ungültig. Parameternummer: {1}. Die relative Position der Elementschreibung ist {2}. Die relative Elementposition ist {3}."},
		{"CSO7967E", "Keine Verbindung zu PowerServer-Sitzungsmanager."},
		{"CSO7968E", "Host {0} ist unbekannt oder wurde nicht gefunden."},
		{"CSO7969E", "Nachrichtentext für Nachricht {0} wurde nicht gefunden."},
	};

	/**
	 * Returns the contents.
	 * @return Object[][]
	 */
	public Object[][] getContents() {
		// Returns the static array itself, not a copy. ListResourceBundle reads it once, when the
		// bundle is first queried, and copies the pairs into its own lookup map. Changing the
		// array after that point does not alter what an already loaded bundle instance returns.
		return contents;
	}

}
