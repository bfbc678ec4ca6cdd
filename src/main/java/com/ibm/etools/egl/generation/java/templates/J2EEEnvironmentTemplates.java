/*
 * Produces the env-entry XML elements that carry a program's runtime settings, writing them into a
 * TabbedWriter. The two genEnvironment templates print the fixed entries themselves and hand each
 * optional entry to an Interface callback, which can call one of the per-entry templates below.
 * Those templates print the literal element text around further callbacks that each print a single
 * value. Values land inside the right tags only if every callback prints to the same writer passed
 * in as buffer and prints nothing else. No template escapes or checks the values it wraps.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains the J2EE environment templates: the env-entry elements of a program's settings. The
 * TypeValueOrder forms write the type before the value, as ejb-jar.xml and application-client.xml
 * want it; the ValueTypeOrder forms write the value first, as web.xml wants it.
 */
public class J2EEEnvironmentTemplates
{
    /**
     * The first group decides whether an entry is written and picks its template. The second
     * group prints the values the templates write.
     */
    public interface Interface
    {
        public void nlsNumberDecimal() throws Exception;
        public void datemaskGregorianLong() throws Exception;
        public void datemaskJulianLong() throws Exception;
        public void ezeconctDatabases() throws Exception;
        public void defaultDatabase() throws Exception;
        public void defaultDatabaseUser() throws Exception;
        public void defaultDatabasePassword() throws Exception;
        public void cicsTimeout() throws Exception;
        public void linkage() throws Exception;
        public void resourceAssociations() throws Exception;

        /**
         * Printed in three places: as the vgj.nls.code value and as the last segment of both
         * datemask keys. It must print the same bare code each time, with no spaces or line
         * breaks, because these would become part of an entry name.
         */
        public void nlsCode() throws Exception;
        public void decimalSymbol() throws Exception;
        public void longGregorianMask() throws Exception;
        public void longJulianMask() throws Exception;
        public void sqlDB() throws Exception;
        public void sqlID() throws Exception;
        public void sqlPassword() throws Exception;
        /**
         * serverName and databaseName are read by the genEzeconctDatabase templates, one pair per
         * entry, so both must describe the connection whose entry is being written at that moment.
         */
        public void serverName() throws Exception;
        public void databaseName() throws Exception;
        /**
         * Its entry is declared java.lang.Integer, so it must print a plain integer with no quotes
         * or spaces.
         */
        public void cicsj2cTimeout() throws Exception;
        /**
         * Called twice for each linkage entry, once for the key and once for the value, so both
         * calls must print the same text.
         */
        public void linkageOptions() throws Exception;
    }

    /**
     * The entries come in the same order as the deployment descriptor entries of
     * J2EEEnvironmentGenerator.generateEnvironmentEntries.
     */
    public static final void genEnvironmentInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Written first and unconditionally, unlike the callback-driven entries below; the datemask keys
// also depend on this same nlsCode text.
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.nls.code</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.nlsCode(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
	// This call order fixes the order of the entries in the descriptor. Each callback runs between
	// complete elements, so anything it prints must be whole env-entry elements.
	context.nlsNumberDecimal(); context.datemaskGregorianLong(); context.datemaskJulianLong(); context.ezeconctDatabases(); context.defaultDatabase(); context.defaultDatabaseUser(); context.defaultDatabasePassword();
// The three trace entries have constant values that no callback can change: type 0, device option
// 2 and the file name vgjtrace.out.
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.trace.type</env-entry-name>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n\t<env-entry-value>0</env-entry-value>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.trace.device.option</env-entry-name>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n\t<env-entry-value>2</env-entry-value>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.trace.device.spec</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>vgjtrace.out</env-entry-value>\n</env-entry>\n" );
	// These three follow the trace entries, so this template lists the trace settings before the
	// timeout, linkage and resource association entries.
	context.cicsTimeout(); context.linkage(); context.resourceAssociations();
    }

    /**
     * Prints the same entries, with the same fixed values and the same callback order, as
     * genEnvironmentInTypeValueOrder; only the order of the value and type children inside each
     * element differs. A change to one template needs the matching change in the other, or the two
     * descriptors stop matching.
     */
    public static final void genEnvironmentInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.nls.code</env-entry-name>\n\t<env-entry-value>" ); context.nlsCode(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
	context.nlsNumberDecimal(); context.datemaskGregorianLong(); context.datemaskJulianLong(); context.ezeconctDatabases(); context.defaultDatabase(); context.defaultDatabaseUser(); context.defaultDatabasePassword();
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.trace.type</env-entry-name>\n\t<env-entry-value>0</env-entry-value>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.trace.device.option</env-entry-name>\n\t<env-entry-value>2</env-entry-value>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n</env-entry>\n" );
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.trace.device.spec</env-entry-name>\n\t<env-entry-value>vgjtrace.out</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
	context.cicsTimeout(); context.linkage(); context.resourceAssociations();
    }

    /**
     * The value is whatever decimalSymbol prints, typed java.lang.String; unlike the datemask
     * keys, this key has no NLS suffix.
     */
    public static final void genNLSNumberDecimalInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.nls.number.decimal</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.decimalSymbol(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genNLSNumberDecimalInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.nls.number.decimal</env-entry-name>\n\t<env-entry-value>" ); context.decimalSymbol(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    /**
     * The key ends with the NLS code, as in the properties file.
     */
    public static final void genDatemaskGregorianLongInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// For example, with nlsCode printing ABC and longGregorianMask printing a mask M, this writes an
// element named vgj.datemask.gregorian.long.ABC whose value is M. The Julian templates build their
// keys the same way.
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.datemask.gregorian.long." ); context.nlsCode(); buffer.print( "</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.longGregorianMask(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genDatemaskGregorianLongInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.datemask.gregorian.long." ); context.nlsCode(); buffer.print( "</env-entry-name>\n\t<env-entry-value>" ); context.longGregorianMask(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    public static final void genDatemaskJulianLongInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.datemask.julian.long." ); context.nlsCode(); buffer.print( "</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.longJulianMask(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genDatemaskJulianLongInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.datemask.julian.long." ); context.nlsCode(); buffer.print( "</env-entry-name>\n\t<env-entry-value>" ); context.longJulianMask(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    /**
     * One entry per connection: the server name ends the key and the database name is the value.
     */
    public static final void genEzeconctDatabaseInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// For example, serverName printing S1 and databaseName printing D1 give an entry named
// vgj.jdbc.database.S1 with value D1. Two connections with the same server name would therefore
// give two entries with the same name.
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.database." ); context.serverName(); buffer.print( "</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.databaseName(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genEzeconctDatabaseInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.database." ); context.serverName(); buffer.print( "</env-entry-name>\n\t<env-entry-value>" ); context.databaseName(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    public static final void genDefaultDatabaseInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The default database, user id and password templates each wrap one callback's text unchanged. A
// value containing < or & has to be escaped by the callback to keep the XML well formed.
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.default.database</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.sqlDB(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genDefaultDatabaseInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.default.database</env-entry-name>\n\t<env-entry-value>" ); context.sqlDB(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    public static final void genDefaultDatabaseUserInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.default.database.user.id</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.sqlID(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genDefaultDatabaseUserInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.default.database.user.id</env-entry-name>\n\t<env-entry-value>" ); context.sqlID(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    public static final void genDefaultDatabasePasswordInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.default.database.user.password</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.sqlPassword(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genDefaultDatabasePasswordInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>vgj.jdbc.default.database.user.password</env-entry-name>\n\t<env-entry-value>" ); context.sqlPassword(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }

    public static final void genCicsj2cTimeoutInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The entry is typed java.lang.Integer and its key is fixed, so a descriptor holds only one
// timeout entry unless it has a duplicate name.
buffer.print(
	"<env-entry>\n\t<env-entry-name>cso.cicsj2c.timeout</env-entry-name>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n\t<env-entry-value>" ); context.cicsj2cTimeout(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genCicsj2cTimeoutInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>cso.cicsj2c.timeout</env-entry-name>\n\t<env-entry-value>" ); context.cicsj2cTimeout(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.Integer</env-entry-type>\n</env-entry>\n" );
    }

    /**
     * The linkage options name is both the end of the key and the value.
     */
    public static final void genLinkageOptionsInTypeValueOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// For example, linkageOptions printing L1 gives an entry named cso.linkageOptions.L1 whose value
// is also L1.
buffer.print(
	"<env-entry>\n\t<env-entry-name>cso.linkageOptions." ); context.linkageOptions(); buffer.print( "</env-entry-name>\n\t<env-entry-type>java.lang.String</env-entry-type>\n\t<env-entry-value>" ); context.linkageOptions(); buffer.print( "</env-entry-value>\n</env-entry>\n" );
    }

    public static final void genLinkageOptionsInValueTypeOrder(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"<env-entry>\n\t<env-entry-name>cso.linkageOptions." ); context.linkageOptions(); buffer.print( "</env-entry-name>\n\t<env-entry-value>" ); context.linkageOptions(); buffer.print( "</env-entry-value>\n\t<env-entry-type>java.lang.String</env-entry-type>\n</env-entry>\n" );
    }
}
