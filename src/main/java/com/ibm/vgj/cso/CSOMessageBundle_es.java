/*
 * Provides the Spanish wording of the same message-ID catalogue, packaged as a
 * java.util.ListResourceBundle. The _es suffix is what lets ResourceBundle.getBundle pick this
 * class for a Spanish locale. The inherited code calls getContents, turns the rows into a lookup
 * map, and answers getString by message ID. The returned text is a pattern, and callers fill its
 * numbered {n} slots from an argument array in java.text.MessageFormat style.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * Only the table differs from the other language classes. Lookup, key enumeration and fallback to
 * a parent bundle all come from ListResourceBundle. A key absent here is looked up in the parent
 * bundles, and getString throws MissingResourceException only if none of them has it.
 */
public class CSOMessageBundle_es extends ListResourceBundle {

	/**
	 * Rows pair a message ID with its Spanish pattern and may appear in any order, since they are
	 * loaded into a map. Placeholder numbers refer to argument positions, so a translation may
	 * reorder them. CSO7818E prints argument 3 (the transaction) first, then 2, 4, 0 and 1; with
	 * arguments {"8", "4", "USR1", "TX01", "DEST"}, TX01 appears before USR1 and DEST. Most
	 * accented letters are Unicode escapes, which read the same under any source encoding. A
	 * literal accented letter, as in CSO7020E, depends on compiling with the file's saved
	 * encoding.
	 */
	static final Object[][] contents = {
		{ "CSO7000E", "No es posible encontrar una entrada para el programa llamado especificado {0} en el archivo de propiedades de enlace {1}." },
		{ "CSO7015E", "No es posible abrir el archivo de propiedades de enlace {0}." },
		{ "CSO7020E", "La tabla de conversión {0} no es v\u00E1lida." },
		{ "CSO7050E", "Se ha producido un error en el programa remoto {0}, el d\u00EDa {1}, a la hora {2}" },
		{ "CSO7165E", "Error de compromiso en el sistema {0}. {1}" },
		{ "CSO7166E", "Error de retrotracci\u00F3n en el sistema {0}. {1}" },
		{ "CSO7488E", "Nombre de sistema principal TCP/IP desconocido: {0}" },
		{ "CSO7489E", "La informaci\u00F3n de enlace empleada para llamar al programa es incoherente o no est\u00E1 presente. " },
		{ "CSO7831E", "El almacenamiento intermedio de cliente es demasiado peque\u00F1o para la cantidad de datos que se pasa en la llamada. Compruebe que el tama\u00F1o acumulativo de los par\u00E1metros que se pasan no supere el m\u00E1ximo permitido (32567 bytes)." },
		{ "CSO7836E", "El cliente ha recibido la notificaci\u00F3n de que el servidor no puede iniciar el programa llamado remoto. C\u00F3digo de raz\u00F3n\u00B4: {0}." },
		{ "CSO7840E", "El cliente ha recibido la notificaci\u00F3n del servidor de que el programa llamado remoto ha fallado con el c\u00F3digo de retorno {0}." },
		{ "CSO7955E", "{0}, {1}" },
		{ "CSO7957E", "El nombre de tabla de conversi\u00F3n {0} no es v\u00E1lido para la conversi\u00F3n de caracteres Java." },
		{ "CSO7958E", "El c\u00F3digo nativo no ha proporcionado un objeto de tipo CSOPowerServer a la envoltura Java, como es necesario para convertir datos entre la envoltura Java y el programa generado por EGL." },
		{ "CSO7966E", "No se ha encontrado la codificaci\u00F3n de p\u00E1gina de c\u00F3digos {0} para la tabla de conversi\u00F3n {1}." },
		{ "CSO7975E", "No se ha podido abrir el archivo de propiedades {0}." },
		{ "CSO7976E", "No se ha podido abrir el archivo de rastreo {0}. La excepci\u00F3n es {1}. El mensaje es el siguiente: {2}" },
		{ "CSO7977E", "El archivo de propiedades del programa no contiene un valor v\u00E1lido para la propiedad {0}, que es obligatoria. " },
		{ "CSO7978E", "Se ha producido una excepci\u00F3n no prevista. La excepci\u00F3n es {0}. El mensaje es el siguiente: {1}" },
		{ "CSO7979E", "No es posible crear un InitialContext. La excepci\u00F3n es {0}" },
		{ "CSO8100E", "No es posible obtener una f\u00E1brica de conexiones. La excepci\u00F3n es {0}" },
		{ "CSO8101E", "No es posible obtener una conexi\u00F3n. La excepci\u00F3n es: {0}" },
		{ "CSO8102E", "No es posible obtener una interacci\u00F3n. La excepci\u00F3n es: {0}" },
		{ "CSO8103E", "No es posible establecer un verbo de interacci\u00F3n. La excepci\u00F3n es {0}" },
		{ "CSO8104E", "Se ha producido un error al intentar comunicar con CICS. La excepci\u00F3n es {0}" },
		{ "CSO8105E", "No es posible cerrar una interacci\u00F3n o conexi\u00F3n. La excepci\u00F3n es {0}" },
		{ "CSO8106E", "No es posible obtener una LocalTransaction para la unidad de trabajo de cliente. La excepci\u00F3n es {0}" },
		{ "CSO8107E", "No es posible establecer el valor de tiempo de espera en una llamada CICSJ2C. La excepci\u00F3n es {0}" },
		{ "CSO8108E", "Se ha producido un error al intentar comunicar con CICS. " },
		{"CSO7080E", "El protocolo especificado {0} no es v\u00e1lido."},
		{"CSO7658E", "Se ha producido un error al llamar al programa {0} en el sistema {1} del usuario {2}. La llamada ECI de CICS ha devuelto el c\u00f3digo de retorno {3} y el c\u00f3digo de terminaci\u00f3n anormal {4}."},
		{"CSO7659E", "Se ha producido una excepci\u00f3n en el flujo de una solicitud ECI de la pasarela al sistema CICS {0}. Excepci\u00f3n: {1}"},
		{"CSO7816E", "Se ha producido una excepci\u00f3n de z\u00f3calo cuando la pasarela intentaba conectarse al servidor con el nombre de sistema {0} y puerto {1} para el identificador de usuario {3}. La excepci\u00f3n era: {2}."},
		{"CSO7818E", "La transacci\u00f3n {3} enviada por la pasarela de parte del identificador de usuario {2} ha sido rechazada por el ID de destino de IMS {4}. El c\u00f3digo de retorno era {0} y el c\u00f3digo de raz\u00f3n era {1}."},
		{"CSO7819E", "En la funci\u00f3n {1} se ha producido una excepci\u00f3n imprevista. Excepci\u00f3n: {0}"},
		{"CSO7885E", "Una funci\u00f3n de lectura de TCP/IP ha resultado an\u00f3mala en una llamada al identificador de usuario {1} en el nombre de sistema principal {0}. La excepci\u00f3n devuelta era: {2}"},
		{"CSO7886E", "Una funci\u00f3n de grabaci\u00f3n de TCP/IP ha resultado an\u00f3mala en una llamada al identificador de usuario {1} en el nombre de sistema {0}. La excepci\u00f3n devuelta era: {2}"},
		{"CSO7956E", "Se ha cancelado la unidad de trabajo del servidor para el applet."},
		{"CSO7959E", "Se ha intentado llamar a un programa de servidor que se encuentra en una m\u00e1quina no EBCDIC desde una m\u00e1quina EBCDIC. Esta combinaci\u00f3n de plataformas cliente y servidor todav\u00eda no se soporta."},
		{"CSO7961E", "La descripci\u00f3n del par\u00e1metro para una llamada al programa {0} no es v\u00e1lida. El n\u00famero de par\u00e1metro es {1}. El desplazamiento de la descripci\u00f3n del elemento es {2}. El desplazamiento del elemento es {3}."},
		{"CSO7967E", "No se ha podido establecer contacto con el Gestor de sesiones del PowerServer."},
		{"CSO7968E", "No se conoce el sistema principal {0} o no se ha podido encontrar."},
		{"CSO7969E", "No se ha encontrado el texto de mensaje del mensaje {0}."},
	};

	/**
	 * Returns the contents.
	 * @return Object[][]
	 */
	public Object[][] getContents() {
		// Hands back the static table directly. ListResourceBundle copies the pairs into its own
		// map the first time the bundle is queried, so the array is read once per bundle instance.
		// Because the field is package-private, code in the same package can also reach the same
		// rows without calling this method.
		return contents;
	}

}
