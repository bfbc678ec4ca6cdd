/*
 * Supplies the Italian strings for the error message catalogue, keyed by message ID, through
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class for an Italian locale
 * by its _it suffix. The inherited code calls getContents, indexes the rows by ID, and returns the
 * matching pattern. A caller fills the pattern's {n} markers from an argument array following
 * java.text.MessageFormat rules.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * Defines nothing beyond the table. Lookup, key listing, and fallback to a parent bundle for an ID
 * absent here all follow ListResourceBundle behaviour.
 */
public class CSOMessageBundle_it extends ListResourceBundle {

	/**
	 * Each row is a pair of message ID and pattern, and row order has no effect because the rows
	 * are loaded into a map. A doubled apostrophe inside a pattern prints as a single apostrophe
	 * after MessageFormat. For example, CSO7819E places the function name {1} before the exception
	 * {0} and prints un'eccezione with one apostrophe. The earlier rows write accented vowels as
	 * Unicode escapes, but the later rows use literal characters, so the file must be compiled
	 * with the encoding it is saved in.
	 */
	static final Object[][] contents = {
		{ "CSO7000E", "Impossibile individuare una voce per il programma richiamato indicato {0} nel file delle propriet\u00E0 di collegamento {1}." },
		{ "CSO7015E", "Impossibile aprire il file delle propriet\u00E0 di collegamento {0}." },
		{ "CSO7020E", "La tabella di conversione {0} non \u00E8 valida." },
		{ "CSO7050E", "Si \u00E8 verificato un errore nel programma remoto {0}, data {1}, ora {2}" },
		{ "CSO7165E", "Commit non riuscito nel sistema {0}. {1}" },
		{ "CSO7166E", "Rollback non riuscito nel sistema {0}. {1}" },
		{ "CSO7488E", "Nome host TCP/IP sconosciuto: {0}" },
		{ "CSO7489E", "Informazioni di collegamento utilizzate per richiamare il programma non congruenti o mancanti." },
		{ "CSO7831E", "Il buffer del client \u00E8 troppo piccolo per la quantit\u00E0 di dati trasmessi nella chiamata. Assicurarsi che la dimensione totale dei parametri trasmessi non superi la dimensione massima consentita di 32567 byte." },
		{ "CSO7836E", "Il client \u00E8 stato informato che il server non \u00E8 in grado di avviare il programma richiamato remoto. Codice di ritorno {0}." },
		{ "CSO7840E", "Il client \u00E8 stato informato dal server che il programma richiamato remoto ha avuto esito negativo, codice di ritorno: {0}." },
		{ "CSO7955E", "{0}, {1}" },
		{ "CSO7957E", "Il nome della tabella di conversione {0} non \u00E8 valido per la conversione dei caratteri Java." },
		{ "CSO7958E", "Il codice nativo non ha fornito un oggetto di tipo CSOPowerServer al wrapper Java, necessario per convertire i dati tra il wrapper Java e il programma generato EGL" },
		{ "CSO7966E", "Impossibile individuare la codepage per la codifica di {0} per la conversione della tabella {1}." },
		{ "CSO7975E", "Impossibile aprire il file delle propriet\u00E0 {0}." },
		{ "CSO7976E", "Impossibile aprire il file di traccia {0}. Eccezione {1}, messaggio: {2}" },
		{ "CSO7977E", "Il file delle propriet\u00E0 del programma non contiene un''impostazione valida per la propriet\u00E0 {0}, obbligatoria." },
		{ "CSO7978E", "Si \u00E8 verificata un''eccezione non prevista. Eccezione {0}, messaggio: {1}" },
		{ "CSO7979E", "Impossibile creare un InitialContext. Eccezione {0}" },
		{ "CSO8100E", "Impossibile richiamare una connection factory. Eccezione {0}" },
		{ "CSO8101E", "Impossibile stabilire una connessione. L''eccezione \u00E8: {0}" },
		{ "CSO8102E", "Impossibile stabilire un''interazione. L''eccezione \u00E8: {0}" },
		{ "CSO8103E", "Impossibile impostare un verbo di interazione. Eccezione {0}" },
		{ "CSO8104E", "Si \u00E8 verificato un errore durante un tentativo di comunicazione con CICS. Eccezione {0}" },
		{ "CSO8105E", "Impossibile chiudere un''interazione o una connessione. Eccezione {0}" },
		{ "CSO8106E", "Impossibile ottenere una LocalTransaction per l''unit\u00E0 di lavoro client. Eccezione {0}" },
		{ "CSO8107E", "Impossibile impostare il valore di timeout su un richiamo CICSJ2C. Eccezione {0}" },
		{ "CSO8108E", "Si \u00E8 verificato un errore durante un tentativo di comunicazione con CICS." },
		{"CSO7080E", "Il protocollo specificato {0} non è valido."},
		{"CSO7658E", "E'' stato rilevato un errore durante il richiamo del programma {0} sul sistema {1} per l''utente {2}. Il richiamo CICS ECI ha restituito RC {3} e codice Abend {4}."},
		{"CSO7659E", "Si è verificata un''eccezione sul flusso di una richiesta ECI dal gateway per il sistema CICS {0}. Eccezione: {1}"},
		{"CSO7816E", "Si è verificata un''eccezione socket durante il tentativo del gateway di collegarsi al server con nome host {0}, porta {1} per userid {3}. Eccezione: {2}"},
		{"CSO7818E", "La transazione {3} inviata dal gateway da parte di userid {2} è stata rifiutata da IMS Destination ID {4}. Codice di ritorno: {0}, codice di errore: {1}."},
		{"CSO7819E", "Si è verificata un''eccezione inattesa sulla funzione {1}. Eccezione: {0}"},
		{"CSO7885E", "Una funzione di lettura TCP/IP non è riuscita durante il richiamo per userid {1} su nome host {0}. Eccezione restituita: {2}"},
		{"CSO7886E", "Una funzione di scrittura TCP/IP non è riuscita durante il richiamo per userid {1} su nome host {0}. Eccezione restituita: {2}"},
		{"CSO7956E", "L''unità di lavoro server per l''applet è stata annullata."},
		{"CSO7959E", "E'' stato effettuato un tentativo di richiamo di un programma server su una macchina non-EBCDIC da una macchina EBCDIC. Questa combinazione di piattaforme client e server non è attualmente supportata."},
		{"CSO7961E", "La descrizione del parametro per un richiamo al programma {0} non è valida. Il numero del parametro è {1}. L''offset della descrizione della voce è {2}. L''offset della voce è {3}."},
		{"CSO7967E", "Impossibile contattare PowerServer Session Manager."},
		{"CSO7968E", "Host {0} sconosciuto o non trovato."},
		{"CSO7969E", "Il testo per il messaggio {0} non è stato trovato."},
	};

	/**
	 * Returns the contents.
	 * @return Object[][]
	 */
	public Object[][] getContents() {
		// Returns the shared static array rather than a copy. ListResourceBundle copies the pairs
		// into its own map on first use. A null key or value in any row would make that load throw
		// NullPointerException.
		return contents;
	}

}
