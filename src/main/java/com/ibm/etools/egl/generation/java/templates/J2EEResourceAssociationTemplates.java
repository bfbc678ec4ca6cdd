/*
 * Writes the env-entry elements for a single resource association into a TabbedWriter,
 * interleaving literal XML with the Interface callbacks. Both templates emit the entries in the
 * same order: systemName, fileType, replace, conversionTable, text. Each key starts with a
 * fileName call, so the five keys share one prefix only if fileName prints the same text every
 * time. Writing several associations takes one template call per association, with the callbacks
 * describing that association during the call.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains the J2EE resource association templates: the five env-entry elements of one
 * association, named vgj.ra.<fileName>.<attribute>, in type-value or value-type order.
 */
public class J2EEResourceAssociationTemplates
{
    /**
     * Each callback prints one value, or nothing when it has none.
     */
    public interface Interface
    {
        /**
         * Called five times per template call, once before each value callback.
         */
        public void fileName() throws Exception;
        public void systemName() throws Exception;
        public void fileType() throws Exception;
        /**
         * replace and text go into entries typed java.lang.Integer, so they must print integer
         * text; the other three values are strings.
         */
        public void replace() throws Exception;
        public void conversionTable() throws Exception;
        public void text() throws Exception;
    }

    public static final void genResourceAssociationInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".systemName</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.systemName(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".fileType</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.fileType(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".replace</env-entry-name>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n\t<env-entry-value>" ); context.replace(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".conversionTable</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.conversionTable(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".text</env-entry-name>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n\t<env-entry-value>" ); context.text(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genResourceAssociationInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Same five entries and types as the type-value form, with the value child written before the type
// child.
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".systemName</env-entry-name>\n\t<env-entry-value>" ); context.systemName(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".fileType</env-entry-name>\n\t<env-entry-value>" ); context.fileType(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".replace</env-entry-name>\n\t<env-entry-value>" ); context.replace(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".conversionTable</env-entry-name>\n\t<env-entry-value>" ); context.conversionTable(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.ra." ); context.fileName(); buffer.print( ".text</env-entry-name>\n\t<env-entry-value>" ); context.text(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n</env-entry>\n" );
    }
}
