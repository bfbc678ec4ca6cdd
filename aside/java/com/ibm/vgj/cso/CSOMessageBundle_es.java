/*
 * Gives the CSO error messages their Spanish text through java.util.ListResourceBundle. A static
 * two-column table pairs each message key with a pattern, and getContents hands that table to the
 * bundle, which builds its lookup from it on first use. Each pattern has numbered placeholders
 * such as {0}, which a caller fills with arguments when formatting in the java.text.MessageFormat
 * style. Accented letters are written as Unicode escape sequences, so the text does not depend on
 * the encoding the source is compiled with.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _es suffix for a Spanish locale. A key missing
 * from the table is looked up in the parent bundle of the lookup chain. getString throws
 * MissingResourceException only when no bundle in the chain has the key.
 */
public class CSOMessageBundle_es extends ListResourceBundle
{
	/**
	 * This is not a message: only getContents feeds the bundle, so this constant is never a lookup
	 * key. Because it is a compile-time constant, its value is copied into any class that refers
	 * to it.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	/**
	 * Each row must be a String key followed by its value. The rows are loaded into a map, so
	 * their order and blank-line grouping do not affect lookups. A repeated key keeps only its
	 * last row, and a null key or value makes loading throw NullPointerException. Placeholder
	 * numbers name argument positions, not text order: CSO7816E writes {3} before {2}, so the
	 * argument list stays the same whatever the wording.
	 */
	static final Object[][] contents =
	{
		{"CSO7000E", "No se ha encontrado ninguna entrada para el programa invocado especificado {0} en la tabla de enlaces {1}."},
		{"CSO7020E", "La tabla de conversi\u00f3n {0} no es v\u00e1lida."},
		{"CSO7080E", "El protocolo especificado {0} no es v\u00e1lido."},

		{"CSO7950E", "Las descripciones de par\u00e1metro y los par\u00e1metros para llamar al programa {0} son incompatibles."},
		{"CSO7951E", "La descripci\u00f3n del par\u00e1metro para una llamada al programa {0} no es v\u00e1lida. El n\u00famero de par\u00e1metro es {1}. La longitud de la descripci\u00f3n del elemento es {2}. El desplazamiento del par\u00e1metro es {3}."},
		{"CSO7952E", "Se ha detectado un tipo de elemento desconocido en una descripci\u00f3n de par\u00e1metro para una llamada al programa {0}. El n\u00famero de par\u00e1metro es {1}. La longitud de la descripci\u00f3n del elemento desconocido es {2}. El desplazamiento del par\u00e1metro es {3}."},

		{"CSO7953E", "Se ha producido un desbordamiento num\u00e9rico al convertir un par\u00e1metro Java en un formato de datos de servidor en una llamada al programa {0}. N\u00famero de par\u00e1metro = {1}. Tipo de elemento = {2}. Longitud de elemento = {3}. Posiciones decimales = {4}. Desplazamiento del elemento = {5}."},
		{"CSO7954E", "Los par\u00e1metros que se han pasado en una llamada al programa {0} incluyen elementos de datos DBCS o MIX. Todav\u00eda no se da soporte a la conversi\u00f3n del formato de datos en estos tipos de elemento."},

		{"CSO7658E", "Se ha producido un error al llamar al programa {0} en el sistema {1} del usuario {2}. La llamada ECI de CICS ha devuelto el c\u00f3digo de retorno {3} y el c\u00f3digo de terminaci\u00f3n anormal {4}."},
		{"CSO7659E", "Se ha producido una excepci\u00f3n en el flujo de una solicitud ECI de la pasarela al sistema CICS {0}. Excepci\u00f3n: {1}"},

		{"CSO7816E", "Se ha producido una excepci\u00f3n de z\u00f3calo cuando la pasarela intentaba conectarse al servidor con el nombre de sistema {0} y puerto {1} para el identificador de usuario {3}. La excepci\u00f3n era: {2}."},
		{"CSO7818E", "La transacci\u00f3n {3} enviada por la pasarela de parte del identificador de usuario {2} ha sido rechazada por el ID de destino de IMS {4}. El c\u00f3digo de retorno era {0} y el c\u00f3digo de raz\u00f3n era {1}."},
		{"CSO7819E", "En la funci\u00f3n {1} se ha producido una excepci\u00f3n imprevista. Excepci\u00f3n: {0}"},
		
		{"CSO7885E", "Una funci\u00f3n de lectura de TCP/IP ha resultado an\u00f3mala en una llamada al identificador de usuario {1} en el nombre de sistema principal {0}. La excepci\u00f3n devuelta era: {2}"},
		{"CSO7886E", "Una funci\u00f3n de grabaci\u00f3n de TCP/IP ha resultado an\u00f3mala en una llamada al identificador de usuario {1} en el nombre de sistema {0}. La excepci\u00f3n devuelta era: {2}"},
		{"CSO7955E", "{0}, {1}"},
		{"CSO7956E", "Se ha cancelado la unidad de trabajo del servidor para el applet."},
		{"CSO7957E", "El nombre de la tabla de conversi\u00f3n {0} no es v\u00e1lido para la conversi\u00f3n de caracteres de Java."},
		{"CSO7961E", "La descripci\u00f3n del par\u00e1metro para una llamada al programa {0} no es v\u00e1lida. El n\u00famero de par\u00e1metro es {1}. El desplazamiento de la descripci\u00f3n del elemento es {2}. El desplazamiento del elemento es {3}."},
		{"CSO7963E", "Se ha producido un desbordamiento num\u00e9rico al convertir un par\u00e1metro de servidor de nuevo en un formato de datos de cliente en una llamada al programa {0}. N\u00famero de par\u00e1metro = {1}. Tipo de elemento = {2}. Longitud de elemento = {3}. Desplazamiento de elemento = {4}."},
		{"CSO7964E", "Desbordamiento num\u00e9rico al convertir un n\u00famero de decimal flotante a formato de elemento del servidor en una llamada al programa {0}. Informaci\u00f3n de par\u00e1metro: {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7965E", "Error al utilizar la funci\u00f3n EZEFLSET para hacer la conversi\u00f3n de un n\u00famero entre decimal flotante y formato de elemento de servidor en una llamada al programa {0}. Informaci\u00f3n de par\u00e1metro: {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7958E", "No se ha establecido ning\u00fan PowerServer en el reiniciador de programas del servidor antes de intentar ejecutar el programa del servidor."},
		{"CSO7959E", "Se ha intentado llamar a un programa de servidor que se encuentra en una m\u00e1quina no EBCDIC desde una m\u00e1quina EBCDIC. Esta combinaci\u00f3n de plataformas cliente y servidor todav\u00eda no se soporta."},
		{"CSO7966E", "La p\u00e1gina de c\u00f3digos que codifica {0} no se ha encontrado para la tabla de conversi\u00f3n {1}."},
		{"CSO7967E", "No se ha podido establecer contacto con el Gestor de sesiones del PowerServer."},
		{"CSO7968E", "No se conoce el sistema principal {0} o no se ha podido encontrar."},
		{"CSO7969E", "No se ha encontrado el texto de mensaje del mensaje {0}."},
	};

	/**
	 * ListResourceBundle calls this once per bundle instance, when it first needs a key. It
	 * returns the shared array itself, and the map built from it is not rebuilt afterwards.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
