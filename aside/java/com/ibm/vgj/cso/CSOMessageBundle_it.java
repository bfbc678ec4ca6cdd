/*
 * Provides Italian text for the CSO message keys through java.util.ListResourceBundle, which loads
 * the static key-to-pattern table from getContents into a map on first lookup. Unlike the escaped
 * sibling bundles, accented letters such as è are typed literally. The compiler must therefore
 * read this source in an encoding that contains them, or the messages come out garbled.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for an Italian locale by its _it suffix. A key
 * missing here is looked up in the parent bundle of the chain.
 */
public class CSOMessageBundle_it extends ListResourceBundle
{
	/**
	 * This is not a table entry and is never returned by a key lookup. As a compile-time constant,
	 * it is inlined into classes that refer to it.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	/**
	 * Each row is a String key and its pattern. Row order does not matter to the map built from
	 * them, and a null entry would stop loading with NullPointerException. Apostrophes are doubled
	 * for java.text.MessageFormat, including the elided E'' at the start of CSO7959E and CSO7658E.
	 * A single quote would start a quoted run and hide the placeholders after it. In CSO7818E the
	 * codes {0} and {1} come last in the text, although they are the first arguments.
	 */
	static final Object[][] contents =
	{
		{"CSO7000E", "Non è possibile trovare un''immissione per il programma richiamato specificato {0} nella tabella di collegamento {1}."},
		{"CSO7020E", "La tabella di conversione {0} non è valida."},
		{"CSO7080E", "Il protocollo specificato {0} non è valido."},
		{"CSO7950E", "Le descrizioni dei parametri e i parametri per il richiamo del programma {0} sono incompatibili."},
		{"CSO7951E", "La descrizione del parametro per un richiamo al programma {0} non è valida. Il numero del parametro è {1}. La lunghezza della descrizione della voce è {2}. L''offset del parametro è {3}."},
		{"CSO7952E", "Tipo di voce non riconosciuto in una descrizione di parametro per un richiamo al programma {0}. Il numero del parametro è {1}. La lunghezza della descrizione della voce non riconosciuta è {2}. L''offset del parametro è {3}."},
		{"CSO7953E", "Si è verificata un''eccedenza numerica durante la conversione di un parametro Java nel formato di dati del server su un richiamo del programma {0}. Numero di parametro = {1}. Tipo voce = {2}. Lunghezza voce = {3}. Posizioni decimali = {4}. Offset voce = {5}."},
		{"CSO7954E", "I parametri trasmessi su un richiamo al programma {0} comprendono voci di dati DBCS o MIX. La conversione del formato dati non è ancora supportata per questi tipi di voci."},
		{"CSO7964E", "Si è verificata un''eccedenza numerica durante la conversione di un numero a virgola mobile in un formato di voce del server su un richiamo del programma {0}. Informazioni sul parametro: {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7955E", "{0}, {1}"},
		{"CSO7958E", "Nessun PowerServer impostato nel wrapper del programma server prima dell''esecuzione del programma server."},
		{"CSO7959E", "E'' stato effettuato un tentativo di richiamo di un programma server su una macchina non-EBCDIC da una macchina EBCDIC. Questa combinazione di piattaforme client e server non è attualmente supportata."},
		{"CSO7956E", "L''unità di lavoro server per l''applet è stata annullata."},
		{"CSO7957E", "Il nome di tabella di conversione {0} non è valido per la conversione di caratteri Java."},
		{"CSO7961E", "La descrizione del parametro per un richiamo al programma {0} non è valida. Il numero del parametro è {1}. L''offset della descrizione della voce è {2}. L''offset della voce è {3}."},
		{"CSO7965E", "Si è verificato un errore nell''utilizzo della funzione EZEFLSET per convertire un numero a virgola mobile in un formato di voce del server su un richiamo del programma {0}. Informazioni sul parametro: {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7963E", "Si è verificata un''eccedenza numerica durante la riconversione di un parametro del server nel formato di dati del client su un richiamo del programma {0}. Numero di parametro = {1}. Tipo voce = {2}. Lunghezza voce = {3}. Offset voce = {4}."},
		{"CSO7966E", "La code page di codifica di {0} non è stata rilevata per la tabella di conversione {1}."},
		{"CSO7967E", "Impossibile contattare PowerServer Session Manager."},
		{"CSO7968E", "Host {0} sconosciuto o non trovato."},
		{"CSO7969E", "Il testo per il messaggio {0} non è stato trovato."},
		{"CSO7658E", "E'' stato rilevato un errore durante il richiamo del programma {0} sul sistema {1} per l''utente {2}. Il richiamo CICS ECI ha restituito RC {3} e codice Abend {4}."},
		{"CSO7659E", "Si è verificata un''eccezione sul flusso di una richiesta ECI dal gateway per il sistema CICS {0}. Eccezione: {1}"},
		{"CSO7816E", "Si è verificata un''eccezione socket durante il tentativo del gateway di collegarsi al server con nome host {0}, porta {1} per userid {3}. Eccezione: {2}"},
		{"CSO7818E", "La transazione {3} inviata dal gateway da parte di userid {2} è stata rifiutata da IMS Destination ID {4}. Codice di ritorno: {0}, codice di errore: {1}."},
		{"CSO7819E", "Si è verificata un''eccezione inattesa sulla funzione {1}. Eccezione: {0}"},
		{"CSO7885E", "Una funzione di lettura TCP/IP non è riuscita durante il richiamo per userid {1} su nome host {0}. Eccezione restituita: {2}"},
		{"CSO7886E", "Una funzione di scrittura TCP/IP non è riuscita durante il richiamo per userid {1} su nome host {0}. Eccezione restituita: {2}"},
	};

	/**
	 * ListResourceBundle invokes this when it first needs a key. It returns the shared static
	 * array itself rather than a copy.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
