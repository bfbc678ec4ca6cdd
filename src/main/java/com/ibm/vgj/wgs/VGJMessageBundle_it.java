/*
 * Supplies the Italian text for a runtime's error and informational messages, keyed by message ID,
 * through the standard ListResourceBundle mechanism. ResourceBundle.getBundle chooses this class
 * for an Italian locale because of the _it suffix on the base name
 * com.ibm.vgj.wgs.VGJMessageBundle. The superclass then asks getContents for the table and builds
 * a key-to-text map from it, which it uses to answer getString calls. Each value is a pattern with
 * numbered placeholders meant for java.text.MessageFormat, so callers must pass their arguments in
 * the order the numbers give. The two public constants sit outside that table and can be read only
 * as static fields.
 */
package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means this class only has to supply getContents. handleGetObject
 * and getKeys come from the superclass, which reads the table returned here. A key that is absent
 * from this table is looked up next in the parent bundle that getBundle links in, normally the
 * base-name bundle. MissingResourceException is thrown only when no bundle in that chain has the
 * key. A new message ID therefore shows its text in Italian only if it is also added to this
 * table.
 */
public class VGJMessageBundle_it extends ListResourceBundle {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1999";
	public static final String VERSION = "4.0";
	/**
	 * Each row is a pair: a String message ID, then its pattern. The superclass throws
	 * NullPointerException while it builds its map if a key or value is null, and if one ID
	 * appears twice, the later row replaces the earlier one. Row order does not matter because
	 * lookup is by key, which is why VGJ9900E, VGJ0614E and VGJ0203E can follow later numbers.
	 * Apostrophes are doubled because MessageFormat treats a single quote as the start of quoted
	 * text. With arguments PROG1 and F2, VGJ0004I formats as "L'errore si è verificato in PROG1,
	 * funzione F2.", but a single quote would leave {0} and {1} unreplaced.
	 */
	static final Object[][] contents = {
			{ "VGJ0001E", "Valore massimo in eccedenza da {0}." },
			{ "VGJ0002E",
					"Si \u00e8 verificato l''errore {0}. " + "Il testo del messaggio per questo errore non \u00e8 stato trovato nel file"
							+ " di messaggi {1}. Il file di messaggi potrebbe essere danneggiato o potrebbe derivare"
							+ " da un rilascio precedente di VisualAge Generator Java Runtime Services." },
			{ "VGJ0003E", "Si \u00e8 verificato un errore interno nell''ubicazione {0}." },
			{ "VGJ0004I", "L''errore si \u00e8 verificato in {0}, funzione {1}." },
			{ "VGJ0005I", "L''errore si \u00e8 verificato in {0}." },

			// Narrative Errors

			{ "VGJ0100E", "I dati di {0} non sono in formato {1}. Un altro dato potrebbe essere stato sovrascritto." },
			{ "VGJ0105E", "{0} non \u00e8 un indice valido per {1}." },
			{ "VGJ0106E", "Eccedenza utente nella memorizzazione di {0} in {1}." },
			{ "VGJ0108E", "Alla voce HEX {0} \u00e8 stato assegnato un valore non esadecimale: {1}." },
			{ "VGJ0109E", "Alla voce HEX {0} \u00e8 stato assegnato un valore non esadecimale da {1}: {2}." },
			{ "VGJ0110E", "La voce HEX {0} \u00e8 stata confrontata al valore non esadecimale: {1}." },
			{ "VGJ0111E", "La voce HEX {0} \u00e8 stata confrontata al valore non esadecimale da {1}: {2}." },
			{ "VGJ0112E", "Alla voce NUM {0} \u00e8 stato assegnato un valore non numerico: {1}." },
			{ "VGJ0113E", "Alla voce NUM {0} \u00e8 stato assegnato un valore non numerico da {1}: {2}." },
			{ "VGJ0114E", "Il valore dell''elemento {0} ({1}) non \u00e8 valido come indice." },
			{ "VGJ0115E", "Non \u00e8 possibile assegnare una stringa a {0}. Stringa: {1}. Errore interno." },
			{ "VGJ0116E", "Non \u00e8 possibile assegnare un numero a {0}. Il numero \u00e8 {1}. Errore interno." },
			{ "VGJ0117E", "{0} non pu\u00f2 essere convertito in un long." },
			{ "VGJ0118E", "{0} non pu\u00f2 essere convertito in un VGJBigNumber." },

			// Math Function Errors

			{ "VGJ0160E", "La funzione matematica {0}" + " non \u00e8 riuscita con codice di errore 8" + " (errore di dominio)."
					+ " Un argomento per la funzione non \u00e8 valido." },
			{ "VGJ0161E", "La funzione matematica {0}" + " non \u00e8 riuscita con codice di errore 8" + " (errore di dominio)."
					+ " L''argomento deve essere compreso tra -1 e 1." },
			{ "VGJ0162E", "La funzione matematica EZEATAN2 non \u00e8" + " riuscita con codice di errore 8" + " (errore di dominio)."
					+ " Gli argomenti non possono avere entrambi valore zero." },
			{ "VGJ0163E", "La funzione matematica {0}" + " non \u00e8 riuscita con codice di errore 8" + " (errore di dominio)."
					+ " Il secondo argomento non deve essere zero." },
			{ "VGJ0164E", "La funzione matematica {0}" + " non \u00e8 riuscita con codice di errore 8" + " (errore di dominio)."
					+ " L''argomento deve essere maggiore di zero." },
			{ "VGJ0165E", "La funzione matematica EZEPOW non \u00e8" + " riuscita con codice di errore 8" + " (errore di dominio)."
					+ " Se il primo argomento \u00e8 zero," + " il secondo deve essere maggiore di zero." },
			{ "VGJ0166E", "La funzione matematica EZEPOW non \u00e8" + " riuscita con codice di errore 8" + " (errore di dominio)."
					+ " Se il primo argomento \u00e8 minore di zero," + " il secondo deve essere maggiore un intero." },
			{ "VGJ0167E", "La funzione matematica EZESQRT non \u00e8" + " riuscita con codice di errore 8" + " (errore di dominio)."
					+ " L''argomento deve essere maggiore o uguale a zero." },
			{ "VGJ0168E", "La funzione matematica {0} non \u00e8 riuscita con codice di errore 12 (errore di intervallo)." },

			// String Function Errors

			{ "VGJ0200E", "La funzione di stringa {0} non \u00e8 riuscita" + " con codice di errore 8." + " L''indice deve essere compreso tra 1"
					+ " e la lunghezza della stringa." },
			{ "VGJ0201E", "La funzione di stringa {0} non \u00e8 riuscita" + " con codice di errore 12." + " La lunghezza deve essere maggiore di zero." },
			{ "VGJ0202E", "La funzione di stringa EZESNULT non" + " \u00e8 riuscita con codice di errore 16." + " L''ultimo byte della stringa"
					+ " di destinazione deve essere uno spazio in bianco" + " o un carattere null." },
			{ "VGJ0215E", "{0} ha trasmesso la stringa non numerica {1}. " + "Ogni carattere nella porzione della stringa definita mediante"
					+ " l''argomento length deve essere numerico." },
			{ "VGJ0216E", "{0} non \u00e8 una maschera di dati valida per {1}." },

			// Item/Tuple Table Access

			{ "VGJ0250E", "Impossibile richiamare la voce {0} dal contenitore" + " delle voci {1}. " + "E'' stato rilevato un errore interno." },

			// Table Load Errors

			{ "VGJ0300E", "Il file di tabelle per la tabella {0} " + "non pu\u00f2 essere caricato per il seguente motivo: " + "Impossibile trovare un file "
					+ "denominato {1} o {2}. " + "Impossibile trovare i file denominati nelle ubicazioni di risorse." },
			{ "VGJ0301E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "E'' stato restituito un numero di byte errato durante l''operazione" + " di lettura dell''intestazione della tabella. "
							+ "Il file di tabelle risulta danneggiato. " + "Creare nuovamente la tabella utilizzando "
							+ "VisualAge Generator Developer per Java." },
			{ "VGJ0302E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "Rilevato numero inatteso durante la verifica dell''" + "intestazione di tabella. " + "Il file di tabelle risulta danneggiato. "
							+ "Creare nuovamente la tabella utilizzando " + "VisualAge Generator Developer per Java." },
			{ "VGJ0303E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "Si \u00e8 verificato un errore di I/E interno " + "durante un''operazione di " + "lettura o chiusura. "
							+ "Il file di tabelle risulta danneggiato. " + "Creare nuovamente la tabella utilizzando " + "VisualAge Generator Developer per Java." },
			{ "VGJ0304E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "E'' stato restituito un numero di byte errato " + "durante l''operazione di lettura dei dati della tabella. "
							+ "Il file di tabelle risulta danneggiato. " + "Se la definizione di colonna non \u00e8 stata modificata, "
							+ "creare di nuovo la tabella utilizzando " + "VisualAge Generator Developer per Java" },
			{ "VGJ0305E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "Il formato dei dati contenuti nel file di tabelle " + "per la voce {2} non \u00e8 corretto. "
							+ "L''errore relativo al formato dei dati \u00e8: " + "{3} " + "Il file di tabelle risulta danneggiato. "
							+ "Se la definizione di colonna non \u00e8 stata modificata, " + "creare di nuovo la tabella utilizzando "
							+ "VisualAge Generator Developer per Java" },
			{ "VGJ0306E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "I dati del file di tabelle fanno riferimento " + "ad un tipo di tabella diverso da {1}. "
							+ "Il file di tabelle risulta danneggiato. " + "Se il tipo di tabella non \u00e8 stato modificato, "
							+ "creare di nuovo la tabella utilizzando " + "VisualAge Generator Developer per Java" },
			{ "VGJ0307E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato a causa del seguente motivo: "
							+ "Il file di tabelle {0} \u00e8 un file di tabelle VisualAge Generator C++ e non \u00e8 in formato big-endian. "
							+ "I file di tabelle generati da VisualAge Generator C++ possono essere utilizzati " + "esclusivamente con VisualAge Generator "
							+ "Java Runtime Services se l''ordinamento byte utilizzato per codificare i dati numerici nella tabella \u00e8 big-endian. "
							+ "Rigenerare la tabella in formato big-endian o " + "come tabella Java indipendente da piattaforma." },
			{ "VGJ0308E",
					"Il file di tabelle {0} per la tabella {1} " + "non pu\u00f2 essere caricato per il seguente motivo: "
							+ "Il file di tabelle {0} \u00e8 un file di tabelle VisualAge Generator C++ " + "e la codifica di caratteri utilizzata " + "nella tabella ({2}), "
							+ "non \u00e8 supportata sul sistema run-time. I file di tabelle generati da VisualAge Generator C++ possono essere utilizzati "
							+ "esclusivamente con VisualAge Generator Java Runtime Services se il tipo di codifica " + "dei caratteri utilizzato per i dati \u00e8 "
							+ "lo stesso utilizzato dal sistema run-time. Rigenerare la tabella utilizzando la codifica di caratteri corretta oppure come tabella Java "
							+ "indipendente da piattaforma." },

			{ "VGJ0315E", "Impossibile trovare una voce di tabella condivisa per la tabella {0} durante l''operazione di scaricamento. "
					+ "E'' stato rilevato un errore interno." },

			// Table Plugin Edit Function Errors

			{ "VGJ0320E", "Una routine di editazione della tabella {0} non ha avuto esito positivo durante il confronto tra la colonna"
					+ " di tabella {1} ed il campo {2}. I tipi della colonna di tabella e del campo non sono validi per l''operazione di confronto." },

			// Message plug-in errors

			{ "VGJ0330E", "Impossibile trovare un messaggio con ID {0} nella tabella di messaggi {1}. Un messaggio con questo ID non esiste nella tabella di messaggi." },

			// Database Errors

			{ "VGJ0350E", "Si \u00e8 verificato un errore su un CALL per il programma {0}. Il codice di errore \u00e8 stato {1}." },
			{ "VGJ0351E", "EZECOMIT non riuscito: {0}" }, { "VGJ0352E", "EZEROLLB non riuscito: {0}" },

			/* Java URT errors 400-499 */

			{ "VGJ0400E", "Un indice di parametro non valido, {0}, \u00e8 stato utilizzato per la funzione {1}. " + "Errore interno." },
			{ "VGJ0401E", "E'' stato rilevato un parametro descrittore non valido per la funzione {0}, parametro {1}. Errore interno." },
			{ "VGJ0402E", "Il tipo di valore utilizzato per il parametro {0} della funzione o del programma {1} non \u00e8 valido." },
			{ "VGJ0403E", "Si \u00e8 verificato un errore durante l''esecuzione dello script {0}. "
					+ "Il testo d''eccezione \u00e8 {1}." },
			{ "VGJ0416E", "Si \u00e8 verificato un errore su un CALL al programma {0}. Il codice dell''errore era {1} ({2})." },

			/* Host Conversion errors 500-599 */

			{ "VGJ0500E", "E'' richiesta l''immissione per il campo {0}." },
			{ "VGJ0502E", "L''immissione per il campo {0} contiene dati numerici non validi." },
			{ "VGJ0503E", "I dati per il campo {0} eccedono il numero di cifre significative permesso." },
			{ "VGJ0504E", "L''immissione per il campo {0} non \u00e8 valida per il range definito da {1} e {2}." },
			{ "VGJ0505E", "L''immissione per il campo {0} non contiene il minimo dei caratteri richiesti - {1}." },
			{ "VGJ0506E", "L''immissione per il campo {0} ha causato un errore di validit\u00e0 della tabella." },
			{ "VGJ0507E", "L''immissione per il campo {0} ha causato un errore di" + " controllo modulo." },
			{ "VGJ0508E", "L''immissione per il campo {0} non \u00e8 valida" + " per formato tempo o data, {1}." },
			{ "VGJ0509E", "Dati in eccesso per il campo {0} " + "immessi per la conversione host." },
			{ "VGJ0510E", "L''immissione per il campo {0} non \u00e8 valida" + " per un campo date." },
			{ "VGJ0511E", "La tabella dei messaggi utente non \u00e8 definita" + " per il bean, {0}." },
			{ "VGJ0512E", "L''immissione per il campo {0} contiene dati esadecimali" + " non validi." },

			/* Bean connector errors */

			{ "VGJ0600E", "Impossibile ottenere il collegamento" + " per il programma, {0}." },
			{ "VGJ0601E",
					"Si \u00e8 verificata una eccezione durante il tentativo di richiamare il" + " programma del punto di immissione, {0}. Eccezione: {1}. Messaggio: {2}." },
			{ "VGJ0602E", "Si \u00e8 verificata una eccezione durante il tentativo" + " di richiamo di una pagina, {0}. Eccezione: {1}. Messaggio: {2}." },
			{ "VGJ0603E", "Il bean, {0}, non \u00e8 valido." },
			{ "VGJ0604E", "Si \u00e8 verificata una eccezione durante il tentativo" + " di caricare il bean, {0}. Eccezione: {1}. Messaggio: {2}." },
			{ "VGJ0605E", "E'' stato rilevato un errore durante la connessione al" + " server, {0}. Eccezione: {1}. Messaggio: {2}." },
			{ "VGJ0606E", "E'' stato rilevato un errore nel programma del server VisualAge Generator, " + "{0}. {1}" },
			{ "VGJ0607E", "Si \u00e8 verificata una discordanza di versione tra il" + " server, {0}, e il bean, {1}." },
			{ "VGJ0608E", "Si \u00e8 verificato un errore durante il tentativo di impostazione dei dati nel bean, " + "{0}. Eccezione: {1}. " + "Messaggio: {2}." },

			/* Session timeout */

			{ "VGJ0609I", "E'' stata limitata una sessione di ingresso per l''utente, {0}." },
			{ "VGJ0610I", "Non \u00e8 stata limitata alcuna sessione di ingresso per" + " l''utente, {0}." },
			{ "VGJ0611E", "Impossibile stabilire una connessione con" + " il SessionIDManager." },
			{ "VGJ0612I", "E'' stata collegata una sessione di ingresso SessionIDManager" + " per l''utente, {0}." },
			{ "VGJ0613E", "Il nome bean non \u00e8 presente. Il programma del server si aspetta un nome bean, {0}." },

			{ "VGJ9900E", "Si \u00e8 verificato un errore. Il tipo di errore \u00e8 {0}. Impossibile caricare la descrizione." },
			{ "VGJ9901E", "Si \u00e8 verificato un errore. Il tipo di errore \u00e8 {0}. Il testo del messaggio per {0} non \u00e8 stato trovato nel file di classe dei messaggi {1}."
					+ " Anche il testo del messaggio per VGJ0002E non \u00e8 stato trovato." },

			{ "VGJ0614E", "Dalla configurazione GatewayServlet manca un parametro obbligatorio, {0}." },
			{ "VGJ0203E", "La funzione di stringa {0} non \u00e8 riuscita con codice di errore 20." + " L''indice di una sottostringa DBCS o UNICODE deve essere dispari per poter identificare" + " il primo byte di un carattere." },
			{ "VGJ0204E", "La funzione di stringa {0} non \u00e8 riuscita con codice di errore 24." + " La lunghezza di una sottostringa DBCS o UNICODE deve essere pari per poter fare riferimento" + " ad un numero intero di caratteri." } };

	public Object[][] getContents() {
		// This returns the static array itself, so every instance of this bundle class works from
		// the same rows and no copy is made here. A new message needs only a new two-element row
		// in contents. Its pattern should use {n} for each argument the calling code passes,
		// counting from zero. For example, VGJ0416E expects three arguments, the program, the
		// error code and a third value, in that order.
		return contents;
	}
}
