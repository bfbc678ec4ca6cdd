package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle leaves only getContents to implement; key lookup, key enumeration
 * through getKeys and fallback to a parent bundle come from the superclass.
 * ResourceBundle.getBundle creates the instance reflectively, so the class must stay public and
 * keep a public no-argument constructor, here the implicit default one. Adding a constructor with
 * parameters and no no-argument one would make loading fail. The class holds no instance state, so
 * every instance answers the same keys with the same texts.
 */
public class VGJMessageBundle_de extends ListResourceBundle {

    public final static String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

    public final static String VERSION = "4.0";

    /**
     * Each row pairs a String message ID with its text: ListResourceBundle takes index 0 as the
     * key and index 1 as the value. A null in either slot throws NullPointerException when the
     * bundle first loads, and with a repeated ID the later row replaces the earlier one. The
     * Unicode escapes become umlauts and sharp s before compilation, which keeps the source ASCII,
     * and literals joined with + are folded into one constant string. Placeholders select
     * arguments by position and may repeat. Filled positionally, as java.text.MessageFormat does,
     * VGJ0504E with arguments NAME, 1 and 10 ends "Feld NAME liegt nicht im definierten Bereich
     * von 1 und 10."
     */
    static final Object[][] contents = {
        { "VGJ0001E",
          "H\u00f6chstwert-\u00dcberlauf von {0}." 
        },
        { "VGJ0002E",
          "Fehler {0} trat auf. "
          +"Der Nachrichtentext f\u00fcr diesen Fehler wurde in Nachrichtendatei {1} nicht gefunden. Die Nachrichtendatei ist evtl. besch\u00e4digt oder sie stammt aus einem fr\u00fcheren Release von VisualAge Generator Java Runtime Services." 
        },
        { "VGJ0003E",
          "Interner Fehler bei Adresse {0}." 
        },
        { "VGJ0004I",
          "Fehler in {0}, Funktion {1}." 
        },
        { "VGJ0005I",
          "Fehler in {0}." 
        },
        { "VGJ0100E",
          "Die Daten von {0} haben nicht das Format {1}. Sie wurden evtl. durch ein anderes Datenelement \u00fcberschrieben." 
        },
        { "VGJ0105E",
          "{0} ist kein g\u00fcltiger Index f\u00fcr {1}." 
        },
        { "VGJ0106E",
          "Benutzer\u00fcberlauf beim Speichern von {0} in {1}." 
        },
        { "VGJ0108E",
          "Dem HEX-Element {0} wurde ein nicht-hexadezimaler Wert zugeordnet: {1}." 
        },
        { "VGJ0109E",
          "Dem HEX-Element {0} wurde ein nicht-hexadezimaler Wert von {1} zugeordnet: {2}" 
        },
        { "VGJ0110E",
          "HEX-Element {0} wurde mit einem nicht-hexadezimalen Wert verglichen: {1}." 
        },
        { "VGJ0111E",
          "Das HEX-Element {0} wurde mit einem nicht-hexadezimalen Wert von {1} verglichen: {2}" 
        },
        { "VGJ0112E",
          "Dem NUM-Element {0} wurde ein nicht-numerischer Wert zugeordnet: {1}." 
        },
        { "VGJ0113E",
          "Dem NUM-Element {0} wurde ein nicht-numerischer Wert von {1} zugeordnet: {2}." 
        },
        { "VGJ0114E",
          "Der Wert von Element {0} ({1}) ist nicht als Index g\u00fcltig." 
        },
        { "VGJ0115E",
          "{0} kann keine Zeichenfolge zugeordnet werden. Die Zeichenfolge war {1}. Dies ist ein interner Fehler." 
        },
        { "VGJ0116E",
          "{0} kann keine Zeichenfolge zugeordnet werden. Die Nummer war {1}. Dies ist ein interner Fehler." 
        },
        { "VGJ0117E",
          "{0} kann nicht in einen langen Datentyp umgewandelt werden." 
        },
        { "VGJ0118E",
          "{0} kann nicht in eine VGJBigNumber umgewandelt werden." 
        },
        { "VGJ0160E",
          "Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Ein Argument der Funktion ist ung\u00fcltig." 
        },
        { "VGJ0161E",
          "Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Das Argument mu\u00df zwischen -1 und 1 liegen." 
        },
        { "VGJ0162E",
          "Mathematische Funktion EZEATAN2 fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Beide Argumente d\u00fcrfen nicht Null sein." 
        },
        { "VGJ0163E",
          "Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Das zweite Argument darf nicht Null sein." 
        },
        { "VGJ0164E",
          "Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Das Argument mu\u00df gr\u00f6\u00dfer als Null sein." 
        },
        { "VGJ0165E",
          "Mathematische Funktion EZEPOW fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Wenn das erste Argument Null ist, mu\u00df das zweite gr\u00f6\u00dfer als Null sein." 
        },
        { "VGJ0166E",
          "Mathematische Funktion EZEPOW fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Wenn das erste Argument kleiner als Null ist, mu\u00df das zweite eine ganze Zahl sein." 
        },
        { "VGJ0167E",
          "Mathematische Funktion EZESQRT fehlgeschlagen mit Fehlercode 8 (Dom\u00e4nenfehler). Das Argument mu\u00df gr\u00f6\u00dfer-gleich Null sein." 
        },
        { "VGJ0168E",
          "Mathematische Funktion {0} fehlgeschlagen mit Fehlercode 12 (Bereichsfehler)." 
        },
        { "VGJ0200E",
          "Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 8. Der Index mu\u00df einen Wert zwischen 1 und der L\u00e4nge der Zeichenfolge haben." 
        },
        { "VGJ0201E",
          "Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 12. Die L\u00e4nge mu\u00df gr\u00f6\u00dfer als Null sein." 
        },
        { "VGJ0202E",
          "Zeichenfolgenfunktion EZESNULT fehlgeschlagen mit Fehlercode 16. Das letzte Byte der Zielzeichenfolge mu\u00df ein Leer- oder Nullzeichen sein." 
        },
        { "VGJ0203E",
          "Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 20. Der Index einer DBCS- oder UNICODE-Unterzeichenfolge mu\u00df ungerade sein, so da\u00df er das erste Byte eines Zeichens identifiziert." 
        },
        { "VGJ0204E",
          "Zeichenfolgenfunktion {0} fehlgeschlagen mit Fehlercode 24. Die L\u00e4nge einer DBCS- oder UNICODE-Unterzeichenfolge mu\u00df gerade sein, so da\u00df sie sich auf eine ganze Zahl von Zeichen bezieht." 
        },
        { "VGJ0215E",
          "An {0} wurde die nicht-numerische Zeichenfolge {1} \u00fcbergeben. Jedes Zeichen in dem Teil der Zeichenfolge, der durch das L\u00e4ngenargument definiert ist, mu\u00df numerisch sein." 
        },
        { "VGJ0216E",
          "{0} ist f\u00fcr {1} keine g\u00fcltige Datumsmaske." 
        },
        { "VGJ0250E",
          "Element {0} konnte nicht aus dem Beh\u00e4lterteil {1} abgerufen werden. Ein interner Fehler trat auf." 
        },
        { "VGJ0300E",
          "Tabellendatei f\u00fcr Tabelle {0} wurde nicht geladen. Grund: Datei {1} oder {2} nicht gefunden. Keine der benannten Dateien wurde in einer der Ressourcenpositionen gefunden." 
        },
        { "VGJ0301E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Beim Lesen der Tabellen\u00fcberschrift wurde eine falsche Bytezahl zur\u00fcckgegeben. Die Tabellendatei ist besch\u00e4digt. Generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu." 
        },
        { "VGJ0302E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Ein unerwarteter Dateitypanzeiger wurde beim Pr\u00fcfen der Tabellen\u00fcberschrift gefunden. Die Tabellendatei ist besch\u00e4digt. Generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu." 
        },
        { "VGJ0303E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Beim Lesen oder Schlie\u00dfen trat ein interner E/A-Fehler auf. Die Tabellendatei ist besch\u00e4digt. Generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu." 
        },
        { "VGJ0304E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Beim Lesen der Tabellendaten wurde eine falsche Bytezahl zur\u00fcckgegeben. Die Tabellendatei ist besch\u00e4digt. Wenn die Spaltendefinition nicht ge\u00e4ndert wurde, generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu." 
        },
        { "VGJ0305E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Die in der Tabellendatei f\u00fcr Element {2} enthaltenen Daten haben nicht das korrekte Format. Der entsprechende Datenformatfehler ist: {3} Die Tabellendatei ist besch\u00e4digt. Wenn die Spaltendefinition nicht ge\u00e4ndert wurde, generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu." 
        },
        { "VGJ0306E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Die Daten der Tabellendatei beziehen sich auf einen anderen Tabellentyp als Tabelle {1}. Die Tabellendatei ist besch\u00e4digt. Wenn der Tabellentyp nicht ge\u00e4ndert wurde, generieren Sie die Tabelle mit VisualAge Generator Developer for Java neu." 
        },
        { "VGJ0307E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Tabellendatei {0} ist eine VisualAge Generator C++-Tabellendatei und liegt nicht im Big-Endian-Format vor. Von VisualAge Generator C++ Generator erzeugte Tabellendateien k\u00f6nnen nur mit VisualAge Generator Java Runtime Services verwendet werden, wenn die Byte-Reihenfolgenroutine (Byteanordnung) f\u00fcr die Codierung numerischer Daten innerhalb der Tabelle Big-Endian ist. Generieren Sie die Tabelle im Big-Endian-Format neu oder als Java-plattformunabh\u00e4ngige Tabelle." 
        },
        { "VGJ0308E",
          "Tabellendatei {0} f\u00fcr Tabelle {1} wurde nicht geladen. Grund: Tabellendatei {0} ist eine VisualAge Generator C++-Tabellendatei und die Zeichencodierung in der Tabelle ({2}) wird vom Laufzeitsystem nicht unterst\u00fctzt. Vom VisualAge Generator C++ Generator erzeugte Tabellendateien k\u00f6nnen nur dann mit VisualAge Generator Java Runtime Services verwendet werden, wenn die Art der Zeichencodierung innerhalb der Tabelle der Codierung entspricht, die vom Laufzeitsystem verwendet wird. Generieren Sie die Tabelle {1} mit der korrekten Zeichencodierung oder als Java-plattformumabh\u00e4ngige Tabelle neu." 
        },
        { "VGJ0315E",
          "F\u00fcr Tabelle {0} wurde beim Entladen kein gemeinsam benutzter Tabelleneintrag gefunden. Ein interner Fehler trat auf." 
        },
        { "VGJ0320E",
          "Fehler beim Ausf\u00fchren einer Editierroutine mit Tabelle {0}, als Tabellenspalte {1} und {2} verglichen wurden. Die Typen von Tabellenspalte und Feld erlauben keinen g\u00fcltigen Vergleich." 
        },
        { "VGJ0330E",
          "Nachricht mit ID {0} in der Nachrichtentabelle {1} nicht gefunden. Eine Nachricht mit dieser ID existiert nicht in Nachrichtentabelle." 
        },
        { "VGJ0350E",
          "Fehler bei CALL zu Programm {0}. Der Fehlercode war {1}." 
        },
        { "VGJ0351E",
          "EZECOMIT schlug fehl: {0}" 
        },
        { "VGJ0352E",
          "EZEROLLB schlug fehl: {0}" 
        },
        { "VGJ0400E",
          "Der ung\u00fcltige Parameterindex {0} wurde f\u00fcr Funktion {1} verwendet. Dies ist ein interner Fehler." 
        },
        { "VGJ0401E",
          "Ein ung\u00fcltiger Parameterdeskriptor wurde f\u00fcr Funktion {0}, Parameter {1}, entdeckt. Dies ist ein interner Fehler." 
        },
        { "VGJ0402E",
          "Der Typ des Werts, der f\u00fcr Parameter {0} der Funktion oder des Programms {1} verwendet wurde, ist ung\u00fcltig." 
        },
        { "VGJ0403E",
          "Fehler bei der Ausf\u00fchrung von Prozedur {0}. Der Ausnahmebedingungstext ist {1}." 
        },
        { "VGJ0416E",
          "Fehler bei CALL zu Programm {0}. Der Fehlercode war {1} ({2})." 
        },
        { "VGJ0500E",
          "Eingabe erforderlich f\u00fcr Feld {0}." 
        },
        { "VGJ0502E",
          "Eingabe f\u00fcr Feld {0} enth\u00e4lt ung\u00fcltige numerische Daten." 
        },
        { "VGJ0503E",
          "Eingabe f\u00fcr Feld {0} \u00fcbersteigt die Zahl der erlaubten signifikanten Ziffern." 
        },
        { "VGJ0504E",
          "Eingabe f\u00fcr Feld {0} liegt nicht im definierten Bereich von {1} und {2}." 
        },
        { "VGJ0505E",
          "Eingabe f\u00fcr Feld {0} enth\u00e4lt nicht die erforderliche Mindestzahl ({1}) an Zeichen." 
        },
        { "VGJ0506E",
          "Eingabe f\u00fcr Feld {0} f\u00fchrte zu einem G\u00fcltigkeitsfehler bei einer Tabelle." 
        },
        { "VGJ0507E",
          "Eingabe f\u00fcr Feld {0} f\u00fchrte zu einem Moduluspr\u00fcffehler." 
        },
        { "VGJ0508E",
          "Eingabe f\u00fcr Feld {0} ist f\u00fcr das Datums- oder Zeitformat {1} nicht g\u00fcltig." 
        },
        { "VGJ0509E",
          "F\u00fcr die Host-Umsetzung wurden zu viele Daten f\u00fcr Feld {0} eingegeben." 
        },
        { "VGJ0510E",
          "Eingabe f\u00fcr Feld {0} ist f\u00fcr ein Boolesches Feld nicht g\u00fcltig." 
        },
        { "VGJ0511E",
          "Benutzernachrichtentabelle ist f\u00fcr Bean {0} nicht definiert." 
        },
        { "VGJ0512E",
          "Eingabe f\u00fcr Feld {0} enth\u00e4lt ung\u00fcltige hexadezimale Daten." 
        },
        { "VGJ0600E",
          "Verbindung zu Programm {0} konnte nicht hergestellt werden." 
        },
        { "VGJ0601E",
          "Ausnahmebedingung beim Versuch, Eingangspunktprogramm {0} aufzurufen. Ausnahmebedingung: {1}. Nachricht: {2}." 
        },
        { "VGJ0602E",
          "Ausnahmebedingung beim Versuch, Seite {0} aufzurufen. Ausnahmebedingung: {1}. Nachricht: {2}." 
        },
        { "VGJ0603E",
          "Bean {0} ist ung\u00fcltig." 
        },
        {"VGJ0604E",
          "Ausnahmebedingung beim Versuch, Bean {0} zu laden. Ausnahmebedingung: {1}. Nachricht: {2}."
        },
        { "VGJ0605E",
          "Fehler beim Versuch, den Server {0} aufzurufen. Ausnahmebedingung: {1}. Nachricht: {2}." 
        },
        { "VGJ0606E",
          "Fehler im VisualAge Generator Server-Programm {0}. {1}" 
        },
        { "VGJ0607E",
          "Server, {0}, und Bean, {1}, haben unterschiedliche Versionen." 
        },
        { "VGJ0608E",
          "Ausnahmebedingung beim Versuch, Daten in Bean {0} zu setzen. Ausnahmebedingung: {1}. Nachricht: {2}." 
        },
        {"VGJ0609I",
          "Eine Gateway-Sitzung wird f\u00fcr Benutzer {0} gebunden."
        },
        {"VGJ0610I",
          "Die Verbindung zu einer Gateway-Sitzung wird f\u00fcr Benutzer {0} gel\u00f6st."
        },
        {"VGJ0611E",
          "Verbindung zum SessionIDManager kann nicht hergestellt werden."
        },
        { "VGJ0612I",
          "Eine Gateway-Sitzung ist mit dem SessionIDManager f\u00fcr Benutzer {0} verbunden."
        },
        { "VGJ0613E",
          "Bean-Name fehlt. Vom Server-Programm {0} wurde ein Bean-Namen erwartet."
        },
        { "VGJ0614E",
          "Der erforderliche Parameter {0} fehlt in der GatewayServlet-Konfiguration."
        },
        { "VGJ9900E",
        "Ein Fehler ist aufgetreten. Der Fehler ist {0}. Seine Beschreibung konnte nicht geladen werden." 
        },
        { "VGJ9901E",
          "Ein Fehler ist aufgetreten. Der Fehler ist {0}. Der Nachrichtentext f\u00fcr {0} konnte in der Nachrichtenklassendatei {1} nicht gefunden werden. Der Nachrichtentext f\u00fcr VGJ0002E konnte ebenfalls nicht gefunden werden." 
        }
    };

    /**
     * In the usual path the superclass calls this, not application code. ListResourceBundle
     * invokes it the first time any key is looked up or enumerated, copies the pairs into its own
     * map, and answers later getString or getObject calls from that map. A key not found there
     * makes handleGetObject return null, so getObject tries the parent bundle and throws
     * MissingResourceException if none has the key. Every value in the table is a String, so
     * getString does not fail here with ClassCastException.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy, so a caller that changes its rows
        // alters what any instance loading afterwards will see. Instances that have already loaded
        // keep their own map and are unaffected. The field is package-private, so other classes in
        // com.ibm.vgj.wgs can also reach and replace rows directly. The entries under VGJ0002E,
        // VGJ9900E and VGJ9901E report that another message text could not be found, so removing
        // or renaming them leaves those reports without German text.
        return contents;
    }

}
