package com.ibm.vgj.server;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * An error a page program sets for an item of its page (or for the page when
 * the item name is null): either its text, or a message key of the page's
 * message resource bundle with its inserts.
 */
public class EGLErrorEntry
{
    private String itemName;
    private String text;
    private String bundleId;
    private String key;
    private String[] params;

    public EGLErrorEntry(String itemName, String text)
    {
        this.itemName = itemName;
        this.text = text;
    }

    public EGLErrorEntry(String itemName, String bundleId, String key, String[] params)
    {
        this.itemName = itemName;
        this.bundleId = bundleId;
        this.key = key;
        this.params = params;
    }

    public String getItemName()
    {
        return itemName;
    }

    /**
     * The text of the error; a keyed message is looked up in the bundle for
     * the locale and its inserts are filled in.
     */
    public String getText(Locale locale)
    {
        if (key == null)
            return text;
        String message = ResourceBundle.getBundle(bundleId, locale).getString(key);
        return new MessageFormat(message, locale).format(params);
    }
}
