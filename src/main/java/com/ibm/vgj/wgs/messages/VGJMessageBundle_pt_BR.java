/*
 * Supplies the Brazilian Portuguese text for the runtime's error and informational messages, keyed
 * by message identifier. All the text lives in one static two-column table, and getContents hands
 * that table to ListResourceBundle. On the first lookup, ListResourceBundle copies every key and
 * value pair into its own map. After that, getString or getObject resolves a message identifier to
 * its pattern, which callers fill with arguments at the numbered placeholders. Keys that are not
 * present here fall through to the parent bundles that ResourceBundle.getBundle links behind this
 * one, such as the plain pt bundle and then the base bundle.
 */
package com.ibm.vgj.wgs.messages;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by adding the _pt_BR suffix to the base name when the
 * requested locale is Portuguese for Brazil. The class must stay public and keep its implicit
 * public no-argument constructor, because getBundle creates it by reflection. Renaming the class
 * or changing the suffix would silently make lookups fall back to the parent bundles instead.
 */
public class VGJMessageBundle_pt_BR extends ListResourceBundle
{
    /**
     * Each row is a pair: a String message identifier first, then its pattern. In this table every
     * identifier ends in E or I, matching error or informational wording. Row order does not
     * affect lookup. The rows are only grouped by number range, for example 0100 to 0119 for data
     * and assignment errors and 0300 to 0315 for table-file loading. If a key appeared twice, the
     * later row would replace the earlier one in the map. A null key or value makes
     * ListResourceBundle throw NullPointerException when it builds its map, so every lookup in the
     * bundle would fail, not only the lookup for that row.
     */
    static final Object[][] contents =
    {
        {"VGJ9901E", "Ocorreu um erro. O erro era {0}. O texto da mensagem para {0} não pôde ser encontrado no arquivo de classe de mensagens {1}. O texto da mensagem para VGJ0002E não pôde ser encontrado."},
        {"VGJ0002E", "Ocorreu o erro {0}. O texto da mensagem para este erro não pôde ser encontrado no arquivo de mensagens {1}. O arquivo de mensagens pode estar danificado ou ser de um release anterior do WebSphere Studio Enterprise Developer."},
        {"VGJ0003E", "Ocorreu um erro interno na localização {0}."},
        {"VGJ0004I", "O erro ocorreu em {0}, função {1}."},
        {"VGJ0005I", "O erro ocorreu em {0}."},
        {"VGJ0006E", "Ocorreu um erro durante uma operação E/S."},

        {"VGJ0050E", "Ocorreu uma exceção durante o carregamento do programa {0}. " + "Exceção: {1} " + "Mensagem: {2}"},
        {"VGJ0055E", "Ocorreu um erro em uma chamada para o programa {0}. O código de erro era {1} ({2})."},
        {"VGJ0056E", "O programa chamado  {0} esperava {1} parâmetros, mas foram transmitidos {2}."},
        {"VGJ0057E", "Ocorreu uma exceção durante a transmissão de parâmetros para o programa chamado {0}. " + "Exceção: {1} " + "Mensagem: {2}"},
        {"VGJ0062E", "Um ou mais parâmetros transmitidos para o programa MQ {0} tinham o tipo errado. {1}"},

        {"VGJ0100E", "Os dados de {0} não estão no formato {1}. Outro item pode ter sido gravado sobre o item especificado."},
        {"VGJ0104E", "{0} não é um índice válido para a assinatura {1} de {2}."},
        {"VGJ0105E", "{0} não é um índice válido para {1}."},

        {"VGJ0106E", "Estouro do usuário durante atribuição de {0} para {1}."},
        {"VGJ0108E", "Foi atribuído valor não-hexadecimal ao item HEX {0} {1}."},
        {"VGJ0109E", "Foi atribuído um valor não-hexadecimal ao item HEX {0} de {1}: {2}."},
        {"VGJ0110E", "O item HEX {0} foi comparado com um valor não-hexadecimal: {1}."},
        {"VGJ0111E", "O item HEX {0} foi comparado com um valor não-hexadecimal de {1}: {2}."},
        {"VGJ0112E", "Foi atribuído um valor não-numérico ao item NUM {0}: {1}."},
        {"VGJ0113E", "Foi atribuído um valor não-numérico ao item NUM {0} de {1}: {2}."},

        {"VGJ0114E", "O valor do item {0} ({1}) não é válido como assinatura."},
        {"VGJ0115E", "Não pode ser atribuída uma cadeia a {0}. A cadeia era {1}. Este é um erro interno."},
        {"VGJ0116E", "Não pode ser atribuído um número a {0}. O número era {1}. Este é um erro interno."},
        {"VGJ0117E", "{0} não pode ser convertido em long."},
        {"VGJ0118E", "{0} não pode ser convertido em VGJBigNumber."},
        {"VGJ0119E", "{0} não é um número válido."},
        {"VGJ0160E", "A função matemática {0} falhou com o código de erro 8 (erro de domínio). Um argumento não é válido para a função."},
        {"VGJ0161E", "A função matemática {0} falhou com o código de erro 8 (erro de domínio). O argumento deve estar entre -1 e 1."},
        {"VGJ0162E", "A função matemática ezeatan2 falhou com o código de erro 8 (erro de domínio). Ambos argumentos não podem ser zero. "},
        {"VGJ0163E", "A função matemática {0} falhou com o código de erro 8 (erro de domínio). O segundo argumento não deve ser zero."},
        {"VGJ0164E", "A função matemática {0} falhou com o código de erro 8 (erro de domínio). O argumento deve ser maior que zero."},
        {"VGJ0165E", "A função matemática ezepow falhou com o código de erro 8 (erro de domínio). Se o primeiro argumento for zero, o segundo deverá ser maior que zero."},
        {"VGJ0166E", "A função matemática ezepow falhou com o código de erro 8 (erro de domínio). Se o primeiro argumento for menor que zero, o segundo deverá ser um inteiro."},
        {"VGJ0167E", "A função matemática ezesqrt falhou com o código de erro 8 (erro de domínio). O argumento deve ser maior ou igual a zero."},
        {"VGJ0168E", "A função matemática {0} falhou com o código de erro 12 (erro de intervalo)."},

        {"VGJ0200E", "A função de cadeia {0} falhou com o código de erro 8. O índice deve estar entre 1 e o comprimento da cadeia."},
        {"VGJ0201E", "A função de cadeia {0} falhou com o código de erro 12. O comprimento deve ser maior que zero."},
        {"VGJ0202E", "A função de cadeia ezesnult falhou com o código de erro 16. O último byte da cadeia de destino deve ser um espaço em branco ou um caractere nulo."},
        {"VGJ0203E", "A função de cadeia {0} falhou com o código de erro 20. O índice de uma subcadeia DBCS ou UNICODE deve ser ímpar, para que o índice identifique o primeiro byte de um caractere."},
        {"VGJ0204E", "A função de cadeia {0} falhou com o código de erro 24. O comprimento de uma subcadeia DBCS ou UNICODE deve ser par, para que se refira a um número inteiro de caracteres."},
        {"VGJ0216E", "{0} não é uma máscara de data válida para {1}."},

        {"VGJ0250E", "Não foi possível recuperar o item {0} da parte que o continha {1}. Ocorreu um erro interno. "},

        {"VGJ0300E", "O arquivo de tabela para a tabela {0} não pôde ser carregado. Não foi possível encontrar um arquivo denominado {1} ou {2}. Nenhum dos arquivos nomeados pôde ser encontrado em nenhuma das localizações de recursos."},
        {"VGJ0301E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado devido a um número incorreto de bytes retornados durante a operação de leitura no cabeçalho da tabela. O arquivo de tabela ficou danificado. Gere novamente a tabela."},
        {"VGJ0302E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado devido a um número mágico inesperado encontrado durante a inspeção do cabeçalho da tabela. O arquivo de tabela ficou danificado. Gere novamente a tabela."},
        {"VGJ0303E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado devido a um erro E/S interno ocorrido durante uma operação de leitura e fechamento. O arquivo de tabela ficou danificado. Gere novamente a tabela."},
        {"VGJ0304E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado devido a um número incorreto de bytes retornados durante a operação de leitura nos dados da tabela. O arquivo de tabela ficou danificado. Se a definição de coluna não tiver sido alterada, gere novamente a tabela."},
        {"VGJ0305E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado. Os dados encontrados no arquivo de tabela para o item {2} não estão no formato correto. O erro de formato de dados correspondente é: {3} O arquivo de tabela ficou danificado. Se a definição de coluna não tiver sido alterada, gere novamente a tabela."},
        {"VGJ0306E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado porque os dados no arquivo de tabela são para um tipo de tabela diferente da tabela {1}. O arquivo de tabela ficou danificado. Se o tipo de tabela não tiver sido alterado, gere novamente a tabela."},
        {"VGJ0307E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado devido ao arquivo de tabela {0} ser um VisualAge Generator C++ e não estar no formato big-endian. Os arquivos de tabela gerados pelo gerador VisualAge Generator C++ apenas podem ser utilizados com programas Java se a ordenação de bytes utilizada para codificar dados numéricos na tabela for big-endian. Gere novamente a tabela no formato big-endian ou como uma tabela Java independente de plataforma."},
        {"VGJ0308E", "O arquivo de tabela {0} para a tabela {1} não pôde ser carregado. O arquivo de tabela {0} é um VisualAge Generator C++ e a codificação de caracteres utilizada na tabela ({2}) não é suportada no sistema de tempo de execução. Os arquivos de tabela gerados pelo gerador VisualAge Generator C++ podem ser utilizados com programas Java apenas se o tipo de codificação de caracteres utilizado para os dados na tabela for o mesmo utilizado pelo sistema de tempo de execução. Gere novamente a tabela utilizando a codificação de caracteres correta ou como uma tabela Java independente de plataforma."},
        {"VGJ0315E", "Uma entrada de tabela compartilhada para a tabela {0} não pode ser encontrada durante o processo de descarregamento da tabela. Ocorreu um erro interno. "},

        {"VGJ0350E", "Ocorreu um erro em uma chamada para o programa {0}. O código de erro era {1}."},
        {"VGJ0351E", "ezecomit falhou: {0}"},
        {"VGJ0352E", "ezerollb falhou: {0}"},
        {"VGJ0416E", "Ocorreu um erro em uma chamada para o programa {0}. O código de erro era {1} ({2})."},
        {"VGJ0450E", "A operação E/S {0} com o objeto E/S  {1} falhou por esta razão: {2}."},

        {"VGJ0700E", "Ocorreu um erro durante a conexão do banco de dados: {0}."},
        {"VGJ0701E", "Deve ser estabelecida uma conexão ao banco de dados antes de uma operação E/S de SQL. "},
        {"VGJ0702E", "Ocorreu um erro durante a operação E/S do SQL {0}. {1}."},
        {"VGJ0703E", "Ocorreu um erro durante a configuração da operação E/S do SQL{0}. {1}."},
        {"VGJ0705E", "Ocorreu um erro ao desconectar o banco de dados {0}. {1}."},
        {"VGJ0706E", "Não é possível definir conexão ao banco de dados {0}."},
        {"VGJ0707E", "Ocorreu erro de seqüência de E/S de SQL em {0}."},

        {"VGJ0750E", "O driver de E/S para o arquivo {0} não pôde ser criado. {1}"},
        {"VGJ0751E", "A propriedade fileType para o arquivo {0} não pôde ser encontrada na propriedade de tempo de execução Java vgj.ra.fileName.fileType. É necessário definir a seguinte propriedade de tempo de execução para um tipo de arquivo válido: vgj.ra.fileName.fileType"},
        {"VGJ0752E", "Um fileType inválido {0} foi especificado para o arquivo {1} na parte de associações do recurso. É necessário definir a seguinte propriedade de tempo de execução para um tipo de arquivo válido: vgj.ra.fileName.fileType"},
        {"VGJ0753E", "O fileType {0} não pode ser utilizado para o registro serial de comprimento variável {1}. Se você gerá-lo para um sistema de destino Java, apenas um registro MQ poderá ter comprimento variável. O uso de um registro serial de comprimento variável não é suportado."},

        {"VGJ0770E", "Ocorreu um erro durante a criação de InitialContext ou durante a procura do ambiente java:comp/env. O erro foi {0}"},

        {"VGJ0800E", "A atribuição de {0} para {1} é inválida."},
        {"VGJ0801E", "{0} não pode ser modificado ou não existe. "},

        {"VGJ1000E", "{0} falhou. A chamada de um método ou o acesso a um campo chamado {1} resultou em um erro que não pode ser tratado. A mensagem de erro é {2}"},
        {"VGJ1001E", "{0} falhou. {1} não é um identificador ou é o identificador de um objeto nulo."},
        {"VGJ1002E", "{0} falhou. Um método público, campo ou classe denominada {1} não existe ou não pode ser carregada ou os tipos ou números de parâmetros estão incorretos. A mensagem de erro é {2}"},
        {"VGJ1003E", "{0} falhou. O tipo de valor em EGL não corresponde ao tipo esperado em Java para {1}. A mensagem de erro é {2}"},
        {"VGJ1004E", "{0} falhou. O destino é um método que retornou nulo, um método que não retorna um valor ou um campo cujo valor é nulo."},
        {"VGJ1005E", "{0} falhou. O valor retornado não corresponde ao tipo do item de retorno."},
        {"VGJ1006E", "{0} falhou. A classe {1} de um argumento convertido em nulo não pôde ser carregada. A mensagem de erro é {2}"},
        {"VGJ1007E", "{0} falhou. Não foi possível obter informações sobre o método ou campo denominado {1} ou foi feita uma tentativa para definir o valor de um campo declarado final. A mensagem de erro é {2}"},
        {"VGJ1008E", "{0} falhou. {1} é uma interface ou classe abstrata, portanto, o construtor não pode ser chamado."},
        {"VGJ1009E", "{0} falhou. O método ou o campo {1} não é estático. Um identificador deve ser utilizado em vez de um nome de classe."},


        {"VGJ9900E", "Ocorreu um erro. O erro era {0}. Impossível carregar a descrição do erro."},
        {"VGJ0001E", "Estouro do valor máximo de {0}."},
    };

    /**
     * ListResourceBundle calls this when it first needs a message from this bundle instance. It
     * then answers every later lookup from the map it built, so this method is not called again
     * for that instance.
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself rather than building a new array, so every
        // instance of this bundle reads the same rows. Because the parent class copies the pairs
        // into its own map on the first lookup, editing the array after that point would not
        // change what lookups return for an instance that is already loaded.
        return contents;
    }

}
