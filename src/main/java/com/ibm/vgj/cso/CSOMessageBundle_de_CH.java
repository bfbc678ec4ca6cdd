/*
 * Holds German text for the CSO message keys, chosen for the Swiss German locale, as a
 * java.util.ListResourceBundle. Its getContents supplies the static key-to-pattern table, which is
 * loaded on first lookup. Accented letters use Unicode escape sequences, so the text is the same
 * whatever encoding compiles the file. None of these patterns contains an apostrophe; one added
 * later would need doubling under java.text.MessageFormat rules.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle tries this class for language de with country CH before the less
 * specific candidates. Keys present here therefore win over any de-only or base bundle, and
 * missing keys fall through to those parents.
 */
public class CSOMessageBundle_de_CH extends ListResourceBundle
{
	/**
	 * This constant is not part of the table, so no key lookup returns it. Because it is a
	 * compile-time constant, it is inlined where referenced.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	/**
	 * Each row pairs a String key with its pattern and feeds a map, so order and grouping do not
	 * matter. A repeated key would keep only its last row. Placeholder numbers are argument
	 * positions: CSO7000E writes the table {1} before the program {0}, and CSO7966E also puts {1}
	 * first. The caller's argument order stays fixed while the German wording differs.
	 */
	static final Object[][] contents =
	{
		{"CSO7000E", "In der Verbindungstabelle {1} wurde f\u00fcr das aufgerufene Programm {0} kein Eintrag gefunden."},
		{"CSO7020E", "Die Umsetzungstabelle {0} ist nicht g\u00fcltig."},
		{"CSO7080E", "Das angegebene Protokoll {0} ist ung\u00fcltig."},

		{"CSO7950E", "Parameterbeschreibungen und Parameter f\u00fcr Aufruf von Programm {0} sind nicht kompatibel."},
		{"CSO7951E", "Die Parameterbeschreibung f\u00fcr einen Aufruf zu Programm {0} ist ung\u00fcltig. Parameternummer: {1}. L\u00e4nge der Elementbeschreibung: {2}. Relative Parameterposition: {3}."},
		{"CSO7952E", "Unbekannter Typ in einer Parameterbeschreibung f\u00fcr einen Aufruf zu Programm {0}. Parameternummer: {1}. L\u00e4nge der unbekannten Elementbeschreibung: {2}. Relative Parameterposition: {3}."},

		{"CSO7953E", "Numerischer \u00dcberlauf beim Umsetzen eines Java-Parameters bei einem Aufruf zu Programm {0} in das Server-Datenformat. Parameternummer = {1}. Elementtyp = {2}. Elementl\u00e4nge = {3}. Dezimalstellen = {4}. Relative Position = {5}."},
		{"CSO7954E", "In einem Aufruf an Programm {0} werden Parameter \u00fcbergeben, die DBCS- oder MIX-Datenelemente enthalten. F\u00fcr diese Datentypen wird die Formatumsetzung noch nicht unterst\u00fctzt."},

		{"CSO7658E", "Fehler beim Aufrufen des Programms {0} auf System {1} f\u00fcr Benutzer {2}. CICS ECI-Aufruf gab RC {3} und Code f\u00fcr abnormale Beendigung {4} zur\u00fcck."},
		{"CSO7659E", "Eine Ausnahmebedingung trat im Verlauf einer ECI-Anforderung vom Gateway an das CICS-System {0} auf. Ausnahmebedingung: {1}"},

		{"CSO7816E", "Eine Socket-Ausnahmebedingung trat auf, als der Gateway versuchte, f\u00fcr Benutzer-ID {3} eine Verbindung zum Server mit Host-Namen {0} und Port {1} herzustellen. Ausnahmebedingung: {2}"},
		{"CSO7818E", "Transaktion {3}, die vom Gateway f\u00fcr Benutzer-ID {2} gesendet wurde, wurde von IMS-Ziel-ID {4} zur\u00fcckgewiesen. R\u00fcckkehrcode = {0}. Ursachencode = {1}."},
		{"CSO7819E", "Bei Funktion {1} trat eine unerwartete Ausnahmebedingung auf. Ausnahmebedingung: {0}"},

		{"CSO7885E", "Eine TCP/IP-Lesefunktion schlug bei Aufruf f\u00fcr Benutzer-ID {1} an Host-Name {0} fehl. Zur\u00fcckgegebene Ausnahmebedingung: {2}"},
		{"CSO7886E", "Eine TCP/IP-Schreibfunktion schlug bei Aufruf f\u00fcr Benutzer-ID {1} an Host-Name {0} fehl. Zur\u00fcckgegebene Ausnahmebedingung: {2}"},
		{"CSO7955E", "{0}, {1}"},
		{"CSO7956E", "Die Server-Arbeitseinheit f\u00fcr Minianwendung wurde abgebrochen."},
		{"CSO7957E", "Umsetzungstabelle {0} ist f\u00fcr Java-Zeichenumsetzung nicht g\u00fcltig."},
		{"CSO7961E", "Die Parameterbeschreibung f\u00fcr einen Aufruf zu Programm {0} ist ung\u00fcltig. Parameternummer: {1}. Die relative Position der Elementschreibung ist {2}. Die relative Elementposition ist {3}."},
		{"CSO7963E", "Numerischer \u00dcberlauf beim Zur\u00fcckumsetzen in Client-Datenformat eines Server-Parameters im Aufruf zu Programm {0}. Parameternummer = {1}. Elementtyp = {2}. Elementl\u00e4nge = {3}. Relative Position des Elements = {4}."},
		{"CSO7964E", "Numerischer \u00dcberlauf beim Umsetzen einer Gleitkommazahl in das Server-Elementformat bei einem Aufruf zu Programm {0}. Parameterinformation: {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7965E", "Fehler bei der Ausf\u00fchrung der Funktion EZEFLSET, um bei einem Aufruf zu Programm {0} eine Zahl zwischen Gleitkommaformat und Server-Elementformat umzusetzen. Parameterinformation: {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7958E", "In der Oberfl\u00e4che des Server-Programm war kein PowerServer definiert, bevor das Server-Programm ausgef\u00fchrt wurde."},
		{"CSO7959E", "Es wurde versucht, eine Nicht-EBCDIC-Maschine von einer EBCDIC-Maschine aus aufzurufen. Diese Kombination aus Client- und Server-Plattformen wird zur Zeit nicht unterst\u00fctzt."},
		{"CSO7966E", "F\u00fcr Umsetzungstabelle {1} wurde Zeichenumsetztabellencodierung {0} nicht gefunden."},
		{"CSO7967E", "Keine Verbindung zu PowerServer-Sitzungsmanager."},
		{"CSO7968E", "Host {0} ist unbekannt oder wurde nicht gefunden."},
		{"CSO7969E", "Nachrichtentext f\u00fcr Nachricht {0} wurde nicht gefunden."},
	};

	/**
	 * ListResourceBundle calls this once per instance when a key is first requested. The shared
	 * array is returned directly, and the resulting map is not rebuilt.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
