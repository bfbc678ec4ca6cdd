/*
 * Supplies the Spanish text for runtime messages as a ListResourceBundle keyed by message
 * identifier. ResourceBundle.getBundle picks this class by its _es suffix when the requested
 * locale's language is Spanish. getContents hands back the single static table, from which the
 * library builds its key lookup once per loaded bundle. A key missing here is looked up in the
 * parent bundle chain, and getString throws MissingResourceException if no bundle has it.
 */
package com.ibm.vgj.wgs;

/*****************************************************************************
 * Collection of messages with digits indicated by "{n}" replaced Spanish
 * text strings for locale
 *****************************************************************************/

public class VGJMessageBundle_es extends java.util.ListResourceBundle
{

	/**
	 * This is a compile-time constant, so classes that read it copy the value when they are
	 * compiled. Changing it has no effect on them until they are recompiled.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	/**
	 * Plain string constant that takes no part in message lookup, because ResourceBundle reads
	 * entries only through getContents.
	 */
	public static final String VERSION = "4.0";

	final static Object[][] contents = {
		{"VGJ0001E", "Valor m\u00e1ximo de desbordamiento de {0}."},
		{"VGJ0002E", "Se ha producido el error {0}. " +
					 "El texto del mensaje de este error no se ha encontrado en el archivo de mensajes {1}. " +
					 "El archivo de mensajes podr\u00eda estar corrupto o pertenecer a un release anterior de " +
					 "VisualAge Generator Java Runtime Services."},
		{"VGJ0003E", "Se ha producido un error interno en la ubicaci\u00f3n {0}."},
		{"VGJ0004I", "El error se ha producido en {0}, funci\u00f3n {1}."},
		{"VGJ0005I", "El error se ha producido en {0}."},
		{"VGJ0100E", "Los datos de {0} no est\u00e1n en formato {1}. " +
						   "Es posible que otro elemento de datos los haya sobreescrito."},
		{"VGJ0105E", "{0} no es un \u00edndice v\u00e1lido para {1}."},
		{"VGJ0106E", "Almacenamiento de desbordamiento del usuario {0} en {1}."},
		{"VGJ0108E", "El elemento HEX {0} tiene asignado un valor no hexadecimal: {1}."},
		{"VGJ0109E", "Se ha asignado al elemento HEX {0} un valor no hexadecimal de 2%: {2}."},
		{"VGJ0110E", "El elemento HEX {0} se ha comparado con un valor no hexadecimal: {1}."},
		{"VGJ0111E", "Se ha asignado al elemento HEX {0} un valor no hexadecimal de 2%: {2}."},
		{"VGJ0112E", "Se ha asignado al elemento NUM {0} un valor no num\u00e9rico: {1}."},
		{"VGJ0113E", "Se ha asignado al elemento NUM {0} un valor no num\u00e9rico de 2%: {2}."},
		{"VGJ0114E", "El valor del elemento {0} ({1}) no es v\u00e1lido como sub\u00edndice."},
		{"VGJ0115E", "No es posible asignar una serie a {0}. La serie era {1}. Error interno."},
		{"VGJ0116E", "No es posible asignar un n\u00famero a {0}. El n\u00famero era {1}. Error interno."},
		{"VGJ0117E", "No puede convertirse {0} a formato largo."},
		{"VGJ0118E", "No puede convertirse {0} a VGJBigNumber."},
		{"VGJ0160E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica {0} con el c\u00f3digo de error 8 (error de dominio). " +
						   "Un argumento de la funci\u00f3n no es v\u00e1lido."},
		{"VGJ0161E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica {0} con el c\u00f3digo de error 8 (error de dominio). " +
						   "El argumento debe estar entre -1 y 1."},
		{"VGJ0162E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica EZEATAN2 con el c\u00f3digo de error 8 (error de dominio). " +
						   "Los dos argumentos no pueden tener valor cero."},
		{"VGJ0163E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica {0} con el c\u00f3digo de error 8 (error de dominio). " +
						   "El segundo argumento no debe tener el valor cero."},
		{"VGJ0164E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica {0} con el c\u00f3digo de error 8 (error de dominio). " +
						   "El argumento debe tener un valor mayor que cero."},
		{"VGJ0165E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica EZEPOW con el c\u00f3digo de error 8 (error de dominio). " +
						   "Si el primer argumento tiene el valor cero, el segundo tiene que ser mayor que cero."},
		{"VGJ0166E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica EZEPOW con el c\u00f3digo de error 8 (error de dominio). " +
						   "Si el primer argumento tiene un valor inferior a cero, el segundo debe ser un valor entero."},
		{"VGJ0167E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica EZESQRT con el c\u00f3digo de error 8 (error de dominio). " +
						   "El argumento debe tener un valor mayor que o igual a cero."},
		{"VGJ0168E", "Se ha producido una anomal\u00eda en la funci\u00f3n matem\u00e1tica {0} con el c\u00f3digo de error 12 (error de rango)."},
		{"VGJ0200E", "Se ha producido una anomal\u00eda en la funci\u00f3n de serie {0} con el c\u00f3digo de error 8. " +
						   "El \u00edndice debe estar entre 1 y la longitud de la serie."},
		{"VGJ0201E", "Se ha producido una anomal\u00eda en la funci\u00f3n de serie {0} con el c\u00f3digo de error 12. " +
						   "La longitud debe tener un valor mayor que cero."},
		{"VGJ0202E", "Se ha producido una anomal\u00eda en la funci\u00f3n de serie EZESNULT con el c\u00f3digo de error 16. " +
						   "El \u00faltimo byte de la serie destino debe ser un car\u00e1cter en blanco o nulo."},
		{"VGJ0215E", "Se ha pasado a {0} la serie no num\u00e9rica {1}." +
						   " Todo car\u00e1cter de la porci\u00f3n de la serie definida por el argumento de longitud " +
						   "debe ser num\u00e9rico."},
		{"VGJ0216E", "{0} no es una m\u00e1scara de fecha v\u00e1lida para {1}."},
		{"VGJ0250E", "No se ha podido recuperar el elemento {0} de la parte del contenedor de elementos {1}. " +
							   "Se ha producido un error interno."},
		{"VGJ0300E", "No ha podido cargarse la tabla {0} debido a la siguiente causa:" +
							   " no ha podido encontrarse un archivo llamado {1} o {2}." +
							   " No se ha podido encontrar ninguno de los archivos indicados en ninguna de las" +
							   " ubicaciones de recursos."},
		{"VGJ0301E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: Se ha devuelto un " +
							   "n\u00famero de bytes incorrecto durante la operaci\u00f3n de lectura en la cabecera de la tabla. " +
							   "El archivo de tabla se ha corrompido. Vuelva a generar la tabla utilizando " +
							   "VisualAge Generator Developer para Java."},
		{"VGJ0302E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: Se ha detectado un n\u00famero m\u00e1gico imprevisto " +
							   "cuando se inspeccionaba la cabecera de la tabla. " +
							   "El archivo de tabla se ha corrompido. Vuelva a generar la tabla utilizando " +
							   "VisualAge Generator Developer para Java."},
		{"VGJ0303E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: Se ha producido un error interno de E/S durante una operaci\u00f3n de " +
							   "lectura o de cierre. El archivo de tabla se ha corrompido. Vuelva a generar la tabla utilizando " +
							   "VisualAge Generator Developer para Java."},
		{"VGJ0304E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: Se ha devuelto un " +
							   "n\u00famero de bytes incorrecto durante la operaci\u00f3n de lectura en los datos de la tabla. " +
							   "El archivo de tabla se ha corrompido. Si no se cambia la definici\u00f3n de las columnas, vuelva a " +
							   "generar la tabla utilizando VisualAge Generator Developer para Java"},
		{"VGJ0305E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: Los datos encontrados en el " +
							   "archivo de tabla para el elemento {2} no tienen un formato correcto. El error del " +
							   "formato de datos correspondiente es: {3} " +
							   "El archivo de tabla se ha corrompido. Si no se cambia la definici\u00f3n de las columnas, vuelva a " +
							   "generar la tabla utilizando VisualAge Generator Developer para Java"},
		{"VGJ0306E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: Los datos del " +
							   "archivo de tabla son para un tipo de tabla distinto de la tabla {1}. " +
							   "El archivo de tabla se ha corrompido. Si no se cambia el tipo de tabla, vuelva " +
							   "a generar la tabla utilizando VisualAge Generator Developer para Java"},
		{"VGJ0307E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: el archivo de tabla {0} " +
							   "es un archivo de tabla VisualAge Generator C++ y no est\u00e1 en formato big-endian. " +
							   "Los archivos de tabla generados por el generador VisualAge Generator C++ s\u00f3lo se pueden usar con " +
							   "VisualAge Generator Java Runtime Services si la ordenaci\u00f3n de bytes utilizada para " +
							   "codificar datos num\u00e9ricos dentro de la tabla tiene el formato big-endian. " +
							   "-" + "Vuelva a generar la tabla en formato big-endian o como una tabla Java " +
							   "independiente de plataforma."},
		{"VGJ0308E", "No ha podido cargarse el archivo de tabla {0} para la tabla " +
							   "{1} debido a la siguiente causa: El archivo de tabla {0} " +
							   "es un archivo de tabla VisualAge Generator C++ y la codificaci\u00f3n de caracteres utilizada en la " +
							   "tabla ({2}) no est\u00e1 soportada en el sistema de tiempo de ejecuci\u00f3n. " +
							   "Los archivos de tabla generados por el generador VisualAge Generator C++ s\u00f3lo se pueden usar con " +
							   "VisualAge Generator Java Runtime Services si el tipo de codificaci\u00f3n de caracteres utilizado para " +
							   "datos dentro de la tabla es del mismo tipo que la codificaci\u00f3n que utiliza el sistema de " +
							   "tiempo de ejecuci\u00f3n. " +
							   "Regenere la tabla {1} utilizando la codificaci\u00f3n de caracteres correcta o como " +
							   "una tabla Java independiente de plataforma."},
		{"VGJ0315E", "No se ha podido " +
							   "encontrar una entrada de tabla compartida para la tabla {0} durante el " +
							   "proceso de descarga de la tabla." +
							   " Se ha producido un error interno."},
		{"VGJ0320E", "Se ha producido una anomal\u00eda en una " +
							   "rutina de edici\u00f3n con la tabla {0} cuando se comparaba la columna de tabla " +
							   "{1} y el campo {2}. La columna de tabla y el campo tienen tipos " +
							   "que no son v\u00e1lidos para la comparaci\u00f3n."},
		{"VGJ0330E", "No ha podido encontrarse un mensaje con ID {0} " +
						   "en la tabla de mensajes {1}." +
						   " No existe un mensaje con este identificador en la tabla de mensajes."},
		{"VGJ0350E", "Se ha producido un error en una llamada (CALL) al programa {0}." +
						   " El c\u00f3digo de error es {1}."},
		{"VGJ0351E", "Ha fallado EZECOMIT: {0}"},
		{"VGJ0352E", "Ha fallado EZEROLLB: {0}"},
		{"VGJ0400E", "Se ha utilizado un \u00edndice de par\u00e1metro no " +
						   "v\u00e1lido, {0}, para la funci\u00f3n {1}. Error interno."},
		{"VGJ0401E", "Se ha detectado un descriptor de par\u00e1metros no " +
						   "v\u00e1lido para la funci\u00f3n {0}, par\u00e1metro {1}. Error interno."},
		{"VGJ0402E", "El tipo del valor " +
						   "utilizado para el par\u00e1metro {0} de la funci\u00f3n o programa {1} no es v\u00e1lido."},
		{"VGJ0403E", "Se ha producido un error mientras se ejecutaba el script {0}." +
							   " El texto de excepci\u00f3n es {1}."},
		{"VGJ0416E", "Se ha producido un error en una llamada (CALL) al programa {0}." +
						   " El c\u00f3digo de error es {1} ({2})."},
		{"VGJ0500E", "Se requiere entrada para el campo {0}."},
		{"VGJ0502E", "La entrada para el campo {0} contiene datos num\u00e9ricos no v\u00e1lidos."},
		{"VGJ0503E", "La entrada para el campo {0} excede el n\u00famero de d\u00edgitos significativos permitidos."},
		{"VGJ0504E", "La entrada para el campo {0} no se halla en el rango definido de {1} y {2}."},
		{"VGJ0505E", "La entrada para el campo {0} no contiene los caracteres m\u00ednimos requeridos - {1}."},
		{"VGJ0506E", "La entrada para el campo {0} ha causado un error de validez de tabla."},
		{"VGJ0507E", "La entrada para el campo {0} ha causado un error de comprobaci\u00f3n de m\u00f3dulo."},
		{"VGJ0508E", "La entrada para el campo {0} no es v\u00e1lida para el formato de fecha u hora, {1}."},
		{"VGJ0509E", "Se han entrado demasiados datos para el campo {0} para la conversi\u00f3n del sistema principal."},
		{"VGJ0510E", "La entrada para el campo {0} no es v\u00e1lida para un campo booleano."},
		{"VGJ0511E", "La tabla de mensaje de usuario no est\u00e1 definida para el bean, {0}."},
		{"VGJ0512E", "La entrada para el campo {0} contiene datos hexadecimales no v\u00e1lidos."},
		{"VGJ0600E", "No es posible obtener el enlace para el programa, {0}."},
		{"VGJ0601E", "Se ha producido una excepci\u00f3n al intentar llamar al programa de punto de entrada, {0}. Excepci\u00f3n: {1}. Mensaje: {2}."},
		{"VGJ0602E", "Se ha producido una excepci\u00f3n al intentar llamar a la p\u00e1gina, {0}. Excepci\u00f3n: {1}. Mensaje: {2}."},
		{"VGJ0603E", "El bean, {0}, no es v\u00e1lido."},
		{"VGJ0604E", "Se ha producido una excepci\u00f3n al intentar cargar el bean, {0}. Excepci\u00f3n: {1}. Mensaje: {2}."},
		{"VGJ0605E", "Se ha producido un error al llamar al servidor, {0}. Excepci\u00f3n: {1}. Mensaje: {2}."},
		{"VGJ0606E", "Se ha producido un error en el programa servidor VisualAge Generator, {0}. {1}"},
		{"VGJ0607E", "Se ha producido una discrepancia entre el servidor, {0}, y el bean, {1}."},
		{"VGJ0608E", "Se ha producido un error al intentar establecer datos en el bean, {0}. Excepci\u00f3n: {1}. Mensaje: {2}."},
		{"VGJ0609I", "Se est\u00e1 creando un enlace l\u00f3gico de sesi\u00f3n de pasarela para el usuario, {0}."},
		{"VGJ0610I", "Se est\u00e1 finalizando el enlace l\u00f3gico de sesi\u00f3n de pasarela para el usuario, {0}."},
		{"VGJ0611E", "No es posible establecer conexi\u00f3n con SessionIDManager."},
		{"VGJ0612I", "Se ha conectado un sesi\u00f3n de pasarela al SessionIDManager para el usuario, {0}."},
		{"VGJ0613E", "Falta el nombre del bean. El programa servidor, {0}, esperaba el nombre del bean."},
		{"VGJ9900E", "Se ha producido un error. Se trata del error {0}. No se ha podido cargar su descripci\u00f3n."},
		{"VGJ9901E", "Se ha producido un error. Se trata del error {0}. El texto del mensaje de {0} no se ha encontrado en el archivo de clases de mensajes {1}. El texto del mensaje VGJ0002E tampoco se ha podido encontrar."},
	{"VGJ0614E", "Falta un par\u00e1metro necesario, {0}, de la configuraci\u00f3n de GatewayServlet."},
		{"VGJ0203E", "Se ha producido una anomal\u00eda en la funci\u00f3n de serie {0} con el c\u00f3digo de error 20. El \u00edndice de una subserie DBCS o UNICODE debe ser impar, ya que identifica el primer byte de un car\u00e1cter."},
		{"VGJ0204E", "Se ha producido una anomal\u00eda en la funci\u00f3n de serie {0} con el c\u00f3digo de error 24. La longitud de una subserie DBCS o UNICODE debe ser par, ya que se refiere al n\u00famero completo de caracteres."},
	};
	
	/**
	 * ResourceBundle calls this method when it builds the lookup table, so every key must be a
	 * String and no key or value may be null, or loading the bundle fails. The shared array is
	 * returned without a copy.
	 */
	public Object[][] getContents() { return contents; }
}
