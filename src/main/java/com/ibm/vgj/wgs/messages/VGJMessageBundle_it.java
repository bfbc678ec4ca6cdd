package com.ibm.vgj.wgs.messages;

import java.util.ListResourceBundle;

/**
 * VGJMessageBundle_it contains the Java messages used by VisualAge Generator
 * runtime for Java.
 * VGJMessageBundle_it is used together with VGJMessageBundle.
 */
public class VGJMessageBundle_it extends ListResourceBundle  {
    /**
     * Each row is one key and its Italian text. ListResourceBundle reads column 0 as the String
     * key and column 1 as the value. Every row needs exactly these two cells, and a null in either
     * cell fails when the bundle is first loaded.
     */
    static final Object[][] contents =
    {
        { "VGJ9901E", //arg0:  key for the message
                "Errore {0}. Impossibile individuare il testo del messaggio relativo a {0} nel file di classe dei messaggi {1}. " +
                "Inoltre non è possibile individuare il testo del messaggio relativo a VGJ0002E."
        },
        { "VGJ0002E", //arg0: key for the message, arg1: The message number.
                "Si è verificato l''errore {0}. Impossibile individuare il testo del messaggio relativo a questo errore nel file dei messaggi {1}. " +
                "Il file dei messaggi potrebbe essere danneggiato oppure appartenere ad un rilascio precedente di WebSphere Studio Enterprise Developer."
        },
        { "VGJ0003E", //arg0: The program counter
                "Si è verificato un errore interno in posizione {0}."
        },
        { "VGJ0004I", //arg0: The text of the traceback
                //arg1: The function that issued the traceback
                "Si è verificato un errore in {0}, funzione {1}."
        },
        { "VGJ0005I",  //arg0: The text of the traceback
                "Si è verificato un errore in {0}."
        },
        { "VGJ0006E",
                "Si è verificato un errore durante un'operazione di I/O."
        },
        { "VGJ0050E",
                //arg0: The name of the program that the user attempted to load.
                //arg1: The type of exception that was thrown.
                //arg2: The message text of the exception.
                "Si è verificata un''eccezione durante il caricamento del programma {0}. Eccezione: {1} " +
                "Messaggio: {2}"
        },
        { "VGJ0055E",
                //arg0: The name of the program that the user attempted to load.
                //arg1: The return code from the call
                //arg2: The message text of the return code
                "Si è verificato un errore durante il richiamo del programma {0}. Il codice di errore è {1} ({2})."
        },
        { "VGJ0056E",
                //arg0: The name of the program that the user attempted to call.
                //arg1: The number of parameters that the called program expected.
                //arg2: The number of parameters that the calling program passed.
                "Il programma richiamato {0} prevedeva i parametri {1}, ma è stato trasmesso {2}."
        },
        { "VGJ0057E",
                //arg0: The name of the program that the user attempted to call.
                //arg1: The type of exception that was thrown.
                //arg2: The message text of the exception.
                 "Si è verificata un''eccezione durante la trasmissione dei parametri al programma richiamato {0}. Eccezione: {1} " +
                 "Messaggio: {2}"
        },
        { "VGJ0062E",
                //arg0: The name of the MQ program (for remote queues) or MQAMS (for local queues)
                //arg1: May be repeated once or more.  One instance for each parameter with a type
                //      or value that was not valid.  It has the following format:
                //      Paramater number: %d.  Expected type %s.  Received type %s and value %s.
                  "Uno o più parametri trasmessi al programma MQ {0} sono di tipo non corretto. {1}"
        },
        { "VGJ0100E",
                //arg0: The element name
                //arg1: The type of data expected
                "I dati di {0} non sono in formato {1}. È possibile che un elemento abbia sostituito l''elemento specificato."
        },
        { "VGJ0104E",
                //arg0: The value that doesn't fall within the boundaries of the array dimension
                //arg1: The array name
                "{0} non è un indice valido per l''indice sottoscritto {1} di {2}."
        },
        { "VGJ0105E",
                //arg0: The value that doesn't fall within the boundaries of the array dimension
                //arg1: The array name
                "{0} non è un indice valido per {1}."
        },
        { "VGJ0106E",
                //arg0: The value that cannot be assigned
                //arg1: The name of the receiving data item
                "Overflow utente durante l''assegnazione di {0} a {1}."
        },
        { "VGJ0108E",
                //arg0: The element name
                //arg1: The value assigned to the element
                "All''elemento HEX {0} è stato assegnato il valore non esadecimale {1}."
        },
        { "VGJ0109E",
                //arg0: The element name
                //arg1: The receiving data item
                //arg2: The value assigned to the element
                "All''elemento HEX {0} è stato assegnato un valore non esadecimale da {1}: {2}."
        },
        { "VGJ0110E",
                //arg0: The element name
                //arg1: The value that was compared to the element
                "L''elemento HEX {0} è stato confrontato con un valore non esadecimale: {1}."
        },
        { "VGJ0111E",
                //arg0: The element name
                //arg1: The value that was compared to the element
                //arg2: The receiving data item
                "L''elemento HEX {0} è stato confrontato con un valore non esadecimale da {1}: {2}."
        },
        { "VGJ0112E",
                //arg0: The element name
                //arg1: The value assigned to the element
                "All''elemento NUM {0} è stato assegnato un valore non numerico: {1}."
        },

        { "VGJ0113E",
                //arg0: The element name
                //arg1: The receiving data item
                //arg2: The value assigned to the element
                "All''elemento NUM {0} è stato assegnato un valore non numerico da {1}: {2}."
        },
        { "VGJ0114E",
                //arg0: The element name
                //arg1: The element value
                "Il valore dell''elemento {0} ({1}) non è un indice sottoscritto valido."
        },
        { "VGJ0115E",
                //arg0: The element name
                //arg1: The value assigned to the element
                "Impossibile assegnare una stringa a {0}. La stringa è {1}. Errore interno."
        },
        { "VGJ0116E",
                //arg0: The element name
                //arg1: The value assigned to the element
                "Impossibile assegnare un numero a {0}. Il numero è {1}. Errore interno."
        },
        { "VGJ0117E",
                //arg0: The value
                "Impossibile convertire {0} in long."
        },
        { "VGJ0118E",
                //arg0: The value
                "Impossibile convertire {0} in VGJBigNumber."

        },
        { "VGJ0119E",
                //arg0: The value
                "{0} non è un numero valido."
        },

//VISAGE MATH RELATED TEXT

        { "VGJ0160E",
                //arg0: The function (exp or log )
                "La funzione matematica {0} non è riuscita riportando il codice di errore 8 (errore di dominio). Un argomento della funzione non è valido."
        },
        { "VGJ0161E",
                //arg0: The function (acos or asin )
                "La funzione matematica {0} non è riuscita riportando il codice di errore 8 (errore di dominio). L''argomento deve essere compreso tra -1 e 1."
        },
        { "VGJ0162E",
                //No args
                "La funzione matematica ezeatan2 non è riuscita riportando il codice di errore 8 (errore di dominio). Non è possibile " +
                "che entrambi gli argomenti siano zero."
        },
        { "VGJ0163E",
                //arg0: The function
                "La funzione matematica {0} non è riuscita riportando il codice di errore 8 (errore di dominio). Non è possibile che il " +
                "secondo argomento sia zero."
        },
        { "VGJ0164E",
                //arg0: The function (ln or log )
                "La funzione matematica {0} non è riuscita riportando il codice di errore 8 (errore di dominio). L''argomento deve essere " +
                "maggiore di zero."
        },
        { "VGJ0165E",
                //no args
                "La funzione matematica ezepow non è riuscita riportando il codice di errore 8 (errore di dominio). Se il primo argomento è zero," +
                " il secondo argomento dovrà essere maggiore di zero."
        },
        { "VGJ0166E",
                //no args
                "La funzione matematica ezepow non è riuscita riportando il codice di errore 8 (errore di dominio). Se il primo argomento " +
                "è minore di zero, il secondo argomento dovrà essere un numero intero."
        },
        { "VGJ0167E",
                //no args
                "La funzione matematica ezesqrt non è riuscita riportando il codice di errore 8 (errore di dominio). L'argomento deve " +
                "essere maggiore o uguale a zero."
        },
        { "VGJ0168E",
                //arg0: The function (sin,cos,tan,log or ln)
                "La funzione matematica {0} non è riuscita riportando il codice di errore 12 (errore di intervallo)."
        },
        //VISAGE STRING RELATED TEXT
        { "VGJ0200E",
                //arg0: The string function
                "La funzione di stringa {0} non è riuscita riportando il codice di errore 8. È necessario che l''indice sia compreso tra " +
                "1 e la lunghezza della stringa."
        },
        { "VGJ0201E",
                //arg0: The string function
                "La funzione di stringa {0} non è riuscita riportando il codice di errore 12. La lunghezza deve essere maggiore di zero."
        },
        { "VGJ0202E",
                //no args
                "La funzione di stringa ezesnult non è riuscita riportando il codice di errore 16. L'ultimo byte della stringa di " +
                "destinazione deve essere uno spazio o un carattere nullo."
        },
        { "VGJ0203E",
                //arg0: The string function
                "La funzione di stringa {0} non è riuscita riportando il codice di errore 20. L''indice di una stringa secondaria DBCS o " +
                "UNICODE deve avere valore dispari, in modo che l''indice possa identificare il primo byte di un carattere."
        },
        { "VGJ0204E",
                //arg0: The string function
                "La funzione di stringa {0} non è riuscita riportando il codice di errore 24. L''indice di una stringa secondaria DBCS o " +
                "UNICODE deve avere valore pari per identificare il numero totale di caratteri."
        },
        { "VGJ0216E",
                //arg0: The date or time field
                //arg1: The user's mask
                "{0} non è una maschera di data valida per {1}."
        },

        { "VGJ0250E",
                //arg0: The name of the element which is the receiving element of the movenum.
                //arg1: The name of the part from which the element is moved to the receiving element of the movenum.
                "Impossibile richiamare l''elemento {0} dalla parte {1}. Si è verificato un errore interno."
        },

        //Table file errors
        { "VGJ0300E",
                //arg0: The name of the table for which the user attempted to load a table file
                //arg1: The name of the table file that provides data for the table.
                //arg2: The name of the table file that provides fonts for text elements
                //      in the table, or (NONE) if no table file provides fonts for the table.
                   "Impossibile caricare il file di tabella per la tabella {0}. Non è possibile trovare il file {1} o {2}. " +
                   "Impossibile individuare i file in nessuna delle ubicazioni delle risorse."
        },
        { "VGJ0301E",
                //arg0: The name of the table file that was being loaded.
                //arg1: The fully qualified name of the table for which the table file was being loaded.
                //arg2: DO NOT USE
                //No arg3
                "Impossibile caricare il file {0} per la tabella {1} perché è stato restituito un numero non corretto di byte durante " +
                "l''operazione di lettura nell''intestazione della tabella. Il file di tabella è stato danneggiato. Generare nuovamente la tabella."
        },
        { "VGJ0302E",
                //arg0: The name of the table file that was being loaded
                //arg1: The fully qualified name of the table for which the table file was being loaded.
                //arg2: The unexpected number that was found while checking the version of the table.
                "Impossibile caricare il file di tabella {0} per la tabella {1} perché è stato rilevato un numero imprevisto durante il controllo dell''intestazione " +
                "della tabella. Il file di tabella è stato danneggiato. Generare nuovamente la tabella."
        },
        { "VGJ0303E",
                //arg0: The name of the table file that was being loaded.
                //arg1: The fully qualified name of the table for which the table file was being loaded.
                //arg2: DO NOT USE
                "Impossibile caricare il file di tabella {0} per la tabella {1} perché si è verificato un errore interno di I/O durante un''operazione di lettura o di " +
                "chiusura. Il file di tabella è stato danneggiato. Generare nuovamente la tabella."
        },
        { "VGJ0304E",
                //arg0: The name of the table file that was being loaded.
                //arg1: The fully qualified name of the table for which the table file was being loaded.
                //arg2: The name of the column for which data was being read.
                //arg3: The length of the data item that was being read.
                "Impossibile caricare il file {0} per la tabella {1} perché è stato restituito un numero non corretto di byte durante l''operazione di lettura nei dati " +
                "della tabella. Il file di tabella è stato danneggiato. Se la definizione di colonna non è stata modificata, generare nuovamente la tabella."

        },
        { "VGJ0305E",
                //arg0: The name of the table file that was being loaded.
                //arg1: The fully qualified name of the table for which the table file was being loaded.
                //arg2: The name of the column for which data was being read.
                //arg3: The data format error
                "Impossibile caricare il file di tabella {0} per la tabella {1}. Il formato dei dati rilevati nel file di tabella relativi all''elemento {2} non è corretto. " +
                "L''errore di formato dati corrispondente è: {3}. Il file di tabella è stato danneggiato. Se la definizione di colonna non è stata modificata, " +
                "generare nuovamente la tabella."
        },
        { "VGJ0306E",
                //arg0: The name of the table file which was being loaded.
                //arg1: The name of the table for which the table file was being loaded.
                "Impossibile caricare il file di tabella {0} per la tabella {1} perché i dati nel file di tabella si riferiscono a un tipo di tabella diverso " +
                "dalla tabella {1}. Il file di tabella è stato danneggiato. Se il tipo di tabella non è stato modificato, generare nuovamente la tabella."
        },
        { "VGJ0307E",
                //arg0: The name of the table file that was being loaded.
                //arg1: The fully qualified name of the table for which the table file was being loaded.
                "Impossibile caricare il file di tabella {0} per la tabella {1} perché il file di tabella {0} è un file VisualAge Generator C++ e non ha formato big-endian. " +
                "I file di tabella generati da VisualAge Generator C++ possono essere utilizzati con programmi Java solo se la funzione di ordinamento di byte utilizzata per codificare " +
                 "encode i dati numerici nella tabella è di tipo big-endian. Generare nuovamente la tabella in formato big-endian oppure come tabella indipendente dalla piattaforma Java."
        },
        { "VGJ0308E",
                //arg0: The name of the table file that was being loaded.
                //arg1: The name of the table for which the table file was being loaded.
                //arg2: The Java name for the character encoding used for the table.
                "Impossibile caricare il file di tabella {0} per la tabella {1}. Il file di tabella {0} è di tipo VisualAge Generator C++ e la codifica di caratteri utilizzata " +
                "nella tabella ({2}) non è supportata nei sistemi di run-time. I file di tabella generati da VisualAge Generator C++ possono essere utilizzati con programmi Java solo se il " +
                "tipo di codifica dei caratteri utilizzato per i dati nella tabella è lo stesso tipo di codifica utilizzato dal sistema di esecuzione. " +
                "Generare nuovamente la tabella utilizzando la codifica di caratteri corretta oppure come tabella indipendente dalla piattaforma Java."
        },
        { "VGJ0315E",
                //arg0: The name of the table currently being unspooled.
                "Impossibile individuare una voce di tabella condivisa per la tabella {0} durante il processo di scaricamento. " +
                "Si è verificato un errore interno."
        },
        { "VGJ0350E",
                //arg0: The name of the program that the user attempted to call.
                //arg1: The return code from the KIXCONV program.
                "Si è verificato un errore durante il richiamo del programma {0}. Il codice di errore è {1}."
        },
        { "VGJ0351E",
                //arg0: The return code on the commit.
                "ezecomit non riuscita: {0}"
        },
        { "VGJ0352E",
                //arg0: The return code on the rollback.
                "ezerollb non riuscita: {0}"
        },
        { "VGJ0416E",
                //arg0: The name of the program that the user attempted to call.
                //arg1: The return code from the KIXCONV program.
                //arg2: The message text associated with the return code
                "Si è verificato un errore durante il richiamo del programma {0}. Il codice di errore è {1} ({2})."
        },
     { "VGJ0450E",   //arg0: The I/O operation
                     //arg1: The name of the I/O object
                     //arg2: The reason that the operation failed
                     "Operazione di I/O {0} con l''oggetto di I/O {1} non è riuscita per il seguente motivo: {2}."
        },
     { "VGJ0700E",
                      //arg0: The DB2 reason code
                     "Si è verificato un errore durante la connessione al database: {0}."
        },
     { "VGJ0701E",
                     "È necessario stabilire una connessione al database prima di eseguire un'operazione SQL I/O."
        },
     { "VGJ0702E",   //arg0: The I/O operation
                     //arg1: Return code values (0, 0, text message) (-n, SQL code, text message)
                     "Si è verificato un errore durante l''operazione SQL I/O, {0}. {1}."
        },
     { "VGJ0703E",
                     //arg0: The I.O Operation
                     //arg1: Return code values (0, 0, text message) (-n, SQL code, text message)
                     "Si è verificato un errore durante l''impostazione dell''operazione SQL I/O, {0}. {1}."
        },
     { "VGJ0705E",   //arg0: The name of the database
                     //arg1: Return code values (0, 0, text message) (-n, SQL code, text message)
                     "Si è verificato un errore durante la disconnessione dal database {0}. {1}."
        },
     { "VGJ0706E",
                     //arg0: The name of the database
                     "Impossibile stabilire la connessione al database {0}."
        },
     { "VGJ0707E",
                     //arg0: The function that failed
                     "Si è verificato un errore di sequenza SQL I/O in {0}."
        },

     { "VGJ0750E",
                     //arg0: The name of the file.
                     //arg1: The exception message from any exceptions thrown during file creation.
                     "Impossibile creare il driver I/O per il file {0}. {1}"
        },

    { "VGJ0751E",
                    //arg0: The name of the file.
                    "Impossibile trovare la proprietà fileType per il file {0} nella proprietà vgj.ra.fileName.fileType di Java run-time. \u00C8 necessario impostare la seguente proprietà di run-time con un tipo di file valido: vgj.ra.fileName.fileType"

       },
    { "VGJ0752E",
                  //arg0: The name of the file.
                  //arg1: The invalid fileType read from the resource associations.
                  "È stato specificato un fileType {0} non valido per il file {1} nella parte di associazioni di risorse. È necessario impostare la seguente proprietà di " +
                  "run-time con un tipo di file valido: vgj.ra.fileName.fileType"

       },

     { "VGJ0753E",
                 //arg0: The fileType that was used
                 //arg1: The name of the record.
                 "Impossibile utilizzare il fileType {0} per il record seriale {1} di lunghezza variabile. Se si desidera eseguire la generazione per un sistema di destinazione " +
                 "Java, solo un record MQ potrà avere lunghezza variabile. L''utilizzo di record seriali a lunghezza variabile non è supportato."
       },   


       //JNDI-related exceptions
       { "VGJ0770E",
               "Si è verificato un errore durante la creazione di InitialContext o durante la ricerca nell''ambiente java:comp/env. Errore {0}. "
               //arg0: details of error
       },

       //Java built-ins start at VGJ0800E
       { "VGJ0800E", "L''assegnazione di {0} a {1} non è valida."
            // arg0: first portion of java built-in command
            // arg1: second portion of java built-in command
       },
       { "VGJ0801E", "{0} non può essere modificato o non esiste."
            // arg0: name of data item
       },

       //VGJCalloutHelper messages start at VGJ1000E
       { "VGJ1000E", "{0} non riuscito. Il richiamo de metodo o l''accesso al campo {1} ha provocato un errore non gestito. Il messaggio dell''errore è {2}"
            // {0} is method information in the form class.method(params)
            // {1} is invoke or field
            // {2} is nested exception message
       },
       { "VGJ1001E", "{0} non riuscito. {1} non è in identificatore, oppure è l''identificatore di un oggetto nullo."
            // {0} is method information in the form class.method(params)
            // {1} is the named identifier
       },
       { "VGJ1002E", "{0} non riuscito. Il metodo pubblico, il campo o la classe {1} non esiste, non può essere caricata oppure i tipi di parametri non sono corretti. Il messaggio " +
               "dell''errore è {2}"
                // {0} is method information in the form class.method(params)
                // {1} is method,field or class
                // {2} is nested exception message
       },
       { "VGJ1003E", "{0} non riuscito. Il tipo di un valore in EGL non corrisponde al tipo previsto in Java per {1}. Il messaggio dell''errore è {2}"
                 // {0} is method information in the form class.method(params)
                 // {1} is invoke or set field
                 // {2} is nested exception message
       },
       { "VGJ1004E", "{0} non riuscito. La destinazione è un metodo che ha restituito un valore nullo, un metodo che non restituisce valori o un campo con valore nullo."
                // {0} is method information in the form class.method(params)
       },
       { "VGJ1005E", "{0} non riuscito. Il valore restituito non corrisponde al tipo di elemento di restituzione."
                // {0} is method information in the form class.method(params)
       },
       { "VGJ1006E", "{0} non riuscito. Impossibile caricare la classe {1} dell''associazione di un argomento a un valore nullo. Il messaggio dell''errore è {2}"
                // {0} is method information in the form class.method(params)
                // {1} is argument class name
                // {2} is nested exception message
       },
             { "VGJ1007E", "{0} non riuscito. Impossibile ottenere le informazioni sul metodo o campo {1}, oppure si è cercato di impostare il valore di un campo dichiarato definitivo. " +
                 "Il messaggio dell''errore è {2}"
                      // {0} is method information in the form class.method(params)
                      // {1} is reflection function (access information about this method or field)
                      // {2} is nested exception message
             },
               { "VGJ1008E", "{0} non riuscito. {1} è un''interfaccia o una classe astratta, quindi non è possibile richiamare il costruttore."
                 //{0} is method information in the form class.method(params)
                 // {1} is the class name
               },
               { "VGJ1009E", "{0} non riuscito. Il metodo o il campo {1} non è statico. È necessario utilizzare un identificatore invece del nome di una classe."
                 //{0} is method information in the form class.method(params)
                 // {1} is method or field name
               },

       { "VGJ9900E", "Si è verificato un errore. Errore {0}. Impossibile caricare la descrizione dell''errore."  //arg0: key for the message
       },
        { "VGJ0001E",
                        //arg0: The maximum
                        "Valore massimo di overflow da {0}."
        },

    };

    // override
    public Object[][] getContents() {
        // This hands back the shared static table itself, not a copy, so every instance of this
        // bundle sees the same rows. ListResourceBundle calls this when it first needs a message
        // and builds its lookup from the result. Any change to the array made after that lookup
        // exists is not seen by that bundle instance.
        return contents;
    }

}
