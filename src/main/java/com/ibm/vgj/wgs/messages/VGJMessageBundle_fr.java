/*
 * Supplies the French text of the runtime's error and information messages as a
 * ListResourceBundle, mapping each message ID to a pattern string. Callers do not use this class
 * directly: they ask ResourceBundle for the bundle family, and the _fr class is chosen when the
 * requested locale is French. The patterns hold numbered placeholders from {0} up to {3}, which
 * are filled in by whatever code formats the pattern it got back. Each message ID is a String key,
 * and a message is only reachable if its key appears in the contents table.
 */
package com.ibm.vgj.wgs.messages;

import java.util.ListResourceBundle;

/**
 * Generator Runtime message bundle (fr)
 */
public class VGJMessageBundle_fr extends ListResourceBundle {
	/**
	 * Each row is a key and value pair, with the message ID as the key and the French message
	 * pattern as the value. ListResourceBundle copies the rows into its own lookup map on the
	 * first lookup. A row with a null key or a null value makes that load throw
	 * NullPointerException. If a key appears twice, the later row silently replaces the earlier
	 * one. Row order has no effect on lookup, so VGJ0001E being listed last changes nothing. Keys
	 * must match those in the other language bundles of the same family exactly, because
	 * ResourceBundle.getBundle finds this class by its _fr suffix for French locales. Any key
	 * missing here is looked up in the parent bundle that getBundle chains behind it, so a missing
	 * row falls back to another language instead of failing.
	 */
	static final Object[][] contents = {
		{"VGJ9901E","Une erreur est survenue. Erreur {0}. Le texte du message {0} est introuvable dans le fichier de classe de message {1}. Le texte du message correspondant à VGJ0002E est également introuvable."},
		{"VGJ0002E","Erreur {0}. Le texte du message correspondant à cette erreur est introuvable dans le fichier de messages {1}. Le fichier de messages est peut-être corrompu ou a été créé à l''aide d''une version précédente de WebSphere Studio Enterprise Developer."},
		{"VGJ0003E","Erreur interne à l''emplacement {0}."},
		{"VGJ0004I","Erreur dans {0}, fonction {1}."},
		{"VGJ0005I","Erreur dans {0}."},
		{"VGJ0006E","Erreur pendant une opération d'E-S."},
		{"VGJ0050E","Erreur pendant le chargement du programme {0}. Erreur : {1} Message : {2}"},
		{"VGJ0055E","Erreur pendant l''appel du programme {0}. Le code d''erreur est {1} ({2})."},
		{"VGJ0056E","Le programme appelé {0} attendait {1} paramètres, mais en a reçu {2}."},
		{"VGJ0057E","Erreur pendant la transmission de paramètres au programme appelé {0}. Erreur : {1} Message : {2}"},
		{"VGJ0062E","Un ou plusieurs paramètres transmis au programme MQ {0} n''étaient pas du bon type. {1}"},
		{"VGJ0100E","Les données de {0} ne sont pas au format {1}. Un autre élément a peut-être écrasé l''élément indiqué."},
		{"VGJ0104E","{0} n''est pas un index valide pour l''indice {1} de {2}."},
		{"VGJ0105E","{0} n''est pas un index valide pour {1}."},
		{"VGJ0106E","Dépassement de l''utilisateur au cours de l''affectation de {0} à {1}."},
		{"VGJ0108E","L''élément HEX {0} s''est vu affecter une valeur non hexadécimale {1}."},
		{"VGJ0109E","L''élément HEX {0} s''est vu affecter une valeur non hexadécimale à partir de {1} : {2}."},
		{"VGJ0110E","L''élément HEX {0} a été comparé à une valeur non hexadécimale : {1}."},
		{"VGJ0111E","L''élément HEX {0} a été comparé à une valeur non hexadécimale à partir de {1} : {2}."},
		{"VGJ0112E","L''élément NUM {0} s''est vu affecter une valeur non numérique : {1}."},
		{"VGJ0113E","L''élément NUM {0} s''est vu affecter une valeur non numérique à partir de {1} : {2}."},
		{"VGJ0114E","La valeur de l''élément {0} ({1}) n''est pas valide en tant qu''indice."},
		{"VGJ0115E","Une chaîne ne peut pas être affectée à {0}. La chaîne était {1}. Ceci est une erreur interne."},
		{"VGJ0116E","Un nombre ne peut pas être affecté à {0}. Le nombre était {1}. Ceci est une erreur interne."},
		{"VGJ0117E","{0} ne peut pas être converti en entier long."},
		{"VGJ0118E","{0} ne peut pas être converti en entier VGJBigNumber."},
		{"VGJ0119E","{0} n''est pas un nombre valide."},
		{"VGJ0160E","La fonction mathématique {0} a échoué et a retourné le code d''erreur 8 (erreur de domaine). Un argument de la fonction n''est pas valide."},
		{"VGJ0161E","La fonction mathématique {0} a échoué et a retourné le code d''erreur 8 (erreur de domaine). L''argument doit être compris entre -1 et 1."},
		{"VGJ0162E","La fonction mathématique ezeatan2 a échoué et a retourné le code d'erreur 8 (erreur de domaine). Ces arguments ne peuvent pas être tous les deux égaux à zéro."},
		{"VGJ0163E","La fonction mathématique {0} a échoué et a retourné le code d''erreur 8 (erreur de domaine). Le deuxième argument ne doit pas être égal à zéro."},
		{"VGJ0164E","La fonction mathématique {0} a échoué et a retourné le code d''erreur 8 (erreur de domaine). L''argument doit être supérieur à zéro."},
		{"VGJ0165E","La fonction mathématique ezepow a échoué et a retourné le code d'erreur 8 (erreur de domaine). Si le premier argument est égal à zéro, le deuxième doit être supérieur à zéro."},
		{"VGJ0166E","La fonction mathématique ezepow a échoué et a retourné le code d'erreur 8 (erreur de domaine). Si le premier argument est inférieur à zéro, le deuxième doit être un entier."},
		{"VGJ0167E","La fonction mathématique ezesqrt a échoué et a retourné le code d'erreur 8 (erreur de domaine). L'argument doit être supérieur ou égal à zéro."},
		{"VGJ0168E","La fonction mathématique {0} a échoué et a retourné le code d''erreur 12 (erreur de plage)."},
		{"VGJ0200E","La fonction de chaîne {0} a échoué et a retourné le code d''erreur 8. L''index doit être compris entre 1 et la longueur de la chaîne."},
		{"VGJ0201E","La fonction de chaîne {0} a échoué et a retourné le code d''erreur 12. La longueur doit être supérieure à zéro."},
		{"VGJ0202E","La fonction de chaîne ezesnult a échoué et a retourné le code d'erreur 16. Le dernier octet de la chaîne cible doit être un caractère blanc ou nul."},
		{"VGJ0203E","La fonction de chaîne {0} a échoué et a retourné le code d''erreur 20. L''index d''une sous-chaîne DBCS ou UNICODE doit être impair afin de correspondre au premier octet d''un caractère."},
		{"VGJ0204E","La fonction de chaîne {0} a échoué et a retourné le code d''erreur 24. La longueur d''une sous-chaîne DBCS ou UNICODE doit être paire pour correspondre au nombre total de caractères."},
		{"VGJ0216E","{0} n''est pas un masque de date valide pour {1}."},
		{"VGJ0250E","Impossible de récupérer l''élément {0} à partir du conteneur {1}. Une erreur interne est survenue."},
		{"VGJ0300E","Le fichier tables pour la table {0} n''a pas pu être chargé. Impossible de trouver un fichier appelé {1} ou {2}. Aucun des fichiers mentionnés n''a pu être trouvé dans aucun emplacement source."},
		{"VGJ0301E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé parce qu''un nombre incorrect d''octets a été retourné pendant l''opération de lecture sur l''en-tête de table. Le fichier tables a été corrompu. Générez à nouveau la table."},
		{"VGJ0302E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé parce qu''un nombre magique imprévu a été rencontré pendant l''inspection de l''en-tête de table. Le fichier tables a été corrompu. Générez à nouveau la table."},
		{"VGJ0303E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé parce qu''une erreur interne d''E/S est survenue pendant une opération de lecture ou de fermeture. Le fichier tables a été corrompu. Générez à nouveau la table."},
		{"VGJ0304E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé parce qu''un nombre incorrect d''octets a été retourné pendant l''opération de lecture sur les données de table. Le fichier tables a été corrompu. Si la définition des colonnes n''a pas été modifiée, générez à nouveau la table."},
		{"VGJ0305E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé. Les données du fichier tables pour l''élément {2} ne sont pas au bon format. L''erreur de format de données correspondante est : {3} Le fichier tables a été corrompu. Si la définition des colonnes n''a pas été modifiée, générez à nouveau la table."},
		{"VGJ0306E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé parce que les données du fichier tables correspondent à un type de table différent de celui de la table {1}. Le fichier tables a été corrompu. Si le type de table n''a pas été modifié, générez à nouveau la table."},
		{"VGJ0307E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé parce que le fichier tables {0} est un fichier tables VisualAge Generator C++ et n''est pas au format big-endian. Les fichiers tables générés par le générateur VisualAge Generator C++ ne peuvent être utilisés avec les programmes Java que si le modèle d''organisation des octets utilisé pour coder les données numériques dans la table est big-endian. Générez à nouveau la table au format big-endian ou en tant que table indépendante de la plate-forme Java."},
		{"VGJ0308E","Le fichier tables {0} pour la table {1} n''a pas pu être chargé. Le fichier tables {0} est un fichier tables VisualAge Generator C++ et le codage des caractères utilisé dans la table ({2}) n''est pas pris en charge par le système d''exécution. Les fichiers tables générés par le générateur VisualAge Generator C++ ne peuvent être utilisés avec les programmes Java que si le codage des caractères utilisé pour les données de la table est le même que celui utilisé par le système d''exécution. Générez à nouveau la table en utilisant le codage de caractères correct ou en tant que table indépendante de la plate-forme Java."},
		{"VGJ0315E","Une entrée de table partagée pour la table {0} n''a pas pu être trouvée pendant le processus de déchargement de la table. Une erreur interne est survenue."},
		{"VGJ0350E","Erreur pendant l''appel du programme {0}. Le code d''erreur est {1}."},
		{"VGJ0351E","Echec de la fonction ezecomit : {0}"},
		{"VGJ0352E","Echec de la fonction ezerollb : {0}"},
		{"VGJ0416E","Erreur pendant l''appel du programme {0}. Le code d''erreur est {1} ({2})."},
		{"VGJ0450E","L''opération d''E-S {0} avec l''objet d''E-S {1} a échoué pour la raison suivante : {2}."},
		{"VGJ0700E","Erreur pendant la connexion à la base de données : {0}."},
		{"VGJ0701E","Une connexion à la base de données doit être établie avant une opération d'E/S SQL."},
		{"VGJ0702E","Erreur pendant l''opération d''E-S SQL {0}. {1}."},
		{"VGJ0703E","Erreur pendant la configuration de l''opération d''E/S SQL {0}. {1}."},
		{"VGJ0705E","Erreur pendant la déconnexion de la base de données {0}. {1}."},
		{"VGJ0706E","Impossible d''établir une connexion à la base de données {0}."},
		{"VGJ0707E","Erreur de séquence d''E/S SQL sur {0}."},
		{"VGJ0750E","Le pilote d''E/S pour le fichier {0} n''a pas pu être créé. {1}"},
		{"VGJ0751E","La propriété fileType du fichier {0} est introuvable dans la propriété d''exécution Java vgj.ra.fileName.fileType. Vous devez définir la propriété d''exécution suivante sur un type de fichier correct : vgj.ra.fileName.fileType"},
		{"VGJ0752E","Un type de fichier incorrect {0} a été spécifié pour le fichier {1} dans la partie associations de ressources. Vous devez définir la propriété d''exécution suivante sur un type de fichier correct : vgj.ra.fileName.fileType"},
		{"VGJ0753E","Le type de fichier {0} ne peut pas être utilisé pour l''enregistrement série de longueur variable {1}. Si vous générez pour un système cible Java, seul un enregistrement MQ peut avoir une longueur variable. L''utilisation d''un enregistrement série de longueur variable n''est pas prise en charge."},
		{"VGJ0770E","Erreur pendant la création d''InitialContext ou pendant la recherche de l''environnement java:comp/env. Erreur {0}"},
		{"VGJ0800E","L''affectation de {0} à {1} n''est pas valide."},
		{"VGJ0801E","{0} ne peut pas être modifié ou n''existe pas."},
		{"VGJ1000E","{0} a échoué. L''appel d''une méthode ou l''accès à un champ appelé {1} a causé une erreur non traitée. Le message d''erreur est {2}."},
		{"VGJ1001E","{0} a échoué. {1} n''est pas un identificateur ou est l''identificateur d''un objet nul."},
		{"VGJ1002E","{0} a échoué. Une méthode publique, un champ ou une classe appelé {1} n''existe pas ou ne peut pas être chargé, ou le nombre ou les types de paramètres sont incorrects. Le message d''erreur est {2}."},
		{"VGJ1003E","{0} a échoué. Le type d''une valeur dans EGL ne correspond pas au type attendu pour {1} dans Java. Le message d''erreur est {2}."},
		{"VGJ1004E","{0} a échoué. La cible est une méthode qui a retourné la valeur null, une méthode qui ne retourne pas de valeur ou un champ dont la valeur est null."},
		{"VGJ1005E","{0} a échoué. La valeur retournée ne correspond pas au type de l''élément retourné."},
		{"VGJ1006E","{0} a échoué. La classe {1} d''un argument transtypé à la valeur null n''a pas pu être chargée. Le message d''erreur est {2}."},
		{"VGJ1007E","{0} a échoué. Impossible d''obtenir des informations sur la méthode ou le champ appelé {1}, ou vous avez essayé de définir la valeur d''un champ déclaré final. Le message d''erreur est {2}."},
		{"VGJ1008E","{0} a échoué. {1} est une classe d''interface ou une classe abstraite ; par conséquent, le constructeur ne peut pas être appelé."},
		{"VGJ1009E","{0} a échoué. La méthode ou le champ {1} n''est pas statique. Vous devez utiliser un identificateur au lieu d''un nom de classe."},
		{"VGJ9900E","Une erreur est survenue. Erreur {0}. Impossible de charger la description d''erreur."},
		{"VGJ0001E","Dépassement de la valeur maximale à partir de {0}."},
	};

	/**
	 * This returns the shared static array itself rather than a copy. ListResourceBundle reads it
	 * only once per bundle instance, when building its lookup map. Changes made to the array after
	 * that first lookup do not reach a bundle that is already loaded, but they would affect any
	 * instance that loads later.
	 */
	public Object[][] getContents() {
		// ListResourceBundle calls this method itself, so callers reach the rows through getString
		// or getObject with a message ID. getString casts the stored value to String, which works
		// for each row here because every value is a string literal. If a key is in neither this
		// bundle nor any parent bundle, the lookup throws MissingResourceException.
		return contents;
	}
}
