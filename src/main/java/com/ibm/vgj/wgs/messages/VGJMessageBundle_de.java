/*
 * A German-language ListResourceBundle holds the runtime's message texts, keyed by message
 * identifiers, in one static two-column table. Under the standard ResourceBundle naming rule, the
 * _de suffix makes this the class loaded for German locales. The first lookup on an instance calls
 * getContents, which hands over the table, and later lookups are answered from the key table built
 * from it. Each value is a text pattern whose {n} markers are filled at runtime by index, not by
 * where they appear. A key missing here is looked up in the bundle's parent chain, and getString
 * throws MissingResourceException if it is found nowhere.
 */
package com.ibm.vgj.wgs.messages;

import java.util.ListResourceBundle;

/**
 * This java class contains messages used by VisualAge Generator Java Runtime.
 *  
 * <p>Warning: Translators MUST NOT modify any of the {n} strings, where n is 0-9.
 * These strings are substitution strings that get replaced at runtime.</p>
 */
public class VGJMessageBundle_de extends ListResourceBundle {
     static final Object[][] contents = { 
        	 	 
 	 //Allgemein
	 { "VGJ9901E", "Es ist ein Fehler aufgetreten. Es handelt sich um den Fehler {0}. Der Nachrichtentext f" +
	               "\u00FCr {0} konnte in der Nachrichtenklassendatei {1} nicht gefunden werden. Der Nachrichtentext f\u00FCr VGJ0002E wurde ebenfalls nicht gefunden."},
	 { "VGJ0002E", "Es ist der Fehler {0} aufgetreten. Der Nachrichtentext f" +
	               "\u00FCr diesen Fehler konnte in der Nachrichtendatei {1} nicht gefunden werden. Es kann sein, dass die Nachrichtendatei besch\u00E4digt ist oder mit einem fr\u00FCheren Release von WebSphere Studio Enterprise Developer erstellt wurde."},
          { "VGJ0003E", "An Position {0} ist ein interne Fehler aufgetreten."},
	  { "VGJ0004I", "Der Fehler ist in {0}, bei Funktion {1} aufgetreten."},
          { "VGJ0005I", "Der Fehler ist in {0} aufgetreten."},
          { "VGJ0006E", "W\u00E4hrend einer E/A-Operation ist ein Fehler aufgetreten. "},
        
        //Exception && Nachrichten
        { "VGJ0050E", "Beim Laden des Programms {0} ist eine Ausnahme eingetreten. Ausnahme: {1} Nachricht: {2}"},
        { "VGJ0055E", "Bei einem Aufruf an das Programm {0} ist ein Fehler aufgetreten. Der Fehlercode ist {1} ({2})."},
        { "VGJ0056E", "Das aufgerufene Programm {0} hat {1} Parameter erwartet, \u00FCbergeben wurden jedoch {2}."},
        { "VGJ0057E", "Beim \u00DCbergeben von Parametern an das aufgerufene Programm {0} ist eine Ausnahme eingetreten. "+
                     "Ausnahme: {1} Nachricht: {2}"},
        { "VGJ0062E", "An das MQ-Programm {0} \u00FCbergebene Parameter waren vom falschen Typ. {1}" },
	
	// runtime conversion/validation messages
	{ "VGJ0100E", "Die Daten von {0} haben nicht das Format {1}." +
		   " M\u00F6glicherweise wurde das angegebene Element mit einem anderen Element \u00FCberschrieben."},
        { "VGJ0104E", "{0} ist kein g\u00FCltiger Index f\u00FCr {1} von {2}."},
        { "VGJ0105E", "{0} ist kein g\u00FCltiger Index f\u00FCr {1}."},
        { "VGJ0106E", "Benutzer\u00FCberlauf bei der Zuordnung von {0} zu {1}." },
        { "VGJ0108E", "Dem HEX-Element {0} wurde der Nichthexadezimalwert {1} zugeordnet. " },
        { "VGJ0109E", "Dem HEX-Element {0} wurde ein Nichthexadezimalwert von {1} zugeordnet: {2}."},
        { "VGJ0110E", "Das HEX-Element {0} wurde mit einem Nichthexadezimalwert verglichen: {1}."},
        { "VGJ0111E", "Das HEX-Element {0} wurde mit einem Nichthexadezimalwert von {1} verglichen: {2}."},
        { "VGJ0112E", "Dem NUM-Element {0} wurde ein nichtnumerischer Wert zugeordnet: {1}."},
        { "VGJ0113E", "Dem NUM-Element {0} wurde ein nichtnumerischer Wert von {1} zugeordnet: {2}."},
        { "VGJ0114E", "Der Wert von Element {0} ({1}) ist als Index nicht g\u00FCltig."},
	{ "VGJ0115E", "{0} kann keine Zeichenfolge zugeordnet werden. " +
	              "Die Zeichenfolge ist {1}. Dies ist ein interner Fehler."},
       	{ "VGJ0116E", "{0} kann keine Zahl zugeordnet werden. Die Zahl ist {1}. Dies ist ein interner Fehler."},
	{ "VGJ0117E", "{0} kann nicht in ein ''long'' umgewandelt werden. " },	
	{ "VGJ0118E", "{0} kann nicht in eine VGJBigNumber umgewandelt werden."},
	{ "VGJ0119E", "{0} ist keine g\u00FCltige Zahl." },
				
	// runtime math function messages
	{ "VGJ0160E", "Die mathematische Funktion {0} ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Ein Argument der Funktion ist ung\u00FCltig." },
	{ "VGJ0161E", "Die mathematische Funktion {0} ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Das Argument muss zwischen -1 und 1 liegen." },
	{ "VGJ0162E", "Die mathematische Funktion ezeatan2 ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Beide Argumente k\u00F6nnen nicht gleich null sein." },
        { "VGJ0163E", "Die mathematische Funktion {0} ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Das zweite Argument muss ungleich null sein." },
	{ "VGJ0164E", "Die mathematische Funktion {0} ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Das Argument muss gr\u00F6\u00DFer als null sein." },
	{ "VGJ0165E", "Die mathematische Funktion ezepow ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Wenn das erste Argument gleich null ist, muss das zweite gr\u00F6\u00DFer als null sein." },
	{ "VGJ0166E", "Die mathematische Funktion ezepow ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Wenn das erste Argument kleiner als null ist, muss das zweite eine ganze Zahl sein." },
	{ "VGJ0167E", "Die mathematische Funktion ezesqrt ist mit Fehlercode 8 (Dom\u00E4nenfehler) " +
		      "gescheitert. Das Argument muss gr\u00F6\u00DFer als oder gleich null sein." },
        { "VGJ0168E", "Die mathematische Funktion {0} ist mit Fehlercode 12 (Bereichsfehler) gescheitert." },

	// runtime string function messages
	{ "VGJ0200E", "Die Zeichenfolgefunktion {0} ist mit Fehlercode 8 gescheitert. " 
	   +"Der Index muss zwischen 1 und der L\u00E4nge der Zeichenfolge liegen." },
	{ "VGJ0201E", "Die Zeichenfolgefunktion {0} ist mit Fehlercode 12 gescheitert. Die L\u00E4nge muss gr\u00F6\u00DFer als null sein." },
	{ "VGJ0202E", "Die Zeichenfolgefunktion ezesnult ist mit Fehlercode 16 gescheitert. " +
		      "Das letzte Byte der Zielzeichenfolge muss ein Leer- oder Nullzeichen sein." },
        { "VGJ0203E", "Die Zeichenfolgefunktion {0} ist mit Fehlercode 20 gescheitert. " +
                      "Der Index einer DBCS- oder UNICODE-Unterzeichenfolge muss ungerade sein, " +
                      "so dass er das erste Byte eines Zeichens kennzeichnet." },
        { "VGJ0204E", "Die Zeichenfolgefunktion {0} ist mit Fehlercode 24 gescheitert. " +
                      "Die L\u00E4nge einer DBCS- oder UNICODE-Unterzeichenfolge muss gerade sein, " +
                      "so dass sie sich auf eine ganze Anzahl von Zeichen bezieht." },
        { "VGJ0216E", "{0} ist keine g\u00FCltige Maske f\u00FCr {1}."},
	
	// runtime serialization messages
	{ "VGJ0250E", "Das Element {0} konnte nicht aus dem Abschnitt {1} abgerufen werden. " +
		      "Es ist ein interner Fehler aufgetreten." },	
	
	// runtime table file messages
        { "VGJ0300E", "Die Tabellendatei f\u00FCr die Tabelle {0} konnte nicht geladen werden. Es wurde keine Datei mit dem Namen {1} oder {2}" +
		      " gefunden. Keine der benannten Dateien konnte in einer der Ressourcenverzeichnisse gefunden werden." },
        { "VGJ0301E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden, " +
		      "weil beim Lesen des Tabellenkopfes eine falsche Bytezahl zur\u00FCckgegeben wurde. " +
		      "Die Tabellendatei wurde besch\u00E4digt. Generieren Sie die Tabelle erneut." },
        { "VGJ0302E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden, " +
                      "weil bei der \u00DCberpr\u00FCfung des Tabellenkopfes ein unerwarteter " +
		      "Dateitypanzeiger festgestellt wurde. Die Tabellendatei wurde besch\u00E4digt. " +
		      "Generieren Sie die Tabelle erneut." },
        { "VGJ0303E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden, " +
                      "weil beim Lesen oder Schlie\u00dFen ein interner E/A-Fehler aufgetreten ist. " +
		      "Die Tabellendatei wurde besch\u00E4digt. Generieren Sie die Tabelle erneut." },
        { "VGJ0304E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden, " +
                      "weil beim Lesen der Tabellendaten eine falsche Bytezahl zur\u00FCckgegeben wurde. " +
		      "Die Tabellendatei wurde besch\u00E4digt. Generieren Sie die Tabelle erneut, " +
		      "sofern sich die Spaltendefinition nicht ge\u00e4ndert hat." },
        { "VGJ0305E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden. " +
                      "Die in der Tabellendatei f\u00FCr Element {2} gefundenen Daten haben nicht das richtige Format. " +
		      "Datenformatfehler: {3}. " +
		      "Die Tabellendatei wurde besch\u00E4digt. " +
		      "Generieren Sie die Tabelle erneut, sofern sich die Spaltendefinition nicht ge\u00e4ndert hat." },
        { "VGJ0306E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden, " +
                      "weil die in der Tabellendatei enthaltenen Daten f\u00FCr einen anderen Tabellentyp " +
		      "als den von Tabelle {1} bestimmt sind. " +
		      "Die Tabellendatei wurde besch\u00E4digt. " +
		      "Generieren Sie die Tabelle erneut, sofern sich der Tabellentyp nicht ge\u00e4ndert hat." },
        { "VGJ0307E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden, " +
		      "weil die Tabellendatei {0} eine VisualAge-Generator-C++-Tabellendatei ist und nicht das Format big-endian hat. " + 
                      "Mit VisualAge Generator C++ generierte Tabellendateien k\u00F6nnen nur mit Java Programmen verwendet werden, " +
		      "wenn die zum codieren numerischer Daten innerhalb der Tabelle verwendete Byteanordnung big-endian ist. " + 
		      "Generieren Sie die Tabelle erneut im Format big-endian oder als von der Java-Plattform unabh\u00E4ngige Tabelle." },
        { "VGJ0308E", "Die Tabellendatei {0} f\u00FCr Tabelle {1} konnte nicht geladen werden. " +
                      "Die Tabellendatei {0} ist eine VisualAge-Generator-C++-Tabellendatei, und die in der Tabelle ({2}) verwendete Zeichencodierung wird auf dem Laufzeitsystem nicht unterst\u00FCtzt. " +
                      "Mit VisualAge Generator C++ generierte Tabellendateien k\u00F6nnen nur mit Java Programmen verwendet werden, " +
                      "wenn die auf Daten innerhalb der Tabelle angewendete Art der Zeichencodierung mit der vom Laufzeitsystem verwendeten Art \u00FCbereinstimmt. " +
                      "Generieren Sie die Tabelle erneut mit der richtigen Zeichencodierung oder als von der Java-Plattform unabh\u00E4ngige Tabelle."},
        {"VGJ0315E", "Beim Laden von Daten aus der Tabelle {0} wurde ein gemeinsam benutzter Tabelleneintrag nicht gefunden. "+
		     "Es ist ein interner Fehler aufgetreten."
        },
	 
        { "VGJ0350E",  "Bei einem Aufruf an das Programm {0} ist ein Fehler aufgetreten. Der Fehlercode ist {1}." },
        { "VGJ0351E", "ezecomit gescheitert: {0}" },
        { "VGJ0352E", "ezerollb gescheitert: {0}" },
	
	{ "VGJ0416E", "Bei einem Aufruf an das Programm {0} ist ein Fehler aufgetreten. Der Fehlercode ist {1} ({2})."},
	
        {"VGJ0450E", "Die E/A-Operation {0} mit dem E/A-Objekt {1} ist aus folgendem Grund gescheitert: {2}."},

       
        //Runtime SQL E/A messages
        { "VGJ0700E", "Beim Aufbau der Datenbankverbindung ist ein Fehler aufgetreten: {0}."},
        { "VGJ0701E", "Vor einer SQL-E/A-Operation muss eine Datenbankverbindung hergestellt werden."},
	{ "VGJ0702E", "Bei der SQL-E/A-Operation {0} ist ein Fehler aufgetreten. {1}."},
	{ "VGJ0703E", "Bei der Konfiguration f\u00FCr die SQL-E/A-Operation {0} ist ein Fehler aufgetreten. {1}."},
	{ "VGJ0705E", "Beim Trennen der Datenbankverbindung f\u00FCr die Datenbank {0} ist ein Fehler aufgetreten. {1}."},
	{ "VGJ0706E", "Die Verbindung zur Datenbank {0} kann nicht definiert werden."},	
	{ "VGJ0707E", "Es ist ein SQL-E/A-Reihenfolgefehler f\u00FCr {0} aufgetreten."},
	
	//Runtime File E/A messages
	{"VGJ0750E", "Der E/A-Treiber f\u00FCr die Datei {0} konnte nicht erstellt werden. {1}"},
	{"VGJ0751E", "Das Merkmal fileType f\u00FCr die Datei {0} konnte im Java-Laufzeitmerkmal vgj.ra."+
	             "Dateiname.fileType nicht gefunden werden. Sie m\u00FCssen das folgende Laufzeitmerkmal auf einen g\u00FCltigen Dateityp setzen:"+
	             " vgj.ra.Dateiname.fileType"},
	{"VGJ0752E", "F\u00FCr die Datei {1} wurde im Abschnitt f\u00FCr Ressourcenzuordnung der ung\u00FCltige fileType {0} angegeben."+
	             " Sie m\u00FCssen das folgende Laufzeitmerkmal auf einen g\u00FCltigen Dateityp setzen: vgj.ra.Dateiname.fileType"},
	{"VGJ0753E", "Der fileType {0} kann f\u00FCr den seriellen Datensatz {1} mit variabler L\u00E4nge nicht verwendet werden. "+
	 		     "Beim Generieren f\u00FCr ein Java-Zielsystem kann nur ein MQ-Datensatz eine variable L\u00e4nge haben. "+ 
	 		     "Ein serieller Datensatz variabler L\u00e4nge wird nicht unterst\u00FCtzt. "},
	
	
	//Websphere Enterprise Application messages
	{"VGJ0770E", "Beim Erstellen des InitialContext oder Durchsuchen der Umgebung java:comp/env ist ein Fehler aufgetreten. "+
		     "Es handelt sich um den Fehler {0}. "},

	{"VGJ0800E", "Die Zuordnung von {0} zu {1} ist ung\u00FCltig."},
	
	{"VGJ0801E", "{0} kann nicht modifiziert werden oder ist nicht vorhanden. "},
	
	//Java Interop Messages
	{"VGJ1000E", "{0} ist gescheitert. Das Aufrufen einer Methode oder der Zugriff auf ein Feld mit der Bezeichnung {1} " +
		     "hat zu einem Fehler gef\u00FChrt, der nicht behoben wurde. Die Fehlernachricht ist {2}"},
	{"VGJ1001E", "{0} ist gescheitert. {1} ist keine Kennung oder die Kennung eines Nullobjekts."},
	{"VGJ1002E", "{0} ist gescheitert. Eine \u00F6ffentliche Methode, ein \u00F6ffentliches Feld oder eine \u00F6ffentliche Klasse " +
		     "mit dem Namen {1} ist nicht vorhanden, kann nicht geladen werden oder hat eine falsche Anzahl bzw. einen falschen " +
		     "Typ von Parametern. Die Fehlernachricht ist {2}"},
	{"VGJ1003E", "{0} ist gescheitert. Der Typ eines Wertes in EGL stimmt nicht mit dem Typ \u00FCberein, der in Java " +
		     "f\u00FCr {1} erwartet wurde. Die Fehlernachricht ist {2}"},
	{"VGJ1004E", "{0} ist gescheitert. Das Ziel ist eine Methode, die null oder keinen Wert zur\u00FCckgegeben hat, oder ein Feld mit dem Wert null."},
	{"VGJ1005E", "{0} ist gescheitert. Der zur\u00FCckgegebene Wert passt nicht zum Typ des zur\u00FCckgegebenen Elements."},
	{"VGJ1006E", "{0} ist gescheitert. Die Klasse {1} einer Elementumsetzung auf null konnte nicht geladen werden." + 
	             " Die Fehlernachricht ist {2}"},
	{"VGJ1007E", "{0} ist gescheitert. Es konnten keine Informationen zur Methode bzw. zum Feld mit dem Namen {1} abgerufen werden oder es wurde versucht, " +
		     "den Wert eines als FINAL deklarierten Feldes zu setzen. Die Fehlernachricht ist {2}"},
	{"VGJ1008E", "{0} ist gescheitert. {1} ist eine Schnittstelle oder abstrakte Klasse, so dass der Konstruktor nicht aufgerufen werden kann."},	
	{"VGJ1009E", "{0} ist gescheitert. Die Methode oder das Feld {1} ist nicht statisch. An Stelle eines Klassennamens " +
		     "muss eine Kennung verwendet werden."},

	// fallback when no message text can be loaded
 	{ "VGJ9900E", "Es ist ein Fehler aufgetreten. Es handelt sich um den Fehler {0}. " 
 			+"Die Fehlerbeschreibung kann nicht geladen werden."},
	{ "VGJ0001E", "Maximalwert\u00FCberlauf von {0}."}
	};
   
   /**
    * ListResourceBundle calls this when a bundle instance is first used for a lookup and builds
    * its key table from the result. After that, lookups no longer read the array, so later changes
    * to it are not seen by a bundle that is already loaded.
    */
   public Object[][] getContents() 
   {
         // This returns the shared static array itself, not a copy. The field is package-visible,
         // so code in this package, as well as any caller of this method, can change rows that
         // every instance of this bundle loads.
         return contents;
   }
}
