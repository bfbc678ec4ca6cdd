/*
 * Supplies the German texts for CSO error messages, keyed by message ID, which CSOMessage loads
 * through ResourceBundle.getBundle for a German locale. Each ID has the form CSO, a number, then
 * E, the same form CSOException builds from a reason code. {n} marks an insert that CSOMessage
 * fills in only when a call passes arguments. IDs missing here, such as CSO7015E raised when a
 * linkage options file cannot be read, are looked up in the parent CSOMessageBundle and come out
 * in English.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle answers getString from the table getContents returns and passes keys it lacks
 * to its parent bundle; a key found in neither raises MissingResourceException, which
 * CSOException.buildMessage turns into the text Message not found!.
 */
public class CSOMessageBundle_de extends ListResourceBundle
{
	/**
	 * A constant of the class, not a row of the message table.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	
	/**
	 * Each row is a key and its text, each key appears once, and row order has no effect on
	 * lookup. The texts keep the insert numbering of the English rows with the same ID, so
	 * CSO7816E still takes the user ID from insert {3} and the host from {0}, even though the
	 * German sentence orders them differently.
	 */
	static final Object[][] contents = {

	{"CSO7961E", "Die Parameterbeschreibung für einen Aufruf zu Programm {0} ist ungültig. Parameternummer: {1}. Die relative Position der Elementschreibung ist {2}. Die relative Elementposition ist {3}."},

	{"CSO7963E", "Numerischer Überlauf beim Zurückumsetzen in Client-Datenformat eines Server-Parameters im Aufruf zu Programm {0}. Parameternummer = {1}. Elementtyp = {2}. Elementlänge = {3}. Relative Position des Elements = {4}."},

	{"CSO7964E", "Numerischer Überlauf beim Umsetzen einer Gleitkommazahl in das Server-Elementformat bei einem Aufruf zu Programm {0}. Parameterinformation: {1}, {2}, {3}, {4}, {5}, {6}."},

	{"CSO7965E", "Fehler bei der Ausführung der Funktion EZEFLSET, um bei einem Aufruf zu Programm {0} eine Zahl zwischen Gleitkommaformat und Server-Elementformat umzusetzen. Parameterinformation: {1}, {2}, {3}, {4}, {5}, {6}."},

	{"CSO7000E", "In der Verbindungstabelle {1} wurde für das aufgerufene Programm {0} kein Eintrag gefunden."},

	{"CSO7966E", "Für Umsetzungstabelle {1} wurde Zeichenumsetztabellencodierung {0} nicht gefunden."},

	{"CSO7020E", "Die Umsetzungstabelle {0} ist nicht gültig."},

	{"CSO7967E", "Keine Verbindung zu PowerServer-Sitzungsmanager."},

	{"CSO7080E", "Das angegebene Protokoll {0} ist ungültig."},

	{"CSO7968E", "Host {0} ist unbekannt oder wurde nicht gefunden."},

	{"CSO7950E", "Parameterbeschreibungen und Parameter für Aufruf von Programm {0} sind nicht kompatibel."},

	{"CSO7969E", "Nachrichtentext für Nachricht {0} wurde nicht gefunden."},

	{"CSO7951E", "Die Parameterbeschreibung für einen Aufruf zu Programm {0} ist ungültig. Parameternummer: {1}. Länge der Elementbeschreibung: {2}. Relative Parameterposition: {3}."},

	{"CSO7952E", "Unbekannter Typ in einer Parameterbeschreibung für einen Aufruf zu Programm {0}. Parameternummer: {1}. Länge der unbekannten Elementbeschreibung: {2}. Relative Parameterposition: {3}."},

	{"CSO7953E", "Numerischer Überlauf beim Umsetzen eines Java-Parameters bei einem Aufruf zu Programm {0} in das Server-Datenformat. Parameternummer = {1}. Elementtyp = {2}. Elementlänge = {3}. Dezimalstellen = {4}. Relative Position = {5}."},

	{"CSO7954E", "In einem Aufruf an Programm {0} werden Parameter übergeben, die DBCS- oder MIX-Datenelemente enthalten. Für diese Datentypen wird die Formatumsetzung noch nicht unterstützt."},

	{"CSO7955E", "{0}, {1}"},

	{"CSO7956E", "Die Server-Arbeitseinheit für Minianwendung wurde abgebrochen."},

	{"CSO7957E", "Umsetzungstabelle {0} ist für Java-Zeichenumsetzung nicht gültig."},

	{"CSO7958E", "In der Oberfläche des Server-Programm war kein PowerServer definiert, bevor das Server-Programm ausgeführt wurde."},

	{"CSO7658E", "Fehler beim Aufrufen des Programms {0} auf System {1} für Benutzer {2}. CICS ECI-Aufruf gab RC {3} und Code für abnormale Beendigung {4} zurück."},

	{"CSO7659E", "Eine Ausnahmebedingung trat im Verlauf einer ECI-Anforderung vom Gateway an das CICS-System {0} auf. Ausnahmebedingung: {1}"},

	{"CSO7816E", "Eine Socket-Ausnahmebedingung trat auf, als der Gateway versuchte, für Benutzer-ID {3} eine Verbindung zum Server mit Host-Namen {0} und Port {1} herzustellen. Ausnahmebedingung: {2}"},

	{"CSO7818E", "Transaktion {3}, die vom Gateway für Benutzer-ID {2} gesendet wurde, wurde von IMS-Ziel-ID {4} zurückgewiesen. Rückkehrcode = {0}. Ursachencode = {1}."},

	{"CSO7819E", "Bei Funktion {1} trat eine unerwartete Ausnahmebedingung auf. Ausnahmebedingung: {0}"},

	{"CSO7885E", "Eine TCP/IP-Lesefunktion schlug bei Aufruf für Benutzer-ID {1} an Host-Name {0} fehl. Zurückgegebene Ausnahmebedingung: {2}"},

	{"CSO7886E", "Eine TCP/IP-Schreibfunktion schlug bei Aufruf für Benutzer-ID {1} an Host-Name {0} fehl. Zurückgegebene Ausnahmebedingung: {2}"},

	{"CSO7959E", "Es wurde versucht, eine Nicht-EBCDIC-Maschine von einer EBCDIC-Maschine aus aufzurufen. Diese Kombination aus Client- und Server-Plattformen wird zur Zeit nicht unterstützt."}

	};
		/**
	 * Returns a String array of ID keys and description text 
	 * @return java.lang.Object[][]
	 */
public java.lang.Object[][] getContents() {
	// Hands back the shared static table itself on every call, not a copy.
	return contents;
}

}
