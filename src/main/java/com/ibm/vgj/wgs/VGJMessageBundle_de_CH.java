/*
 * Supplies the Swiss German (de_CH) text for the runtime's messages as a table of message ID and
 * template pairs, grouped by area: general errors, data format, math and string functions, table
 * file loading, calls, field edits, remote access and fatal errors. The class extends
 * ListResourceBundle. The library calls getContents, builds its key lookup from the static
 * contents array, and then answers getString or getObject requests by message ID. When this class
 * is selected for the de_CH locale, the standard ResourceBundle lookup falls back to parent
 * bundles, if any are present, for IDs that are absent here. The templates carry numbered
 * placeholders such as {0} that whoever formats the message fills with arguments.
 */
package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 * Provides a key/value map associated with a list
 * of messages that can be incorporated into messages produced by the runtime.
 */

public class VGJMessageBundle_de_CH extends ListResourceBundle 
{

	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	public static final String VERSION = "4.0";

 	static final Object[][] contents = {

		/* Begin VisualAge Generator messages */

		{"VGJ0001E","H\u00F6chstwert-\u00DCberlauf von {0}."},
		{"VGJ0002E","Fehler {0} trat auf. Der Nachrichtentext f\u00FCr diesen Fehler wurde in Nachrichtendatei {1} nicht gefunden. Die Nachrichtendatei ist evtl. besch\u00E4digt oder sie stammt aus einem fr\u00FCheren Release von VisualAge Generator Java Runtime Services."},
		{"VGJ0003E","Interner Fehler bei Adresse {0}."},
		{"VGJ0004I","Fehler in {0}, Funktion {1}."},
		{"VGJ0005I","Fehler in {0}."},


		/* Begin EZE format error messages */
		
		{"VGJ0100E","Die Daten von {0} haben nicht das Format {1}. Sie wurden evtl. durch ein anderes Datenelement \u00FCberschrieben."},
		{"VGJ0105E","{0} ist kein g\u00FCltiger Index f\u00FCr {1}."},
		{"VGJ0106E","Benutzer\u00FCberlauf beim Speichern von {0} in {1}."},
		{"VGJ0108E","Dem HEX-Element {0} wurde ein nicht-hexadezimaler Wert zugeordnet: {1}."},
		{"VGJ0109E","Dem HEX-Element {0} wurde ein nicht-hexadezimaler Wert von {1} zugeordnet: {2}"},
		{"VGJ0110E","HEX-Element {0} wurde mit einem nicht-hexadezimalen Wert verglichen: {1}."},
		{"VGJ0111E","Das HEX-Element {0} wurde mit einem nicht-hexadezimalen Wert von {1} verglichen: {2}"},
		{"VGJ0112E","Dem NUM-Element {0} wurde ein nicht-numerischer Wert zugeordnet: {1}."},
		{"VGJ0113E","Dem NUM-Element {0} wurde ein nicht-numerischer Wert von {1} zugeordnet: {2}."},
		{"VGJ0114E","Der Wert von Element {0} ({1}) ist nicht als Index g\u00FCltig."},
		{"VGJ0115E","{0} kann keine Zeichenfolge zugeordnet werden. Die Zeichenfolge war {1}. Dies ist ein interner Fehler."},
		{"VGJ0116E","{0} kann keine Zeichenfolge zugeordnet werden. Die Nummer war {1}. Dies ist ein interner Fehler."},
		{"VGJ0117E","{0} kann nicht in einen langen Datentyp umgewandelt werden."},
		{"VGJ0118E","{0} kann nicht in eine VGJBigNumber umgewandelt werden."},


		/* Begin EZE math messages */

		{"VGJ0160E","Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Ein Argument der Funktion ist ung\u00FCltig."},
		{"VGJ0161E","Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Das Argument mu\u00DF zwischen -1 und 1 liegen."},
		{"VGJ0162E","Mathematische Funktion EZEATAN2 fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Beide Argumente d\u00FCrfen nicht Null sein."},
		{"VGJ0163E","Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Das zweite Argument darf nicht Null sein."},
		{"VGJ0164E","Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Das Argument mu\u00DF gr\u00F6\u00DFer als Null sein."},
		{"VGJ0165E","Mathematische Funktion EZEPOW fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Wenn das erste Argument Null ist, mu\u00DF das zweite gr\u00F6\u00DFer als Null sein."},
		{"VGJ0166E","Mathematische Funktion EZEPOW fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Wenn das erste Argument kleiner als Null ist, mu\u00DF das zweite eine ganze Zahl sein."},
		{"VGJ0167E","Mathematische Funktion EZESQRT fehlgeschlagen mit Fehlercode 8 (Dom\u00E4nenfehler). Das Argument mu\u00DF gr\u00F6\u00DFer-gleich Null sein."},
		{"VGJ0168E","Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 12 (Bereichsfehler)."},


		/* Begin EZE string messages */

		{"VGJ0200E","Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 8. Der Index mu\u00DF einen Wert zwischen 1 und der L\u00E4nge der Zeichenfolge haben."},
		{"VGJ0201E","Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 12. Die L\u00E4nge mu\u00DF gr\u00F6\u00DFer als Null sein."},
		{"VGJ0202E","Zeichenfolgenfunktion EZESNULT fehlgeschlagen mit Fehlercode 16. Das letzte Byte der Zielzeichenfolge mu\u00DF ein Leer- oder Nullzeichen sein."},
		{"VGJ0203E","Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 20. Der Index einer DBCS- oder UNICODE-Unterzeichenfolge mu\u00DF ungerade sein, so da\u00DF er das erste Byte eines Zeichens identifiziert."},
		{"VGJ0204E","Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 24. Die L\u00E4nge einer DBCS- oder UNICODE-Unterzeichenfolge mu\u00DF gerade sein, so da\u00DF sie sich auf eine ganze Zahl von Zeichen bezieht."},
		{"VGJ0215E","An {0} wurde die nicht-numerische Zeichenfolge {1} \u00FCbergeben. Jedes Zeichen in dem Teil der Zeichenfolge, der durch das L\u00E4ngenargument definiert ist, mu\u00DF numerisch sein."},
		{"VGJ0216E","{0} ist f\u00FCr {1} keine g\u00FCltige Datumsmaske."},


		/* Begin container part messages */
		
		{"VGJ0250E","Element {0} konnte nicht aus dem Beh\u00E4lterteil {1} abgerufen werden. Ein interner Fehler trat auf."},

		 
		/* Begin table file loading messages */
		
		{"VGJ0300E","Tabellendatei f\u00FCr Tabelle {0} wurde nicht geladen. Grund: Datei {1} oder {2} nicht gefunden. Keine der benannten Dateien wurde in einer der Ressourcenpositionen gefunden."},
		{"VGJ0301E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Beim Lesen der Tabellen\u00FCberschrift wurde eine falsche Bytezahl zur\u00FCckgegeben. Die Tabellendatei ist besch\u00E4digt. Generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu."},
		{"VGJ0302E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Ein unerwarteter Dateitypanzeiger wurde beim Pr\u00FCfen der Tabellen\u00FCberschrift gefunden. Die Tabellendatei ist besch\u00E4digt. Generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu."},
		{"VGJ0303E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Beim Lesen oder Schlie\u00DFen trat ein interner E/A-Fehler auf. Die Tabellendatei ist besch\u00E4digt. Generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu."},
		{"VGJ0304E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Beim Lesen der Tabellendaten wurde eine falsche Bytezahl zur\u00FCckgegeben. Die Tabellendatei ist besch\u00E4digt. Wenn die Spaltendefinition nicht ge\u00E4ndert wurde, generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu."},
		{"VGJ0305E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Die in der Tabellendatei f\u00FCr Element {2} enthaltenen Daten haben nicht das korrekte Format. Der entsprechende Datenformatfehler ist: {3} Die Tabellendatei ist besch\u00E4digt. Wenn die Spaltendefinition nicht ge\u00E4ndert wurde, generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu."},
		{"VGJ0306E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Die Daten der Tabellendatei beziehen sich auf einen anderen Tabellentyp als Tabelle {1}. Die Tabellendatei ist besch\u00E4digt. Wenn der Tabellentyp nicht ge\u00E4ndert wurde, generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu."},
		{"VGJ0307E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Tabellendatei {0} ist eine VisualAge Generator C++-Tabellendatei und liegt nicht im Big-Endian-Format vor. Von VisualAge Generator C++ Generator erzeugte Tabellendateien k\u00F6nnen nur mit VisualAge Generator Java Runtime Services verwendet werden, wenn die Byte-Reihenfolgenroutine (Byteanordnung) f\u00FCr die Codierung numerischer Daten innerhalb der Tabelle Big-Endian ist. Generieren Sie die Tabelle im Big-Endian-Format neu oder als Java-plattformunabh\u00E4ngige Tabelle."},
		{"VGJ0308E","Tabellendatei {0} f\u00FCr Tabelle {1} wurde nicht geladen. Grund: Tabellendatei {0} ist eine VisualAge Generator C++-Tabellendatei und die Zeichencodierung in der Tabelle ({2}) wird vom Laufzeitsystem nicht unterst\u00FCtzt. Vom VisualAge Generator C++ Generator erzeugte Tabellendateien k\u00F6nnen nur dann mit VisualAge Generator Java Runtime Services verwendet werden, wenn die Art der Zeichencodierung innerhalb der Tabelle der Codierung entspricht, die vom Laufzeitsystem verwendet wird. Generieren Sie die Tabelle {1} mit der korrekten Zeichencodierung oder als Java-plattformumabh\u00E4ngige Tabelle neu."},
	
	
		/* Begin table-handling messages */

		{"VGJ0315E","F\u00FCr Tabelle {0} wurde beim Entladen kein gemeinsam benutzter Tabelleneintrag gefunden. Ein interner Fehler trat auf."},
		{"VGJ0320E","Fehler beim Ausf\u00FChren einer Editierroutine mit Tabelle {0}, als Tabellenspalte {1} und {2} verglichen wurden. Die Typen von Tabellenspalte und Feld erlauben keinen g\u00FCltigen Vergleich."},
		{"VGJ0330E","Nachricht mit ID {0} in der Nachrichtentabelle {1} nicht gefunden. Eine Nachricht mit dieser ID existiert nicht in Nachrichtentabelle."},
		

		/* CALL, commit and rollback failure messages */

		{"VGJ0350E","Fehler bei CALL zu Programm {0}. Der Fehlercode war {1}."},
		{"VGJ0351E","EZECOMIT schlug fehl: {0}"},
		{"VGJ0352E","EZEROLLB schlug fehl: {0}"},


		/* Parameter and procedure call messages */

		{"VGJ0400E","Der ung\u00FCltige Parameterindex {0} wurde f\u00FCr Funktion {1} verwendet. Dies ist ein interner Fehler."},
		{"VGJ0401E","Ein ung\u00FCltiger Parameterdeskriptor wurde f\u00FCr Funktion {0}, Parameter {1}, entdeckt. Dies ist ein interner Fehler."},
		{"VGJ0402E","Der Typ des Werts, der f\u00FCr Parameter {0} der Funktion oder des Programms {1} verwendet wurde, ist ung\u00FCltig."},
		{"VGJ0403E","Fehler bei der Ausf\u00FChrung von Prozedur {0}. Der Ausnahmebedingungstext ist {1}."},
		{"VGJ0416E","Fehler bei CALL zu Programm {0}. Der Fehlercode war {1} ({2})."},


		/* Edit-related messages */

		{"VGJ0500E","Eingabe erforderlich f\u00FCr Feld {0}."},
		{"VGJ0502E","Eingabe f\u00FCr Feld {0} enth\u00E4lt ung\u00FCltige numerische Daten."},
		{"VGJ0503E","Eingabe f\u00FCr Feld {0} \u00FCbersteigt die Zahl der erlaubten signifikanten Ziffern."},
		{"VGJ0504E","Eingabe f\u00FCr Feld {0} liegt nicht im definierten Bereich von {1} und {2}."},
		{"VGJ0505E","Eingabe f\u00FCr Feld {0} enth\u00E4lt nicht die erforderliche Mindestzahl ({1}) an Zeichen."},
		{"VGJ0506E","Eingabe f\u00FCr Feld {0} f\u00FChrte zu einem G\u00FCltigkeitsfehler bei einer Tabelle."},
		{"VGJ0507E","Eingabe f\u00FCr Feld {0} f\u00FChrte zu einem Moduluspr\u00FCffehler."},
		{"VGJ0508E","Eingabe f\u00FCr Feld {0} ist f\u00FCr das Datums- oder Zeitformat {1} nicht g\u00FCltig."},
		{"VGJ0509E","F\u00FCr die Host-Umsetzung wurden zu viele Daten f\u00FCr Feld {0} eingegeben."},
		{"VGJ0510E","Eingabe f\u00FCr Feld {0} ist f\u00FCr ein Boolesches Feld nicht g\u00FCltig."},
		{"VGJ0511E","Benutzernachrichtentabelle ist f\u00FCr Bean {0} nicht definiert."},
		{"VGJ0512E","Eingabe f\u00FCr Feld {0} enth\u00E4lt ung\u00FCltige hexadezimale Daten."},


		/* Remote access messages */

		{"VGJ0600E","Verbindung zu Programm {0} konnte nicht hergestellt werden."},
		{"VGJ0601E","Ausnahmebedingung beim Versuch, Eingangspunktprogramm {0} aufzurufen. Ausnahmebedingung: {1}. Nachricht: {2}."},
		{"VGJ0602E","Ausnahmebedingung beim Versuch, Seite {0} aufzurufen. Ausnahmebedingung: {1}. Nachricht: {2}."},
		{"VGJ0603E","Bean {0} ist ung\u00FCltig."},
		{"VGJ0604E","Ausnahmebedingung beim Versuch, Bean {0} zu laden. Ausnahmebedingung: {1}. Nachricht: {2}."},
		{"VGJ0605E","Fehler beim Versuch, den Server {0} aufzurufen. Ausnahmebedingung: {1}. Nachricht: {2}."},
		{"VGJ0606E","Fehler im VisualAge Generator Server-Programm {0}. {1}"},
		{"VGJ0607E","Server, {0}, und Bean, {1}, haben unterschiedliche Versionen."},
		{"VGJ0608E","Ausnahmebedingung beim Versuch, Daten in Bean {0} zu setzen. Ausnahmebedingung: {1}. Nachricht: {2}."},
		{"VGJ0609I","Eine Gateway-Sitzung wird f\u00FCr Benutzer {0} gebunden."},
		{"VGJ0610I","Die Verbindung zu einer Gateway-Sitzung wird f\u00FCr Benutzer {0} gel\u00F6st."},
		{"VGJ0611E","Verbindung zum SessionIDManager kann nicht hergestellt werden."},
		{"VGJ0612I","Eine Gateway-Sitzung ist mit dem SessionIDManager f\u00FCr Benutzer {0} verbunden."},
		{"VGJ0613E","Bean-Name fehlt. Vom Server-Programm {0} wurde ein Bean-Namen erwartet."},
		{"VGJ0614E","Der erforderliche Parameter {0} fehlt in der GatewayServlet-Konfiguration."},


		/* Fatal error messages */

		{"VGJ9900E","Ein Fehler ist aufgetreten. Der Fehler ist {0}. Seine Beschreibung konnte nicht geladen werden."}, 
		{"VGJ9901E","Ein Fehler ist aufgetreten. Der Fehler ist {0}. Der Nachrichtentext f\u00FCr {0} konnte in der Nachrichtenklassendatei {1} nicht gefunden werden. Der Nachrichtentext f\u00FCr VGJ0002E konnte ebenfalls nicht gefunden werden."}

	};


	/**
	 * ListResourceBundle calls this method when it first needs its lookup table, and it keeps the
	 * map it builds from the result for later key lookups on that instance. Edits made to contents
	 * after that first load are not seen by an instance that has already built its map.
	 */
	public Object[][] getContents() 
	{
		// The shared static array is returned directly, with no defensive copy. Code that changes
		// the returned rows therefore changes the table for every instance of this class,
		// including instances that have not yet loaded their lookup.
		return contents;
	}

}
