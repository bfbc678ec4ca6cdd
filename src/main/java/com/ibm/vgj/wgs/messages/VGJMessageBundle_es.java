/*
 * Supplies Spanish-language text for the runtime's numbered diagnostics as a list-style resource
 * bundle. One static two-column table pairs each message key with a template whose {n} markers
 * stand for positional arguments. getContents hands that table to the ListResourceBundle
 * superclass, which builds its key lookup from it the first time a key is requested. Because the
 * class name ends in _es, ResourceBundle.getBundle can select it for a Spanish locale when asked
 * for the VGJMessageBundle base name. Keys this table does not hold fall back to the parent
 * bundle.
 */
package com.ibm.vgj.wgs.messages;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the shared table; getString, getObject and parent fallback are
 * all inherited. The public no-argument constructor supplied by the compiler matters, because
 * ResourceBundle.getBundle creates locale bundle classes reflectively. Keys here must spell the
 * same identifiers as the keys used by callers, including the trailing letter such as E or I,
 * because lookup is an exact string match. A misspelt key falls through to the parent bundle, or
 * to MissingResourceException if no bundle in the chain holds it.
 */
public class VGJMessageBundle_es extends ListResourceBundle
{
	/**
	 * Each row is a key and value pair, and row order carries no meaning because lookup goes by
	 * key, so VGJ9901E can sit first and VGJ0001E last. Every value is a String, so getString
	 * works for each key without a ClassCastException. The compiler turns the Unicode escape
	 * sequences into accented characters, which lets this source stay ASCII. Placeholder indexes
	 * set how many arguments a caller must supply: VGJ0305E uses {0} through {3}, so it needs
	 * four. VGJ0306E uses {1} twice, so one table name fills both spots. VGJ9901E's text names
	 * VGJ0002E, so renaming that key would leave the text stale.
	 */
	static final Object[][] contents = {
	{ "VGJ9901E", "Se ha producido un error. El error es {0}. No se ha podido encontrar el texto del mensaje para {0} en el archivo de clase de mensajes {1}. Tampoco se ha podido hallar el texto del mensaje para VGJ0002E."},
	{ "VGJ0002E", "Se ha producido el error {0}. No se ha podido encontrar el texto del mensaje para este error en el archivo de mensajes {1}. Puede que el archivo de mensajes est\u00E9 da\u00f1ado o tenga una versi\u00F3n anterior de WebSphere Studio Enterprise Developer." }, 
	{ "VGJ0003E", "Se ha producido un error interno en la ubicaci\u00F3n {0}." }, 
	{ "VGJ0004I", "El error se ha producido en {0}, funci\u00F3n {1}." }, 
	{ "VGJ0005I", "El error se ha producido en {0}." }, 
	{ "VGJ0006E", "Se ha producido un error durante una operaci\u00F3n de E/S. " }, 
	{ "VGJ0050E", "Se ha producido una excepci\u00F3n al cargar el programa {0}. Excepci\u00F3n: {1} Mensaje: {2}" }, 
	{ "VGJ0055E", "Se ha producido un error en una llamada al programa {0}. El c\u00F3digo de error es {1} ({2})." }, 
	{ "VGJ0056E", "El programa llamado {0} esperaba {1} par\u00E1metros pero se han pasado {2}." }, 
	{ "VGJ0057E", "Se ha producido una excepci\u00F3n al pasar par\u00E1metros al programa llamado {0}. Excepci\u00F3n: {1} Mensaje: {2}" }, 
	{ "VGJ0062E", "El tipo de uno o varios de los par\u00E1metros pasados al programa MQ {0} no es correcto. {1}" }, 
	{ "VGJ0100E", "Los datos de {0} no tienen el formato {1}. Puede que otro elemento haya grabado sobre el elemento especificado." }, 
	{ "VGJ0104E", "{0} no es un \u00EDndice v\u00E1lido para el sub\u00EDndice {1} de {2}." }, 
	{ "VGJ0105E", "{0} no es un \u00EDndice v\u00E1lido para {1}." }, 
	{ "VGJ0106E", "Desbordamiento de usuario durante la asignaci\u00F3n de {0} a {1}." }, 
	{ "VGJ0108E", "Se ha asignado al elemento HEX {0} el valor no hexadecimal {1}." }, 
	{ "VGJ0109E", "Se ha asignado al elemento HEX {0} un valor no hexadecimal de {1}: {2}." }, 
	{ "VGJ0110E", "Se ha comparado el elemento HEX {0} con un valor no hexadecimal: {1}." }, 
	{ "VGJ0111E", "Se ha comparado el elemento HEX {0} con un valor no hexadecimal de {1}: {2}." }, 
	{ "VGJ0112E", "Se ha asignado al elemento NUM {0} un valor no num\u00E9rico: {1}." }, 
	{ "VGJ0113E", "Se ha asignado al elemento NUM {0} un valor no num\u00E9rico de {1}: {2}." }, 
	{ "VGJ0114E", "El valor del elemento {0} ({1}) no es v\u00E1lido como sub\u00EDndice. " }, 
	{ "VGJ0115E", "No es posible asignar una serie a {0}. La serie es {1}. Es un error interno. " }, 
	{ "VGJ0116E", "No es posible asignar un n\u00FAmero a {0}. El n\u00FAmero es {1}. Es un error interno. " }, 
	{ "VGJ0117E", "No es posible convertir {0} al tipo long." },
	{ "VGJ0118E", "No es posible convertir {0} al tipo VGJBigNumber." }, 
	{ "VGJ0119E", "{0} no es un n\u00FAmero v\u00E1lido. " },
 	{ "VGJ0160E", "La funci\u00F3n matem\u00E1tica {0} ha fallado con el c\u00F3digo de error 8 (error de dominio). Un argumento de la funci\u00F3n no es v\u00E1lido." },
	{ "VGJ0161E", "La funci\u00F3n matem\u00E1tica {0} ha fallado con el c\u00F3digo de error 8 (error de dominio). El argumento debe estar comprendido entre -1 y 1." },
	{ "VGJ0162E", "La funci\u00F3n matem\u00E1tica ezeatan2 ha fallado con el c\u00F3digo de error 8 (error de dominio). Los dos argumentos no pueden ser cero." },
	{ "VGJ0163E", "La funci\u00F3n matem\u00E1tica {0} ha fallado con el c\u00F3digo de error 8 (error de dominio). El segundo argumento no puede ser cero." },
	{ "VGJ0164E", "La funci\u00F3n matem\u00E1tica {0} ha fallado con el c\u00F3digo de error 8 (error de dominio). El argumento debe ser superior a cero." },
	{ "VGJ0165E", "La funci\u00F3n matem\u00E1tica ezepow ha fallado con el c\u00F3digo de error 8 (error de dominio). Si el primer argumento es cero, el segundo debe ser superior a cero." },
	{ "VGJ0166E", "La funci\u00F3n matem\u00E1tica ezepow ha fallado con el c\u00F3digo de error 8 (error de dominio). Si el primer argumento es inferior a cero, el segundo debe ser un entero." },
 	{ "VGJ0167E", "La funci\u00F3n matem\u00E1tica ezesqrt ha fallado con el c\u00F3digo de error 8 (error de dominio). El argumento debe ser superior o igual a cero." },
	{ "VGJ0168E", "La funci\u00F3n matem\u00E1tica {0} ha fallado con el c\u00F3digo de error 12 (error de rango). " },
 	{ "VGJ0200E", "La funci\u00F3n de serie {0} ha fallado con el c\u00F3digo de error 8. El \u00EDndice debe estar comprendido entre 1 y la longitud de la serie." },
	{ "VGJ0201E", "La funci\u00F3n de serie {0} ha fallado con el c\u00F3digo de error 12. La longitud debe ser superior a cero." },
	{ "VGJ0202E", "La funci\u00F3n de serie ezesnult ha fallado con el c\u00F3digo de error 16. El \u00FAltimo byte de la serie de destino debe ser un espacio en blanco o un car\u00E1cter nulo." },
 	{ "VGJ0203E", "La funci\u00F3n de serie {0} ha fallado con el c\u00F3digo de error 20. El \u00EDndice de una subserie DBCS o UNICODE debe ser impar para que el \u00EDndice identifique el primer byte de un car\u00E1cter." }, 
 	{ "VGJ0204E", "La funci\u00F3n de serie {0} ha fallado con el c\u00F3digo de error 24. La longitud de una subserie DBCS o UNICODE debe ser par a fin de hacer referencia a un n\u00FAmero completo de caracteres." }, 
 	{ "VGJ0216E", "{0} no es una m\u00E1scara de fecha v\u00E1lida para {1}." }, 
	{ "VGJ0250E", "No se ha podido recuperar el elemento {0} del componente que lo contiene {1}. Se ha producido un error interno." }, 
	{ "VGJ0300E", "No se ha podido cargar el archivo de tabla para la tabla {0}. No se ha podido encontrar un archivo denominado {1} o {2}. No se ha podido encontrar ninguno de los archivos indicados en ninguna de las ubicaciones de recursos." }, 
	{ "VGJ0301E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1} ya que se ha devuelto un n\u00FAmero de bytes incorrecto durante la operaci\u00F3n de lectura en la cabecera de la tabla. El archivo de tabla ha quedado da\u00f1ado. Vuelva a generar la tabla."}, 
	{ "VGJ0302E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1} ya que se ha encontrado un n\u00FAmero m\u00E1gico imprevisto durante la inspecci\u00F3n de la cabecera de la tabla. El archivo de tabla ha quedado da\u00f1ado. Vuelva a generar la tabla."},  
	{ "VGJ0303E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1} ya que se ha producido un error de E/S interno durante una operaci\u00F3n de lectura o cierre. El archivo de tabla ha quedado da\u00f1ado. Vuelva a generar la tabla."},  
	{ "VGJ0304E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1} ya que se ha devuelto un n\u00FAmero de bytes incorrecto durante la operaci\u00F3n de lectura en los datos de la tabla. El archivo de tabla ha quedado da\u00f1ado. Si la definici\u00f3n de columna no se ha modificado, vuelva a generar la tabla."}, 
	{ "VGJ0305E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1}. Los datos encontrados en el archivo de tabla para el elemento {2} no tienen el formato correcto. El error de formato de datos correspondiente es: {3}. El archivo de tabla ha quedado da\u00f1ado. Si la definici\u00f3n de columna no se ha modificado, vuelva a generar la tabla."},  
	{ "VGJ0306E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1} ya que los datos del archivo de tabla corresponden a un tipo de tabla diferente del de la tabla {1}. El archivo de tabla ha quedado da\u00f1ado. Si no se ha cambiado el tipo de la tabla, regenere la tabla. " }, 
	{ "VGJ0307E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1} ya que el archivo de tabla {0} es un archivo de tabla de VisualAge Generator C++ y no tiene el formato big-endian. Los archivos de tabla generados por el generador VisualAge Generator C++ s\u00F3lo pueden emplearse con programas Java si el orden de bytes que se utiliza para codificar datos num\u00E9ricos en la tabla es big-endian. Vuelva a generar la tabla con el formato big-endian o como una tabla independiente de la plataforma Java."}, 
	{ "VGJ0308E", "No se ha podido cargar el archivo de tabla {0} para la tabla {1}. El archivo de tabla {0} es un archivo de tabla de VisualAge Generator C++ y la codificaci\u00F3n de caracteres empleada en la tabla ({2}) no est\u00E1 permitida en el sistema de ejecuci\u00F3n. Los archivos de tabla generados por el generador VisualAge Generator C++ s\u00F3lo pueden emplearse con programas Java si el tipo de codificaci\u00F3n de caracteres utilizado para los datos de la tabla coincide con el tipo de codificaci\u00F3n empleado por el sistema de ejecuci\u00F3n. Vuelva a generar la tabla con la codificaci\u00F3n de caracteres correcta o como una tabla independiente de la plataforma Java."},
	{ "VGJ0315E", "No se ha podido encontrar una entrada de tabla compartida para la tabla {0} en el proceso de descarga de la tabla. Se ha producido un error interno." },
	{ "VGJ0350E", "Se ha producido un error en una llamada al programa {0}. El c\u00F3digo de error es {1}." }, 
	{ "VGJ0351E", "Error de ezecomit: {0}" },
	{ "VGJ0352E", "Error de ezerollb: {0}"},
	{ "VGJ0416E", "Se ha producido un error en una llamada al programa {0}. El c\u00F3digo de error es {1} ({2})." }, 
	{ "VGJ0450E", "La operaci\u00F3n de E/S {0} con el objeto de E/S {1} ha fallado por este motivo: {2}." },  
	{ "VGJ0700E", "Se ha producido un error durante la conexi\u00F3n de base de datos: {0}." }, 
	{ "VGJ0701E", "Debe haber una conexi\u00F3n de base de datos establecida antes de efectuar una operaci\u00F3n de E/S." }, 
	{ "VGJ0702E", "Se ha producido un error durante la operaci\u00F3n de E/S SQL {0}. {1}." }, 
	{ "VGJ0703E", "Se ha producido un error durante la configuraci\u00F3n para la operaci\u00F3n de E/S SQL {0}. {1}." }, 
	{ "VGJ0705E", "Se ha producido un error al desconectar la base de datos {0}. {1}." },   
	{ "VGJ0706E", "No es posible establecer la conexi\u00F3n con la base de datos {0}." },    
	{ "VGJ0707E", "Se ha producido un error de secuencia de E/S SQL en {0}." }, 
   	{ "VGJ0750E", "No se ha podido crear el controlador de E/S para el archivo {0}. {1}" },     
	{ "VGJ0751E", "No se ha podido encontrar la propiedad fileType para el archivo {0} en la propiedad en tiempo de ejecuci\u00F3n Java vgj.ra.fileName.fileType. Debe establecer la siguiente propiedad en tiempo de ejecuci\u00F3n en un tipo de archivo v\u00E1lido: vgj.ra.nombrearchivo.fileType" }, 
	{ "VGJ0752E", "Se ha especificado un fileType que no es v\u00E1lido {0} para el archivo {1} en el componente de asociaciones de recursos. Debe establecer la siguiente propiedad en tiempo de ejecuci\u00F3n en un tipo de archivo v\u00E1lido: vgj.ra.nombrearchivo.fileType" },     	
	{ "VGJ0753E", "No es posible utilizar fileType {0} para el registro de tipo Serial de longitud variable {1}. Si efect\u00FAa la generaci\u00F3n para un sistema de destino Java, \u00FAnicamente un registro de tipo MQ puede tener una longitud variable. El uso de un registro de tipo Serial de longitud variable no est\u00E1 permitido." }, 
	{ "VGJ0770E", "Se ha producido un error al crear InitialContext o consultar el entorno java:comp/env. El error es {0}. " },     	
	{ "VGJ0800E", "La asignaci\u00F3n de {0} a {1} no es v\u00e1lida." }, 
	{ "VGJ0801E", "{0} no se puede modificar o no existe." }, 

	{ "VGJ1000E", "Error de {0}. La llamada a un m\u00e9todo o el acceso a un campo denominado {1} ha originado un error no manejado. El mensaje de error es {2}." },
	{ "VGJ1001E", "Error de {0}. {1} no es un identificador, o es el identificador de un objeto nulo." },
	{ "VGJ1002E", "Error de {0}. Un m\u00e9todo p\u00fablico, un campo o una clase denominada {1} no existe o no se puede cargar, o el n\u00famero o los tipos de par\u00e1metros son incorrectos. El mensaje de error es {2}." },
	{ "VGJ1003E", "Error de {0}. El tipo de un valor en EGL no coincide con el tipo esperado en Java para {1}. El mensaje de error es {2}." },
	{ "VGJ1004E", "Error de {0}. El destino es un m\u00e9todo que ha devuelto un valor nulo, un m\u00e9todo que no devuelve un valor o un campo cuyo valor es nulo." },
	{ "VGJ1005E", "Error de {0}. El valor devuelto no coincide con el tipo del elemento de retorno." },
   	{ "VGJ1006E", "Error de {0}. No se ha podido cargar la clase {1} de un argumento convertido a nulo. El mensaje de error es {2}." },
	{ "VGJ1007E", "Error de {0}. No se ha podido obtener informaci\u00f3n acerca del m\u00e9todo o el campo denominado {1}, o se ha intentado establecer el valor de un campo declarado como final. El mensaje de error es {2}." },
	{ "VGJ1008E", "Error de {0}. {1} es una interfaz o una clase abstracta, por lo que no es posible llamar al constructor." },
        { "VGJ1009E", "Error de {0}. El m\u00e9todo o el campo {1} no es est\u00e1tico. Debe utilizarse un identificador en lugar de un nombre de clase." },
	{ "VGJ9900E", "Se ha producido un error. El error es {0}. No es posible cargar la descripci\u00f3n de error." }, 
	{ "VGJ0001E", "Desbordamiento de valor m\u00E1ximo de {0}." }
	};

	/**
	 * ListResourceBundle calls this when it first needs a lookup, not on every getString. The
	 * superclass copies the pairs into its own map once and answers later lookups from that map.
	 * The static array itself is returned, so every instance of this bundle reads the same table.
	 * A null key or null value in any row makes that first load throw NullPointerException. If two
	 * rows repeated a key, the later row's text would replace the earlier one during that copy.
	 */
	public Object[][] getContents()
	{
		// An edit to the rows after the superclass has built its map is not seen by later lookups,
		// because the superclass answers from its own map and does not read this array again.
		return contents;	
	}		  

}
