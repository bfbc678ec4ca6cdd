package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 * This locale-specific class contains the messages associated with VisualGen J.
 * This class with the suffix of _pt is used when the application is run with a 
 * Portuguese locale in the JVM.
 */
public class VGJMessageBundle_pt extends ListResourceBundle {

	/**
	 * This is a compile-time constant, so classes that read it get the value copied in when they
	 * are compiled. Changing it here does not reach them until they are recompiled too.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";
	public static final String VERSION = "4.0";

	/**
	 * Constructor.
	 */
	public VGJMessageBundle_pt() {
		// ResourceBundle.getBundle creates this class by reflection when the locale is Portuguese.
		// It needs the class and this no-argument constructor to be public. Adding parameters or
		// narrowing access would stop the bundle from loading and send lookups to a fallback
		// bundle.
		super();
	}

	/**
	 * ListResourceBundle calls this on first access and caches what it reads. It returns the
	 * static array itself, not a copy. Any change made to the array before that first read
	 * therefore shows up in every lookup against this bundle.
	 */
	public Object[][] getContents() {
		// An id missing from this array is looked up in the parent bundle that
		// ResourceBundle.getBundle chains in, if there is one.
		return contents;
	}

	static final Object[][] contents = {
		/*
		* Maximum value overflow.
		*
		* {0} - where the overflow occurred
		*/
		{ "VGJ0001E", "Houve estouro do valor m\u00E1ximo a partir de {0}." },

		/*
		* This is the common message text for a VGJException.  This 
		* message will be displayed if neither the text for the 
		* message id nor the text for VGJ0002E can be found.
		*/
		{ "VGJ9901E", 			"Ocorreu um erro. O erro foi {0}. O texto da mensagem do {0} n\u00E3o p\u00F4de ser encontrado no arquivo de classe da mensagem {1}. O texto da mensagem do VGJ0002E tamb\u00E9m n\u00E3o p\u00F4de ser encontrado." },

		/*
		* This is the text used when the message text for an error 
		* cannot be found in the message file.
		*
		* {0} - id of the error
		* {1} - the message file used.
		*/

		{ "VGJ0002E", "Ocorreu o erro {0}. O texto de mensagem desse erro n\u00E3o p\u00F4de ser encontrado no arquivo de mensagens {1}. O arquivo de mensagens pode estar danificado ou pode pertencer a um release mais antigo do VisualAge Generator Java Runtime Services."},


		/*
		* An error whose description could not be loaded.
		*/
		{ "VGJ9900E", 			"Ocorreu um erro. O erro foi {0}. Imposs\u00EDvel carregar sua descri\u00E7\u00E3o." },


		/*
		* This is the text for an internal error.
		*
		* {0} - location of the error
		*/

		{ "VGJ0003E", "Ocorreu um erro interno na localiza\u00E7\u00E3o {0}." },
		
		// VGJInfoException message 1
		{ "VGJ0004I", "O erro ocorrido em {0}, fun\u00E7\u00E3o {1}." },
		// VGJInfoException message 2 
		{ "VGJ0005I", "O erro ocorrido em {0}." },
		
	
		/*
		* This is text for data that is not in the expected format.
		*/
		{ "VGJ0100E", 			"O dado de {0} n\u00E3o est\u00E1 no formato {1}. Outro item de dado pode ter sido reescrito sobre ele." },

	
		/*
		* This is the text for a Out Of Range Constraint Violation
		*
		* 0 = current vgitem vg name
		* 1 = other vgitem or subscript vgname
		*/
		{ "VGJ0105E", 			"{0} n\u00E3o \u00E9 um subscrito v\u00E1lido para {1}." },
		

		/*
		* User storage overflow
		*/
		{ "VGJ0106E",	"Houve um estouro de armazenamento do usu\u00E1rio {0} no {1}." },


		/*
		* These errors are for hex validations
		*/
		{ "VGJ0108E", 			"O item HEX {0} foi assinalado com um valor n\u00E3o-hexadecimal: {1}." },
		{ "VGJ0109E", 			"O item HEX {0} foi assinalado com um valor n\u00E3o-hexadecimal de {1}: {2}." },
		{ "VGJ0110E", 			"Item HEX {0} foi comparado a um valor n\u00E3o-hexadecimal: {1}." },
		{ "VGJ0111E", 			"O item HEX {0} foi comparado a um valor n\u00E3o-hexadecimal a partir de {1}: {2}." },

		/*
		* These errors are for num validations
		*/
		{ "VGJ0112E", 			"O item NUM {0} foi assinalado com um valor n\u00E3o-num\u00E9rico: {1}." },
		{ "VGJ0113E", 			"O item NUM {0} foi assinalado com um valor n\u00E3o-num\u00E9rico de {1}: {2}." },

		/*
		* These errors are for subscript validations and conversions
		*/
		{ "VGJ0114E", 			"O valor do item {0} ({1}) n\u00E3o \u00E9 v\u00E1lido como subscrito." },
		{ "VGJ0115E", 			"{0} n\u00E3o pode ser assinalado para uma cadeia. A cadeia era {1}. Este \u00E9 um erro interno." },
		{ "VGJ0116E", 			"{0} n\u00E3o pode ser assinalado como um n\u00FAmero. O n\u00FAmero era {1}. Este \u00E9 um erro interno." },
		{ "VGJ0117E", 			"{0} n\u00E3o pode ser convertido em um item extenso." },
		{ "VGJ0118E", 			"{0} n\u00E3o pode ser convertido em um VGJBigNumber." },

		/*
		* Math errors
		*/

		{ "VGJ0160E", 	"A fun\u00E7\u00E3o matem\u00E1tica {0} falhou com c\u00F3digo de erro 8 (erro de dom\u00EDnio). Um argumento para a fun\u00E7\u00E3o n\u00E3o \u00E9 v\u00E1lido." },
		{ "VGJ0161E", 	"A fun\u00E7\u00E3o matem\u00E1tica {0} falhou com c\u00F3digo de erro 8 (erro de dom\u00EDnio). O argumento precisa estar entre -1 e 1." },
		{ "VGJ0162E", 	"A fun\u00E7\u00E3o matem\u00E1tica EZEATAN2 falhou com o c\u00F3digo de erro 8 (erro de dom\u00EDnio). Nenhum dos argumentos pode ser zero." },
		{ "VGJ0163E", 	"A fun\u00E7\u00E3o matem\u00E1tica {0} falhou com c\u00F3digo de erro 8 (erro de dom\u00EDnio). O segundo argumento n\u00E3o pode ser zero." },
		{ "VGJ0164E", 	"A fun\u00E7\u00E3o matem\u00E1tica {0} falhou com c\u00F3digo de erro 8 (erro de dom\u00EDnio). O argumento precisa ser maior que zero." },
		{ "VGJ0165E", 	"A fun\u00E7\u00E3o matem\u00E1tica EZEPOW falhou com o c\u00F3digo de erro 8 (erro de dom\u00EDnio). Se o primeiro argumento for zero, o segundo deve ser maior que zero." },
		{ "VGJ0166E", 	"A fun\u00E7\u00E3o matem\u00E1tica EZEPOW falhou com o c\u00F3digo de erro 8 (erro de dom\u00EDnio). Se o primeiro argumento for menor que zero, o segundo deve ser um inteiro." },
		{ "VGJ0167E", 	"A fun\u00E7\u00E3o matem\u00E1tica EZESQRT falhou com o c\u00F3digo de erro 8 (erro de dom\u00EDnio). O valor m\u00E1ximo deve ser maior ou igual a zero." },
		{ "VGJ0168E", 	"A fun\u00E7\u00E3o matem\u00E1tica {0} falhou com o c\u00F3digo de erro 12 (erro de intervalo)." },

		/*
		* String utility errors
		*/
		{ "VGJ0200E",	"A fun\u00E7\u00E3o de cadeia {0} falhou com o c\u00F3digo de erro 8. O \u00EDndice precisa estar entre 1 e o tamanho da cadeia." },
		{ "VGJ0201E",	"A fun\u00E7\u00E3o de cadeia {0} falhou com o c\u00F3digo de erro 12. O tamanho precisa ser maior que zero." },
		{ "VGJ0202E",	"A fun\u00E7\u00E3o da cadeia EZESNULT falhou com o c\u00F3digo de erro 16. O \u00FAltimo byte da cadeia objeto precisa ser um caractere branco ou nulo." },
		{ "VGJ0203E",	"A fun\u00E7\u00E3o de cadeia {0} falhou com o c\u00F3digo de erro 20. O \u00EDndice da sub-cadeia DBCS ou UNICODE deve ser \u00EDmpar, dessa forma ele identificar\u00E1 o primeiro byte de caractere." },
		{ "VGJ0204E",	"A fun\u00E7\u00E3o de cadeia {0} falhou com o c\u00F3digo de erro 24. O tamanho da sub-cadeia DBCS ou UNICODE deve ser par, assim ele se referir\u00E1 a um n\u00FAmero inteiro de caracteres." },



		/*
		* NLS errors
		*/

		{ "VGJ0216E",		"{0} n\u00E3o \u00E9 uma m\u00E1scara de data v\u00E1lida para {1}." },
		{ "VGJ0215E",		"{0} foi passada uma cadeia n\u00E3o-numerica {1}. Cada caractere na por\u00E7\u00E3o da cadeia definida pelo argumento tamanho precisa ser num\u00E9rico." },

		/*
		* This is the general text for a VGJVgitemUnpackFailure Error.
		* This is an internal VisualGen problem.
		*
		* {0} = name of vgitem that could not be obtained from the the item container part.
		* {1} = name of the item container part.
		*/

		{ "VGJ0250E", 			"N\u00E3o foi poss\u00EDvel recuperar o item {0} a partir da parte do cont\u00EAiner de itens {1}. Ocorreu um erro interno." },


		/*
		* This is the text for a table file load error.
		* One of the component files of a table could not be found.
		* 0 = name of table

		* 1 = Expected file name.
		* 2 = Expected file name.
		*/
		{ "VGJ0300E",			"O arquivo da tabela {0} n\u00E3o p\u00F4de ser carregado devido ao seguinte: N\u00E3o foi poss\u00EDvel encontrar um arquivo chamado {1} ou {2}. Nenhum dos arquivos nomeados puderam ser encontrados em nenhuma das localiza\u00E7\u00F5es do recurso." },


		/*
		* This is the text for a Table file load error.
		* A short read occured when reading the table header.
		* 0 = name of resource
		* 1 = name of table

		*/
		{ "VGJ0301E",			"O arquivo de tabela {0} da tabela {1} n\u00E3o p\u00F4de ser carregado devido a: Um n\u00FAmero incorreto de bytes foi retornado durante a opera\u00E7\u00E3o de leitura do cabe\u00E7alho da tabela. O arquivo da tabela est\u00E1 danificado. Gere de novo a tabela utilizando o VisualAge Generator Developer for Java." },

		/*
		* This is the text for a Table file load error.
		* The MagicNumber was not found when reading the table header.
		* 0 = name of resource
		* 1 = name of table
		*/
		{ "VGJ0302E",			"O arquivo de tabela {0} da tabela {1} n\u00E3o p\u00F4de ser carregado devido a: Foi encontrado um n\u00FAmero m\u00E1gico inesperado durante o exame do cabe\u00E7alho da tabela. O arquivo da tabela est\u00E1 danificado. Gere de novo a tabela utilizando o VisualAge Generator Developer for Java." },

		/*
		* This is the text for a Table file load error.
		* An IO Exception occurred reading the table file.
		* 0 = name of resource
		* 1 = name of table
		*/
		{ "VGJ0303E",			"O arquivo de tabela {0} para a tabela {1} n\u00E3o pode ser carregado devido ao seguinte: Um erro de E/S interno ocorreu durante uma opera\u00E7\u00E3o de leitura ou fechamento. O arquivo da tabela est\u00E1 danificado. Gere de novo a tabela utilizando o VisualAge Generator Developer for Java." },

		/*
		* This is the text for a Short read occurred reading the table data from the file.
		* 0 = name of resource
		* 1 = name of table
		*
		*/
		{ "VGJ0304E",			"O arquivo de tabela {0} da tabela {1} n\u00E3o p\u00F4de ser carregado devido a: Um n\u00FAmero incorreto de bytes foi retornado durante a opera\u00E7\u00E3o de leitura da tabela de dados. O arquivo da tabela est\u00E1 danificado. Se a defini\u00E7\u00E3o da coluna n\u00E3o foi alterada, gere novamente a tabela usando o VisualAge Generator Developer for Java" },
		
		/*
		* This is the text for a a data format error unpacking the table data
		* 0 = name of resource
		* 1 = name of table
		* 2 = position of invalid data
		* 3 = description of the data format error
		*
		*/
		{ "VGJ0305E",			"O arquivo de tabela {0} da tabela {1} n\u00E3o p\u00F4de ser carregado devido a: Os dados encontrados no arquivo da tabela {2} n\u00E3o est\u00E3o no formato correto. O erro do formato dos dados correspondente \u00E9: {3} O arquivo da tabela est\u00E1 danificado. Se a defini\u00E7\u00E3o da coluna n\u00E3o foi alterada, gere novamente a tabela usando o VisualAge Generator Developer for Java" },
		
		/*
		* This is the text for an invalid table type resgistered
		* 0 = name of resource
		* 1 = name of table
		*
		*/
		{ "VGJ0306E",			"O arquivo de tabela {0} da tabela {1} n\u00E3o p\u00F4de ser carregado devido a: Os dados do arquivo da tabela se destinam a um tipo diferente da tabela {1}. O arquivo da tabela est\u00E1 danificado. Se o tipo da tabela n\u00E3o tiver sido alterado, gere novamente a tabela usando o VisualAge Generator Developer for Java" },
		
		/*
		* This is the text for a C++ table file that is not in big-endian format.
		* 0 = name of resource
		* 1 = name of table
		*/
		{ "VGJ0307E",			"O arquivo de tabela {0} para a tabela {1} n\u00E3o p\u00F4de ser carregado devido a: O arquivo da tabela {0} \u00E9 um arquivo de tabela do VisualAge Generator C++ e n\u00E3o est\u00E1 no formato big-endian. Os arquivos da tabela gerados pelo gerador VisualAge Generator C++ s\u00F3 podem ser usados com VisualAge Generator Java Runtime Services se o byte-ordering usado para codificar dados num\u00E9ricos dentro da tabela for big-endian. Gere novamente a tabela em um formato big-endian ou como uma tabela independente da plataforma Java." },
		
		/*
		* This is the text for a C++ table file encoding mismatch error.
		* The character encoding used in the file is not supported
		* on the runtime platform
		* 0 = name of resource
		* 1 = name of table
		* 2 = table encoding 
		*/
		{ "VGJ0308E",			"O arquivo de tabela {0} da tabela {1} n\u00E3o p\u00F4de ser carregado devido a: O arquivo da tabela {0} \u00E9 um arquivo de tabela do VisualAge Generator C++ e o caractere de codifica\u00E7\u00E3o usado na tabela ({2}) n\u00E3o \u00E9 suportado no sistema runtime. Os arquivos da tabela gerados pelo gerador VisualAge Generator C++ s\u00F3 podem ser usados com o VisualAge Generator Java Runtime Services se o tipo de caracteres de codifica\u00E7\u00E3o usado dentro da tabela for do mesmo tipo de codifica\u00E7\u00E3o usado pelo sistema runtime. Gere novamente a tabela usando a codifica\u00E7\u00E3o correta ou como uma tabela independente da plataforma Java." },
	


		/*
		* This is the text for an internal error releasing tables.
		* No shared table entry for this table name was found.
		* 0 = name of table
		*
		*/
		{ "VGJ0315E",			"Uma entrada de tabela compartilhada para a tabela {0} n\u00E3o p\u00F4de ser encontrada durante o processo de descarga. Ocorreu um erro interno." },




          /*
          * This is the text for a table edit routine invocation failure.
          * 0 = name of table
          * 1 = vgname for table column
          * 2 = vgname for the field
          */
	 { "VGJ0320E",			"Uma rotina de edi\u00E7\u00E3o com a tabela {0} falhou ao comparar a coluna da tabela {1} e o campo {2}. A coluna da tabela e o campo possuem tipos que n\u00E3o s\u00E3o v\u00E1lidos para compara\u00E7\u00E3o." },


	

		/*
		* Message file errors
		*/

		/*
		* This is the text for a message retrieval error.  
		* An error occurred retrieving a message.
		* 0 = the message number.
		* 1 = the message file name.
		*
		*/
 		{ "VGJ0330E",			"N\u00E3o foi poss\u00EDvel encontrar a mensagem com ID {0} na tabela de mensagens {1}. Uma mensagem com esta ID n\u00E3o existe na tabela de mensagens." },
	


	
		
		/*
		* Program call and commit/rollback errors
		*/
		{ "VGJ0350E", "Um erro ocorreu num CALL enviado ao programa {0}. O c\u00F3digo de erro foi {1}." },
		{ "VGJ0351E", "EZECOMIT falhou: {0}" },
		{ "VGJ0352E", "EZEROLLB falhou: {0}" },
		
		/*
		 * These correspond to invoke errors
		 */
		{	"VGJ0400E", 
			"Um \u00EDndice de parametro inv\u00E1lido, {0}, foi usado para a fun\u00E7\u00E3o {1}. Este \u00E9 um erro interno."
		},
		{	"VGJ0401E", 
			"Um descritor de parametro inv\u00E1lido foi detectado para a fun\u00E7\u00E3o {0}, parametro {1}. Este \u00E9 um erro interno."
		},
		{ "VGJ0402E", "O tipo de valor usado para o par\u00E2metro {0} da fun\u00E7\u00E3o ou do programa {1} \u00E9 inv\u00E1lido." },
		{ "VGJ0403E", 		"Um erro ocorreu enquanto o script {0} era executado. O texto da exce\u00E7\u00E3o \u00E9 {1}." },
	
		{ "VGJ0416E", "Um erro ocorreu num CALL para o programa {0}. O c\u00F3digo de erro foi {1} ({2})." },

// Bean support messages

		{ "VGJ0500E",			"Entrada requerida para campo {0}." },
		{ "VGJ0502E",			"A entrada para o campo {0} contem dados num\u00E9ricos inv\u00E1lidos." },
		{ "VGJ0503E",			"As entradas para o campo {0} excedem o n\u00FAmero de d\u00EDgitos significativos permitidos." },
		{ "VGJ0504E",			"A entrada para o campo {0} n\u00E3o est\u00E1 dentro do intervalo definido de {1} e {2}." },
		{ "VGJ0505E",			"Entrada para o campo {0} n\u00E3o contem os caracteres m\u00EDnimos requeridos - {1}." },
		{ "VGJ0506E",			"Entrada para o campo {0} causou um erro de valida\u00E7\u00E3o de tabela." },
		{ "VGJ0507E",			"Entrada para o campo {0} causou um erro de cheque de m\u00F3dulo." },
		{ "VGJ0508E",			"A entrada para campo {0} n\u00E3o \u00E9 v\u00E1lida para a formato data/hora, {1}." },
		{ "VGJ0509E",			"Um dado de excesso para campo {0} foi entrado para convers\u00E3o do host." },
		{ "VGJ0510E",			"A entrada para campo {0} n\u00E3o \u00E9 v\u00E1lida para o campo boolean." },
		{ "VGJ0511E", "A tabela de mensagens do usu\u00E1rio n\u00E3o est\u00E1 definida para o bean, {0}." },
        { "VGJ0512E", "Entrada para campo {0} contem dados hexadecimais inv\u00E1lidos." },


// Gateway session messages
		{ "VGJ0600E",			"Imposs\u00EDvel obter liga\u00E7\u00E3o para o programa, {0}." },
		{ "VGJ0601E", 		"Ocorreu um exce\u00E7\u00E3o durante a tentativa de chamada do programa do ponto de entrada, {0}. Exce\u00E7\u00E3o: {1}. Mensagem: {2}." },
		{ "VGJ0602E", 		"Ocorreu uma exce\u00E7\u00E3o durante a tentativa de chamada da p\u00E1gina, {0}. Exce\u00E7\u00E3o: {1}. Mensagem: {2}." },
		{ "VGJ0603E", "O bean, {0}, \u00E9 inv\u00E1lido." },
		{ "VGJ0604E", 		"Uma exce\u00E7\u00E3o ocorreu enquanto tentava carregar o bean, {0}. Exce\u00E7\u00E3o: {1}. Mensagem: {2}." },
		{ "VGJ0605E", 		"Ocorreu um erro durante a chamada do servidor, {0}. Exce\u00E7\u00E3o: {1}. Mensagem: {2}." },
		{ "VGJ0606E",			"Ocorreu um erro no programa servidor do VisualAge Generator, {0}. {1}" },
		{ "VGJ0607E", "Uma diferen\u00E7a de vers\u00E3o ocorreu entre o servidor, {0}, e o bean, {1}." },
		{ "VGJ0608E", 		"Um erro ocorreu enquanto tentava ajustar dados no bean, {0}. Exce\u00E7\u00E3o: {1}. Mensagem: {2}." },
		{ "VGJ0609I", "A sess\u00E3o de um gateway est\u00E1 sendo ligada para o usu\u00E1rio, {0}." },
		{ "VGJ0610I", "A sess\u00E3o de um gateway est\u00E1 sendo desligada para o usu\u00E1rio, {0}." },
		{ "VGJ0611E", "Imposs\u00EDvel estabelecer uma conex\u00E3o com o SessionIDManager." },
		{ "VGJ0612I", "A sess\u00E3o de um gateway est\u00E1 conectada ao SessionIDManager do usu\u00E1rio, {0}." },
		{ "VGJ0613E", "O nome do bean est\u00E1 faltando. Um nome de bean er\u00E1 esperado pelo programa servidor, {0}." },
		{ "VGJ0614E", "O par\u00E2metro requerido, {0}, est\u00E1 faltando na configura\u00E7\u00E3o do GatewayServlet." }
		

	}; // end array

}
