/*
 * Gives the French text for the message-ID catalogue as a java.util.ListResourceBundle, which
 * ResourceBundle.getBundle finds for French locales through the _fr suffix. Lookups go through the
 * inherited code, which takes the rows from getContents, maps each ID to its pattern, and returns
 * the pattern for the caller to format. The patterns use java.text.MessageFormat notation: {n}
 * marks argument n, and a doubled apostrophe stands for one literal apostrophe.
 */
package com.ibm.vgj.cso;

import java.util.ListResourceBundle;

/**
 * Behaves like the other language bundles apart from its text and keeps no instance state. An ID
 * missing from the table falls through to the parent bundle. The lookup ends in
 * MissingResourceException only if no bundle in the chain has the ID.
 */
public class CSOMessageBundle_fr extends ListResourceBundle {

	/**
	 * The doubled apostrophes matter once a pattern goes through MessageFormat. There a single
	 * apostrophe opens a quoted span, and braces inside that span print as typed instead of being
	 * replaced. For example, CSO7020E with argument "T1" formats to "La table de conversion T1
	 * n'est pas valide." with one apostrophe. Argument numbers need not follow sentence order:
	 * CSO7816E names host {0}, port {1} and user {3} before the exception {2}. Rows can be listed
	 * in any order because they are loaded into a map keyed by ID.
	 */
	static final Object[][] contents = {
		{ "CSO7000E", "Une entr\u00E9e du programme appel\u00E9 indiqu\u00E9 {0} est introuvable dans le fichier de propri\u00E9t\u00E9s de liaison {1}." },
		{ "CSO7015E", "Impossible d''ouvrir le fichier de propri\u00E9t\u00E9s de liaison {0}." },
		{ "CSO7020E", "La table de conversion {0} n''est pas valide." },
		{ "CSO7050E", "Erreur dans le programme distant {0}, date {1}, heure {2}" },
		{ "CSO7165E", "Echec de validation sur syst\u00E8me {0}. {1}" },
		{ "CSO7166E", "Echec d''invalidation sur syst\u00E8me {0}. {1}" },
		{ "CSO7488E", "Nom d''h\u00F4te TCP/IP inconnu : {0}" },
		{ "CSO7489E", "Les informations de liaison utilis\u00E9es pour appeler le programme sont incoh\u00E9rentes ou manquantes." },
		{ "CSO7831E", "La m\u00E9moire tampon client \u00E9tait trop petite pour la quantit\u00E9 de donn\u00E9es en cours de transfert pendant l'appel. Assurez-vous que la taille totale des param\u00E8tres en cours de transfert n'exc\u00E8de pas le maximum autoris\u00E9 de 32567 octets." },
		{ "CSO7836E", "Le client a re\u00E7u une notification selon laquelle le serveur ne peut pas d\u00E9marrer le programme distant appel\u00E9. Code raison : {0}." },
		{ "CSO7840E", "Le client a re\u00E7u une notification du serveur selon laquelle le programme distant appel\u00E9 a \u00E9chou\u00E9 et a retourn\u00E9 le code {0}." },
		{ "CSO7955E", "{0}, {1}" },
		{ "CSO7957E", "Le nom de la table de conversion {0} n''est pas valide pour la conversion de caract\u00E8res Java." },
		{ "CSO7958E", "Le code natif n''a pas fourni d''objet du type CSOPowerServer \u00E0 l''encapsuleur Java alors qu''un objet de ce type est n\u00E9cessaire pour convertir les donn\u00E9es entre l''encapsuleur Java et le programme g\u00E9n\u00E9r\u00E9 EGL." },
		{ "CSO7966E", "Le codage de la page de codes {0} est introuvable pour la table de conversion {1}." },
		{ "CSO7975E", "Le fichier de propri\u00E9t\u00E9s {0} n''a pas pu \u00EAtre ouvert." },
		{ "CSO7976E", "Le fichier trace {0} n''a pas pu \u00EAtre ouvert. L''erreur signal\u00E9e est {1} Le message est : {2}" },
		{ "CSO7977E", "Le fichier de propri\u00E9t\u00E9s ne contient pas de param\u00E8tre valide pour la propri\u00E9t\u00E9 {0}, qui est requise." },
		{ "CSO7978E", "Erreur inattendue. L''erreur signal\u00E9e est {0} Le message est : {1}" },
		{ "CSO7979E", "Impossible de cr\u00E9er InitialContext. L''erreur signal\u00E9e est {0}" },
		{ "CSO8100E", "Impossible d''obtenir une fabrique de connexion. L''erreur signal\u00E9e est {0}" },
		{ "CSO8101E", "Impossible de se connecter. L''erreur signal\u00E9e est : {0}" },
		{ "CSO8102E", "Impossible d''obtenir une interaction. L''erreur signal\u00E9e est : {0}" },
		{ "CSO8103E", "Impossible de d\u00E9finir une commande d''interaction. L''erreur signal\u00E9e est {0}" },
		{ "CSO8104E", "Erreur lors d''une tentative de communication avec CICS. L''erreur signal\u00E9e est {0}" },
		{ "CSO8105E", "Impossible de fermer une interaction ou une connexion. L''erreur signal\u00E9e est {0}" },
		{ "CSO8106E", "Impossible d''obtenir une transaction locale pour l''unit\u00E9 d''oeuvre client. L''erreur signal\u00E9e est {0}" },
		{ "CSO8107E", "Impossible de d\u00E9finir la valeur du d\u00E9lai d''expiration sur un appel CICSJ2C. L''erreur signal\u00E9e est {0}" },
		{ "CSO8108E", "Erreur lors d'une tentative de communication avec CICS." },
		{"CSO7080E", "Le protocole {0} sp\u00e9cifi\u00e9 n''est pas valide."},
		{"CSO7658E", "Une erreur s''est produite lors du programme {0} sur le syst\u00e8me {1} pour l''utilisateur {2}. L''appel ECI CICS a renvoy\u00e9 le CR {3} et le code de fin anormale {4}."},
		{"CSO7659E", "Une exception s''est produite sur le flux d''une demande ECI entre la passerelle et le syst\u00e8me CICS {0}. Exception : {1}"},
		{"CSO7816E", "Une exception socket s''est produite lorsque la passerelle tentait de se connecter au serveur avec le nom h\u00f4te {0} et le port {1} pour l''ID utilisateur {3}. L''exception \u00e9tait : {2}"},
		{"CSO7818E", "La transaction {3} envoy\u00e9e par la passerelle pour l''ID utilisateur {2} a \u00e9t\u00e9 rejet\u00e9e par l''ID de destination IMS {4}. Le code retour \u00e9tait {0} et le code raison \u00e9tait {1}."},
		{"CSO7819E", "Une exception impr\u00e9vue s''est produite sur la fonction {1}. Exception : {0}"},
		{"CSO7885E", "Une fonction de lecture TCP/IP a \u00e9chou\u00e9 lors de l''appel de l''ID utilisateur {1} pour le nom h\u00f4te {0}. L''exception renvoy\u00e9e \u00e9tait : {2}"},
		{"CSO7886E", "Une fonction d''\u00e9criture TCP/IP a \u00e9chou\u00e9 lors de l''appel de l''ID utilisateur {1} pour le nom h\u00f4te {0}. L''exception renvoy\u00e9e \u00e9tait : {2}"},
		{"CSO7956E", "L''unit\u00e9 de travail du serveur pour l''applet a \u00e9t\u00e9 annul\u00e9e."},
		{"CSO7959E", "Une machine EBCDIC a tent\u00e9 d''appeler un programme serveur sur une machine non EBCDIC. Cette association de plateformes client/serveur n''est pas accept\u00e9e pour l''instant."},
		{"CSO7961E", "La description des param\u00e8tres pour un appel du programme {0} n''est pas valide. Le num\u00e9ro du param\u00e8tre est {1}. Le d\u00e9calage de la description de l''\u00e9l\u00e9ment est {2}. Le d\u00e9calage de l''\u00e9l\u00e9ment est {3}."},
		{"CSO7967E", "Impossible de joindre le gestionnaire de session PowerServer."},
		{"CSO7968E", "L''h\u00f4te {0} est inconnu ou introuvable."},
		{"CSO7969E", "Le texte du message {0} est introuvable."},
	};

	/**
	 * Returns the contents.
	 * @return Object[][]
	 */
	public Object[][] getContents() {
		// Returns the static array without copying it. ListResourceBundle reads it on the first
		// lookup and keeps its own map afterwards, so the rows are consulted once per loaded
		// bundle rather than on every getString call.
		return contents;
	}

}
