/*
 * Supplies French text for the same CSO message keys as a java.util.ListResourceBundle.
 * getContents returns the static key-to-pattern table, which the bundle loads into its lookup map.
 * The patterns are written for java.text.MessageFormat, where a lone apostrophe opens a quoted
 * section, so every apostrophe is doubled. For example, n''est prints as n'est once formatted,
 * while a single apostrophe would leave the text after it, placeholders included, unsubstituted.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through its _fr suffix for a French locale. Keys it
 * lacks fall through to the parent bundle in the chain before MissingResourceException is thrown.
 */
public class CSOMessageBundle_fr extends ListResourceBundle
{
	/**
	 * This constant is kept outside the message table, so it is never returned for a key. As a
	 * compile-time constant, it is inlined wherever it is referenced.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 1999";

	/**
	 * Each row pairs a String key with its pattern, and the rows are read into a map. The order
	 * here differs from the other language bundles but has no effect on lookups. A duplicate key
	 * would keep only its last row, and a null entry would throw NullPointerException on load.
	 * Translations may reorder placeholders freely because the numbers are argument positions:
	 * CSO7819E names {1} before {0}. CSO7955E simply joins two arguments, so A and B give A, B.
	 */
	static final Object[][] contents =
	{
		{"CSO7000E", "Impossible de trouver une entr\u00e9e pour le programme appel\u00e9 {0} dans la table de liens {1}."},
		{"CSO7020E", "La table de conversion {0} n''est pas valide."},
		{"CSO7080E", "Le protocole {0} sp\u00e9cifi\u00e9 n''est pas valide."},
		{"CSO7950E", "Les descriptions des param\u00e8tres et les param\u00e8tres d''appel du programme {0} sont incompatibles."},
		{"CSO7951E", "La description des param\u00e8tres pour un appel du programme {0} n''est pas valide. Le num\u00e9ro du param\u00e8tre est {1}. La longueur de la description de l''\u00e9l\u00e9ment est {2}. Le d\u00e9calage des param\u00e8tres est {3}."},
		{"CSO7952E", "Type d''\u00e9l\u00e9ment inconnu dans la description des param\u00e8tres pour un appel du programme {0}. Le num\u00e9ro du param\u00e8tre est {1}. La longueur de la description de l''\u00e9l\u00e9ment inconnu est {2}. Le d\u00e9calage des param\u00e8tres est {3}."},
		{"CSO7961E", "La description des param\u00e8tres pour un appel du programme {0} n''est pas valide. Le num\u00e9ro du param\u00e8tre est {1}. Le d\u00e9calage de la description de l''\u00e9l\u00e9ment est {2}. Le d\u00e9calage de l''\u00e9l\u00e9ment est {3}."},
		{"CSO7963E", "Un d\u00e9passement de la capacit\u00e9 num\u00e9rique s''est produit lors de la conversion d''un param\u00e8tre du serveur au format des donn\u00e9es du client lors d''un appel du programme {0}. Num\u00e9ro du param\u00e8tre = {1}. Type d''\u00e9l\u00e9ment = {2}. Longueur de l''\u00e9l\u00e9ment = {3}. D\u00e9calage de l''\u00e9l\u00e9ment = {4}."},
		{"CSO7953E", "Un d\u00e9passement de capacit\u00e9 num\u00e9rique s''est produit lors de la conversion d''un param\u00e8tre Java au format des donn\u00e9es du serveur lors d''un appel du programme {0}. Num\u00e9ro de param\u00e8tre = {1}. Type d''\u00e9l\u00e9ment = {2}. Longueur de l''\u00e9l\u00e9ment = {3}. Nombre de d\u00e9cimales = {4}. D\u00e9calage de l''\u00e9l\u00e9ment = {5}."},
		{"CSO7954E", "Les param\u00e8tres transf\u00e9r\u00e9s lors d''un appel du programme {0} comprennent des donn\u00e9es DBCS ou MIX. La conversion du format des donn\u00e9es n''est pas encore accept\u00e9e par ces types d''\u00e9l\u00e9ments."},

		{"CSO7964E", "Un d\u00e9passement de la capacit\u00e9 num\u00e9rique s''est produit lors de la conversion d''un nombre \u00e0 virgule flottante au format des \u00e9l\u00e9ments du serveur lors d''un appel du programme {0}. Informations sur les param\u00e8tres : {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7955E", "{0}, {1}"},
		{"CSO7965E", "Une erreur s''est produite lors de l''ex\u00e9cution de la fonction EZEFLSET pour convertir un nombre entre virgules flottantes et le format des \u00e9l\u00e9ments du serveur lors d''un appel du programme {0}. Informations sur les param\u00e8tres : {1}, {2}, {3}, {4}, {5}, {6}."},
		{"CSO7956E", "L''unit\u00e9 de travail du serveur pour l''applet a \u00e9t\u00e9 annul\u00e9e."},
		{"CSO7966E", "La page de codes pour {0} n''a pas \u00e9t\u00e9 trouv\u00e9e pour la table de conversion {1}."},
		{"CSO7957E", "Le nom de la table de conversion {0} est n''est pas valide pour la conversion de caract\u00e8res Java."},
		{"CSO7967E", "Impossible de joindre le gestionnaire de session PowerServer."},
		{"CSO7968E", "L''h\u00f4te {0} est inconnu ou introuvable."},
		{"CSO7958E", "Aucun PowerServer n''a \u00e9t\u00e9 d\u00e9fini pour le wrapper du programme serveur avant d''ex\u00e9cuter ce programme."},
		{"CSO7969E", "Le texte du message {0} est introuvable."},

		{"CSO7658E", "Une erreur s''est produite lors du programme {0} sur le syst\u00e8me {1} pour l''utilisateur {2}. L''appel ECI CICS a renvoy\u00e9 le CR {3} et le code de fin anormale {4}."},
		{"CSO7659E", "Une exception s''est produite sur le flux d''une demande ECI entre la passerelle et le syst\u00e8me CICS {0}. Exception : {1}"},

		{"CSO7816E", "Une exception socket s''est produite lorsque la passerelle tentait de se connecter au serveur avec le nom h\u00f4te {0} et le port {1} pour l''ID utilisateur {3}. L''exception \u00e9tait : {2}"},
		{"CSO7818E", "La transaction {3} envoy\u00e9e par la passerelle pour l''ID utilisateur {2} a \u00e9t\u00e9 rejet\u00e9e par l''ID de destination IMS {4}. Le code retour \u00e9tait {0} et le code raison \u00e9tait {1}."},
		{"CSO7819E", "Une exception impr\u00e9vue s''est produite sur la fonction {1}. Exception : {0}"},
		{"CSO7885E", "Une fonction de lecture TCP/IP a \u00e9chou\u00e9 lors de l''appel de l''ID utilisateur {1} pour le nom h\u00f4te {0}. L''exception renvoy\u00e9e \u00e9tait : {2}"},
		{"CSO7886E", "Une fonction d''\u00e9criture TCP/IP a \u00e9chou\u00e9 lors de l''appel de l''ID utilisateur {1} pour le nom h\u00f4te {0}. L''exception renvoy\u00e9e \u00e9tait : {2}"},
		{"CSO7959E", "Une machine EBCDIC a tent\u00e9 d''appeler un programme serveur sur une machine non EBCDIC. Cette association de plateformes client/serveur n''est pas accept\u00e9e pour l''instant."},
	};

	/**
	 * ListResourceBundle calls this once per instance to fill its lookup map. It returns the
	 * shared static array without copying it, and later changes to that array do not reach a
	 * bundle that has already loaded.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
