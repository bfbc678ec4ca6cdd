/*
 * Supplies the French texts for the runtime's numbered messages as a java.util.ListResourceBundle,
 * so that ResourceBundle.getBundle picks this class when asked for the base name
 * com.ibm.vgj.wgs.VGJMessageBundle with a French locale, because the class name carries the "_fr"
 * suffix. The bundle machinery calls getContents once per bundle instance and copies the key/text
 * pairs into its own lookup map, after which getString or getObject finds a text by its message
 * ID. A key absent from this table is looked up in the parent bundle that getBundle links in for
 * the base name, and MissingResourceException is thrown only if no bundle in that chain has it.
 * The texts use java.text.MessageFormat syntax, so callers are expected to format them with their
 * arguments rather than print them raw.
 */
package com.ibm.vgj.wgs;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the only member a subclass has to supply is getContents; key
 * enumeration, parent fallback and caching are inherited, and the class must keep a public
 * no-argument constructor (here the implicit one) so getBundle can instantiate it by reflection.
 */
public class VGJMessageBundle_fr extends ListResourceBundle {
  static final Object[][] contents={ {"VGJ0001E","D\u00E9passement de capacit\u00E9 maximal \u00E0 partir de {0}."}, 
    {"VGJ0002E","L''erreur {0} s''est produite. Le texte du message d''erreur est introuvable dans le fichier de messages {1}. Le fichier de messages doit \u00EAtre corrompu ou peut provenir d''une version de VisualAge Generator Java Runtime Services ant\u00E9rieure."}, 
    {"VGJ0003E","Une erreur interne s''est produite \u00E0 l''emplacement {0}."}, 
    {"VGJ0004I","L''erreur s''est produite dans {0}, fonction {1}."}, 
    {"VGJ0005I","L''erreur s''est produite dans {0}."}, 
    {"VGJ0100E","Les donn\u00E9es de {0} ne sont pas au format {1}. Un autre \u00E9l\u00E9ment de donn\u00E9es a d\u00FB \u00EAtre \u00E9crit par dessus."}, 
    {"VGJ0105E","{0} n''est pas un index valide pour {1}."}, 
    {"VGJ0106E","Enregistrement d''un d\u00E9passement de capacit\u00E9 de l''utilisateur {0} sur {1}."}, 
    {"VGJ0108E","Une valeur non hexad\u00E9cimale : {1} a \u00E9t\u00E9 attribu\u00E9e \u00E0 l''\u00E9l\u00E9ment HEX {0}."}, 
    {"VGJ0109E","Une valeur non hexad\u00E9cimale : {2} a \u00E9t\u00E9 attribu\u00E9e par {1} \u00E0 l''\u00E9l\u00E9ment HEX {0}."}, 
    {"VGJ0110E","L''\u00E9l\u00E9ment HEX {0} a \u00E9t\u00E9 compar\u00E9 \u00E0 la valeur non hexad\u00E9cimale : {1}."}, 
    {"VGJ0111E","L''\u00E9l\u00E9ment HEX {0} a \u00E9t\u00E9 compar\u00E9 \u00E0 la valeur non hexad\u00E9cimale : {2} par {1}."}, 
    {"VGJ0112E","Une valeur non num\u00E9rique : {1} a \u00E9t\u00E9 attribu\u00E9e \u00E0 l''\u00E9l\u00E9ment NUM {0}."}, 
    {"VGJ0113E","Une valeur non num\u00E9rique : {2} a \u00E9t\u00E9 attribu\u00E9e par {1} \u00E0 l''\u00E9l\u00E9ment NUM {0}."}, 
    {"VGJ0114E","La valeur de l''\u00E9l\u00E9ment {0} ({1}) n''est pas un indice valide."}, 
    {"VGJ0115E","Une cha\u00EEne ne peut pas \u00EAtre attribu\u00E9e \u00E0 {0}. La cha\u00EEne \u00E9tait {1}. C''est une erreur interne."}, 
    {"VGJ0116E","Un nombre ne peut pas \u00EAtre attribu\u00E9 \u00E0 {0}. Le nombre \u00E9tait {1}. C''est une erreur interne."}, 
    {"VGJ0117E","{0} ne peut pas \u00EAtre converti en long."}, 
    {"VGJ0118E","{0} ne peut pas \u00EAtre converti en un nombre VGJBigNumber."}, 
    {"VGJ0160E","La fonction math\u00E9matique {0} a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). Un argument pour la fonction n''est pas valide."}, 
    {"VGJ0161E","La fonction math\u00E9matique {0} a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). L''argument doit \u00EAtre compris entre -1 et 1."}, 
    {"VGJ0162E","La fonction math\u00E9matique EZEATAN2 a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). Les deux arguments ne peuvent \u00EAtre z\u00E9ro."}, 
    {"VGJ0163E","La fonction math\u00E9matique {0} a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). Le deuxi\u00E8me argument ne doit pas \u00EAtre z\u00E9ro."}, 
    {"VGJ0164E","La fonction math\u00E9matique {0} a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). L''argument doit \u00EAtre sup\u00E9rieur \u00E0 z\u00E9ro."}, 
    {"VGJ0165E","La fonction math\u00E9matique EZEPOW a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). Si le premier argument est z\u00E9ro, le deuxi\u00E8me doit \u00EAtre sup\u00E9rieur \u00E0 z\u00E9ro."}, 
    {"VGJ0166E","La fonction math\u00E9matique EZEPOW a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). Si le premier argument est inf\u00E9rieur \u00E0 z\u00E9ro, le deuxi\u00E8me doit \u00EAtre un nombre entier."}, 
    {"VGJ0167E","La fonction math\u00E9matique EZESQRT a \u00E9chou\u00E9 avec un code d''erreur 8 (erreur de domaine). L''argument doit \u00EAtre sup\u00E9rieur ou \u00E9gal \u00E0 z\u00E9ro."}, 
    {"VGJ0168E","La fonction math\u00E9matique {0} a \u00E9chou\u00E9 avec un code d''erreur 12 (erreur de limites)."}, 
    {"VGJ0200E","La fonction de cha\u00EEne {0} a \u00E9chou\u00E9 avec un code d''erreur 8. L''index doit \u00EAtre compris entre 1 et la longueur de la cha\u00EEne."}, 
    {"VGJ0201E","La fonction de cha\u00EEne {0} a \u00E9chou\u00E9 avec un code d''erreur 12. La longueur doit \u00EAtre sup\u00E9rieure \u00E0 z\u00E9ro."}, 
    {"VGJ0202E","La fonction de cha\u00EEne EZESNULT a \u00E9chou\u00E9 avec un code d''erreur 16. Le dernier octet de la cha\u00EEne cible doit \u00EAtre un caract\u00E8re blanc ou nul."}, 
    {"VGJ0215E","{0} a \u00E9t\u00E9 transmis sur la cha\u00EEne non num\u00E9rique {1}. Chaque caract\u00E8re de la partie de la cha\u00EEne d\u00E9finie par l''argument de longueur doit \u00EAtre num\u00E9rique."}, 
    {"VGJ0216E","{0} n''est pas un masque de date valide pour {1}."}, 
    {"VGJ0250E","Impossible d''extraire l''\u00E9l\u00E9ment {0} de la partie du conteneur d''\u00E9l\u00E9ments {1}. Une erreur interne s''est produite."}, 
    {"VGJ0300E","Le fichier de la table {0} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Impossible de trouver le fichier nomm\u00E9 {1} ou {2}. Aucun des fichiers nomm\u00E9s n''a pu \u00EAtre trouv\u00E9 dans les emplacements de ressources."}, 
    {"VGJ0301E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Un nombre d''octets incorrect a \u00E9t\u00E9 renvoy\u00E9 durant la lecture de l''en-t\u00EAte de la table. Le fichier table est corrompu. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du d\u00E9veloppeur VisualAge Generator pour Java."}, 
    {"VGJ0302E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Un nombre magique impr\u00E9vu a \u00E9t\u00E9 trouv\u00E9 lors de l''examen de l''en-t\u00EAte de la table. Le fichier table est corrompu. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du d\u00E9veloppeur VisualAge Generator pour Java."}, 
    {"VGJ0303E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Une erreur d''E/S interne s''est produite lors d''une op\u00E9ration de lecture ou de fermeture. Le fichier table est corrompu. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du d\u00E9veloppeur VisualAge Generator pour Java."}, 
    {"VGJ0304E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Un nombre d''octets incorrect a \u00E9t\u00E9 renvoy\u00E9 durant la lecture des donn\u00E9es de la table. Le fichier table est corrompu. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du d\u00E9veloppeur VisualAge Generator pour Java, si la d\u00E9finition des colonnes n''a pas \u00E9t\u00E9 modifi\u00E9e."}, 
    {"VGJ0305E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Les donn\u00E9es trouv\u00E9es dans le fichier table sur l''\u00E9l\u00E9ment {2} ne sont pas au format ad\u00E9quat. L''erreur de format de donn\u00E9es correspondante est : {3} Le fichier table est corrompu. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du d\u00E9veloppeur VisualAge Generator pour Java, si la d\u00E9finition des colonnes n''a pas \u00E9t\u00E9 modifi\u00E9e."}, 
    {"VGJ0306E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Les donn\u00E9es du fichier table correspondent \u00E0 un type de table diff\u00E9rent de la table {1}. Le fichier table est corrompu. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du d\u00E9veloppeur VisualAge Generator pour Java, si le type de table n''a pas \u00E9t\u00E9 modifi\u00E9."}, 
    {"VGJ0307E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Le fichier table {0} est un fichier table VisualAge Generator C++ et il n''est pas au format big-endian. Les fichiers table cr\u00E9\u00E9s par le g\u00E9n\u00E9rateur VisualAge Generator C++ peuvent \u00EAtre utilis\u00E9s uniquement avec VisualAge Generator Java Runtime Services si le classement en octets utilis\u00E9 pour coder les donn\u00E9es num\u00E9riques dans la table est au format big-endian. R\u00E9g\u00E9n\u00E9rez la table au format big-endian ou en table de plateforme Java ind\u00E9pendante."}, 
    {"VGJ0308E","Le fichier {0} de la table {1} n''a pas pu \u00EAtre charg\u00E9 pour cette raison : Le fichier table {0} est un fichier table VisualAge Generator C++ et le codage de caract\u00E8res utilis\u00E9 dans la table ({2}) n''est pas accept\u00E9 par le syst\u00E8me d''ex\u00E9cution. Les fichiers table cr\u00E9\u00E9s par le g\u00E9n\u00E9rateur de VisualAge Generator C++ peuvent \u00EAtre utilis\u00E9s uniquement avec VisualAge Generator Java Runtime Services si le type de codage de caract\u00E8res utilis\u00E9 pour les donn\u00E9es de la table est du m\u00EAme type que celui du syst\u00E8me d''ex\u00E9cution. R\u00E9g\u00E9n\u00E9rez la table \u00E0 l''aide du codage de caract\u00E8res ad\u00E9quat ou sous forme de table de plateforme Java ind\u00E9pendante."}, 
    {"VGJ0315E","Une entr\u00E9e de table partag\u00E9e pour la table {0} n''a pas pu \u00EAtre trouv\u00E9e lors du processus de d\u00E9chargement de la table. Une erreur interne s''est produite."}, 
    {"VGJ0320E","Une routine d''\u00E9dition de la table {0} a \u00E9chou\u00E9 lors de la comparaison de la colonne {1} et de la zone {2}. Les types des colonnes et de la zone ne peuvent pas \u00EAtre compar\u00E9s."}, 
    {"VGJ0330E","Impossible de trouver un message avec l''ID {0} dans la table de messages {1}. Un message contenant cette ID n''existe pas dans la table de messages."}, 
    {"VGJ0350E","Une erreur s''est produite lors de l''appel du programme {0}. Le code d''erreur \u00E9tait {1}."}, 
    {"VGJ0351E","EZECOMIT a \u00E9chou\u00E9 : {0}"}, 
    {"VGJ0352E","EZEROLLB a \u00E9chou\u00E9 : {0}"}, 
    {"VGJ0400E","Un index de param\u00E8tre non valide, {0}, a \u00E9t\u00E9 utilis\u00E9 pour la fonction {1}. C''est une erreur interne."}, 
    {"VGJ0401E","Un descripteur de param\u00E8tre non valide a \u00E9t\u00E9 d\u00E9tect\u00E9 pour la fonction {0}, param\u00E8tre {1}. C''est une erreur interne."}, 
    {"VGJ0402E","Le type de la valeur utilis\u00E9e pour le param\u00E8tre {0} de la fonction ou du programme {1} n''est pas valide."}, 
    {"VGJ0403E","Une erreur s''est produite lors du fonctionnement du script {0}. Le texte d''exception est {1}."}, 
    {"VGJ0416E","Une erreur s''est produite lors de l''appel du programme {0}. Le code d''erreur \u00E9tait {1} ({2})."}, 
    {"VGJ0500E","Une entr\u00E9e est obligatoire pour la zone {0}."}, 
    {"VGJ0502E","L''entr\u00E9e de la zone {0} contient des donn\u00E9es num\u00E9riques non valides."}, 
    {"VGJ0503E","L''entr\u00E9e de la zone {0} d\u00E9passe le nombre de chiffres significatifs autoris\u00E9."}, 
    {"VGJ0504E","L''entr\u00E9e de la zone {0} n''est pas comprise dans les limites d\u00E9finies de {1} et {2}."}, 
    {"VGJ0505E","L''entr\u00E9e de la zone {0} ne contient pas les caract\u00E8res minimum requis - {1}."}, 
    {"VGJ0506E","L''entr\u00E9e de la zone {0} a entra\u00EEn\u00E9 une erreur de validit\u00E9 de la table."}, 
    {"VGJ0507E","L''entr\u00E9e de la zone {0} a entra\u00EEn\u00E9 une erreur de contr\u00F4le modulo."}, 
    {"VGJ0508E","L''entr\u00E9e de la zone {0} ne correspond pas au format de la date ou de l''heure {1}."}, 
    {"VGJ0509E","Le nombre de donn\u00E9es entr\u00E9es dans la zone {0} pour la conversion h\u00F4te est trop \u00E9lev\u00E9."}, 
    {"VGJ0510E","L''entr\u00E9e de la zone {0} n''est pas conforme \u00E0 une zone bool\u00E9enne."}, 
    {"VGJ0511E","La table de messages utilisateur n''est pas d\u00E9finie pour le circuit {0}."}, 
    {"VGJ0512E","L''entr\u00E9e de la zone {0} contient des donn\u00E9es hexad\u00E9cimales non valides."}, 
    {"VGJ0600E","Impossible d''obtenir le lien du programme {0}."}, 
    {"VGJ0601E","Une exception s''est produite lors de la tentative d''appel du programme de point d''entr\u00E9e {0}. Exception : {1}. Message : {2}."}, 
    {"VGJ0602E","Une exception s''est produite lors de la tentative d''appel de la page {0}. Exception : {1}. Message : {2}."}, 
    {"VGJ0603E","Le circuit {0} n''est pas valide."}, 
    {"VGJ0604E","Une exception s''est produite lors de la tentative de chargement du circuit {0}. Exception : {1}. Message : {2}."}, 
    {"VGJ0605E","Une erreur s''est produite lors de l''appel du serveur {0}. Exception : {1}. Message : {2}."}, 
    {"VGJ0606E","Une erreur s''est produite dans le programme serveur VisualAge Generator, {0}. {1}"}, 
    {"VGJ0607E","Une inad\u00E9quation de version s''est produite entre le serveur {0} et le circuit {1}."}, 
    {"VGJ0608E","Une erreur s''est produite lors de l''organisation des donn\u00E9es sur le circuit {0}. Exception : {1}. Message : {2}."}, 
    {"VGJ0609I","Une session passerelle est reli\u00E9e \u00E0 l''utilisateur {0}."}, 
    {"VGJ0610I","Une session passerelle est supprim\u00E9e pour l''utilisateur {0}."}, 
    {"VGJ0611E","Impossible d''\u00E9tablir la connexion au SessionIDManager."}, 
    {"VGJ0612I","Une session passerelle est connect\u00E9e au SessionIDManager pour l''utilisateur {0}."}, 
    {"VGJ0613E","Le nom du circuit est introuvable. Le programme serveur {0} devait fournir un nom de circuit."}, 
    {"VGJ9900E","Une erreur s''est produite. L''erreur \u00E9tait {0}. Impossible d''en charger la description."}, 
    {"VGJ9901E","Une erreur s''est produite. L''erreur \u00E9tait {0}. Le texte du message de {0} n''a pas pu \u00EAtre trouv\u00E9 dans le fichier de cat\u00E9gorie de messages {1}. Le texte du message de VGJ0002E est \u00E9galement introuvable."}, 
    {"VGJ0614E","Un param\u00E8tre obligatoire, {0}, est manquant dans la configuration de GatewayServlet."}, 
    {"VGJ0203E", "La fonction de cha\u00EEne {0} a \u00E9chou\u00E9 avec le code d''erreur 20. L''index d''une sous-cha\u00EEne DBCS ou UNICODE doit \u00EAtre une valeur impaire de fa\u00E7on \u00E0 d\u00E9signer le premier octet d''un caract\u00E8re."},
	{"VGJ0204E", "La fonction de cha\u00EEne {0} a \u00E9chou\u00E9 avec un code d''erreur 24. La longueur d''une sous-cha\u00EEne DBCS ou UNICODE doit \u00EAtre une valeur paire de fa\u00E7on \u00E0 d\u00E9signer un nombre de caract\u00E8res entier."},
  };
    
  /**
   * A static final String initialised with a literal is a compile-time constant, so any class that
   * refers to VERSION gets the value copied into its own class file at compile time and keeps the
   * old value until it is itself recompiled.
   */
  public static final String VERSION = "4.0"; 
  /**
   * Like VERSION, this is a compile-time constant that referencing classes inline; it is not one
   * of the bundle's entries and so cannot be fetched with getString.
   */
  public static final String COPYRIGHT = 
    "(C) Copyright IBM Corp. 1999"; 
    
  /**
   * Returns the same static array on every call rather than a fresh copy, so any change a caller
   * makes to its rows would be seen by every bundle instance that loads its contents afterwards;
   * instances that have already loaded keep their own map and would not see the change.
   */
  public Object[][] getContents() {
      return contents; 
  }
}
