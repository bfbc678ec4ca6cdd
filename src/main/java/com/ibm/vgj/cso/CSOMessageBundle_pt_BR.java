/*
 * Holds the Brazilian Portuguese text for the same CSO message IDs and is chosen by ResourceBundle
 * when a pt_BR locale is requested. The _pt_BR suffix puts this class ahead of language-only and
 * base bundles in the lookup chain. A key missing here falls through to a parent bundle if one
 * exists. Arguments fill the patterns by index, not by where each placeholder appears in the
 * sentence.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written here; key lookup and key
 * enumeration come from the superclass.
 */
public class CSOMessageBundle_pt_BR extends ListResourceBundle
{
	/**
	 * Public, but kept out of the contents table, so no key lookup ever returns it.
	 */
	public static final String COPYRIGHT =
	"(C) Copyright IBM Corp. 1999";

	/**
	 * Each row pairs an ID with a pattern whose numbered placeholders are filled from the caller's
	 * arguments. For example, CSO7658E with PGM1, SYS1, USER1, 8 and X123 reads "Foi encontrado um
	 * erro ao chamar o programa PGM1 no sistema SYS1 para o usuário USER1. A chamada CICS ECI
	 * retornou o RC 8 e o Código de Término Anormal X123." In CSO7816E the user ID is {3} and the
	 * exception is {2}, so {3} prints before {2}. CSO7955E only joins its two arguments with a
	 * comma.
	 */
	static final Object[][] contents = new Object[][]{
	{"CSO7000E",
	"Uma entrada para o programa chamado {0} especificado não pôde ser encontrada na tabela de ligação {1}."},
	{"CSO7020E",
	"A tabela de conversão {0} não é válida."},
	{"CSO7080E",
	"O protocolo especificado {0} não é válido."},
	{"CSO7950E",
	"As descrições dos parâmetros e os parâmetros para a chamada do programa {0} são incompatíveis."},
	{"CSO7951E",
	"A descrição do parâmetro para chamar o programa {0} não é válida. O número do parâmetro é {1}. O tamanho da descrição do item é {2}. O Parametro ofsete é {3}."},
	{"CSO7952E",
	"Tipo de item desconhecido em uma descrição de parâmetro para chamar o programa {0}. O número do parâmetro é {1}. O tamanho da descrição do item desconhecido é {2}. O Parametro ofsete é {3}."},
	{"CSO7953E",
	"Excesso numérico na conversão de um parâmetro Java para formato de dados do servidor em uma chamada ao programa {0}. Número de parâmetro = {1}. Tipo de item = {2}. Comprimento do item = {3}. Casas decimais = {4}. Deslocamento do item = {5}."},
	{"CSO7954E",
	"O parâmetros passados na chamada para o programa {0} contêm itens de dados DBCS ou MIX. A conversão de formato de dados ainda não suporta estes tipos de itens."},
	{"CSO7658E",
	"Foi encontrado um erro ao chamar o programa {0} no sistema {1} para o usuário {2}. A chamada CICS ECI retornou o RC {3} e o Código de Término Anormal {4}."},
	{"CSO7659E",
	"Ocorreu uma exceção no fluxo de uma Solicitação ECI a partir do gateway para o sistema CICS {0}. Exceção: {1}"},
	{"CSO7816E",
	"Ocorreu uma exceção em um soquete quando o gateway tentava se conectar ao servidor com o nome de host {0} e a porta {1} da id de usuário {3}. A exceção foi: {2}"},
	{"CSO7818E",
	"A transação {3} enviada pelo gateway em nome da id de usuário {2} foi rejeitada pela ID de Destino IMS {4}. O código de retorno foi {0} e o código do motivo foi {1}."},
	{"CSO7819E",
	"Uma exceção inesperada ocorreu na função {1}. Exceção: {0}"},
	{"CSO7885E",
	"Uma função de leitura do TCP/IP falhou em uma chamada para a id de usuário {1} para o nome de host {0}. A exceção retornada foi: {2}"},
	{"CSO7886E",
	"Uma função de gravação do TCP/IP falhou em uma chamada para a id de usuário {1}, no nome do host {0}. A exceção retornada foi: {2}"},
	{"CSO7955E",
	"{0}, {1}"},
	{"CSO7956E",
	"A unidade de trabalho servidor para applet foi cancelada."},
	{"CSO7957E",
	"Nome da tabela de conversão {0} não é válido para a conversão de caractere Java."},
	{"CSO7961E",
	"A descrição do parâmetro para chamar o programa {0} não é válida. O número do parâmetro é {1}. O deslocamento da descrição do item é de {2}. O deslocamento do item é {3}."},
	{"CSO7963E",
	"Estouro numérico na conversão de um parâmetro do servidor de volta ao formato de dados do cliente em chamada ao programa {0}. Número de parâmetro = {1}. Tipo de item = {2}. Comprimento do item = {3}. Deslocamento do item = {4}."},
	{"CSO7964E",
	"Ocorreu um estouro númerico ao converter o número do ponto flutuante para o formato de item do servidor no programa chamado {0}. Informação de parametro: {1}, {2}, {3}, {4}, {5}, {6}."},
	{"CSO7965E",
	"Um erro ocorreu ao usar a função EZEFLSET para converter um número entre ponto flutuante e formato do item do servidor ao chamar o programa {0}. Informação de parametro: {1}, {2}, {3}, {4}, {5}, {6}."},
	{"CSO7958E",
	"Não foi definido nenhum PowerServer no invólucro do programa do servidor antes da tentativa de executar tal programa."},
	{"CSO7959E",
	"Foi feita uma tentativa para chamar um programa servidor em uma máquina não EBCDIC a partir de uma máquina EBCDIC. Esta combinação de plataformas de cliente e servidor não é atualmente suportada."},
	{"CSO7966E",
	"A codificação da página de código {0} não foi encontrado para a tabela de conversão {1}."},
	{"CSO7967E",
	"Não foi possível contatar o Gerenciador de Sessão PowerServer."},
	{"CSO7968E",
	"O host {0} não é conhecido ou não pôde ser encontrado."},
	{"CSO7969E",
	"O texto de mensagem para a mensagem {0} não foi encontrado."}
	};

	/**
	 * ListResourceBundle reads this array when it first builds its lookup table. A null key or
	 * value there makes it throw NullPointerException, and if a key appeared twice the later row
	 * would win.
	 */
	public Object[][] getContents()
	{
		// Returns the static table itself, so every call yields the same array.
		return contents;
	}
}
