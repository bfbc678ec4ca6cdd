/*
 * Generates a runtime properties file. genProperties calls fifteen slot callbacks in a fixed
 * order. Most settings come in pairs: an active key=value form and a form that writes the key
 * commented out with "#" when no value applies. The context decides which of the pair fills each
 * slot. The trace settings have only commented-out forms.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Contains the properties files generator templates
 */
public class PropertyFileTemplates
{
    /**
     * The first group of callbacks are the slots that genProperties fills in order; the second
     * group supply the values the individual gen methods insert.
     */
    public interface Interface
    {
        public void nlsCodeEntry() throws Exception;
        public void nlsNumberDecimal() throws Exception;
        public void datemaskGregorianLong() throws Exception;
        public void datemaskJulianLong() throws Exception;
        public void defaultDatabase() throws Exception;
        public void defaultDatabaseUser() throws Exception;
        public void defaultDatabasePassword() throws Exception;
        public void jdbcDrivers() throws Exception;
        public void ezeconctDatabase() throws Exception;
        public void traceType() throws Exception;
        public void traceOption() throws Exception;
        public void traceSpec() throws Exception;
        public void cicsTimeout() throws Exception;
        public void linkage() throws Exception;
        public void resourceAssociations() throws Exception;

        public void nlsCode() throws Exception;
        public void decimalSymbol() throws Exception;
        public void longGregorianMask() throws Exception;
        public void longJulianMask() throws Exception;
        public void sqlDB() throws Exception;
        public void sqlID() throws Exception;
        public void sqlPassword() throws Exception;
        public void validationDriver() throws Exception;
        public void serverName() throws Exception;
        public void databaseName() throws Exception;
        public void dataSourceName() throws Exception;
        public void cicsj2cTimeout() throws Exception;
        public void linkageOptions() throws Exception;
    }

    public static final void genProperties(
		Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// No separators are printed between slots, so each slot has to end its own line; every gen method
// here ends with a newline, and the whole block is framed by a leading and a trailing blank
// newline.
buffer.print(
 "\n" ); context.nlsCodeEntry(); context.nlsNumberDecimal(); context.datemaskGregorianLong(); context.datemaskJulianLong(); context.defaultDatabase(); context.defaultDatabaseUser(); context.defaultDatabasePassword(); context.jdbcDrivers(); context.ezeconctDatabase(); context.traceType(); context.traceOption(); context.traceSpec(); context.cicsTimeout(); context.linkage(); context.resourceAssociations(); buffer.print( "\n" ); 
    }

    public static final void genNLSCode(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.nls.code=" ); context.nlsCode(); buffer.print( "\n" ); 
    }

    public static final void genNLSNumberDecimal(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.nls.number.decimal=" ); context.decimalSymbol(); buffer.print( "\n" ); 
    }

    public static final void genNoNLSNumberDecimal(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"# vgj.nls.number.decimal=\n" ); 
    }

    public static final void genDatemaskGregorianLong(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The NLS code becomes part of the key, so code X with mask M gives
// vgj.datemask.gregorian.long.X=M.
buffer.print(
	"vgj.datemask.gregorian.long." ); context.nlsCode(); buffer.print( "=" ); context.longGregorianMask(); buffer.print( "\n" ); 
    }

    public static final void genNoDatemaskGregorianLong(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Even the commented-out form calls nlsCode, so the key names the language code the mask would
// apply to.
buffer.print(
	"# vgj.datemask.gregorian.long." ); context.nlsCode(); buffer.print( "=\n" ); 
    }

    public static final void genDatemaskJulianLong(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.datemask.julian.long." ); context.nlsCode(); buffer.print( "=" ); context.longJulianMask(); buffer.print( "\n" ); 
    }

    public static final void genNoDatemaskJulianLong(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Like the Gregorian form, this keeps the NLS code in the commented-out key and leaves the value
// empty.
buffer.print(
	"# vgj.datemask.julian.long." ); context.nlsCode(); buffer.print( "=\n" ); 
    }

    public static final void genDefaultDatabase(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.jdbc.default.database=" ); context.sqlDB(); buffer.print( "\n" ); 
    }

    public static final void genNoDefaultDatabase(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"# vgj.jdbc.default.database=\n" ); 
    }

    public static final void genDefaultDatabaseUser(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.jdbc.default.database.user.id=" ); context.sqlID();buffer.print( "\n" ); 
    }

    public static final void genNoDefaultDatabaseUser(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"# vgj.jdbc.default.database.user.id=\n" );
    }

    public static final void genDefaultDatabasePassword(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.jdbc.default.database.user.password=" ); context.sqlPassword();buffer.print( "\n" ); 
    }

    public static final void genNoDefaultDatabasePassword(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"# vgj.jdbc.default.database.user.password=\n" );
    }

    public static final void genJdbcDrivers(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"vgj.jdbc.drivers=" ); context.validationDriver(); buffer.print( "\n" ); 
    }

    public static final void genNoJdbcDrivers(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"# vgj.jdbc.drivers=\n" ); 
    }

    public static final void genEzeconctDatabase(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The server name is the key suffix and the database name is the value: server S with database D
// gives vgj.jdbc.database.S=D.
buffer.print(
	"vgj.jdbc.database." ); context.serverName(); buffer.print( "=" ); context.databaseName(); buffer.print( "\n" ); 
    }

    public static final void genNoEzeconctDatabase(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The key suffix stays the literal ??? and the data source name is written as the value of the
// commented-out line.
buffer.print(
	"# vgj.jdbc.database.???=" ); context.dataSourceName(); buffer.print( "\n" ); 
    }

    public static final void genTraceType(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Prints the same commented-out line whatever the context holds; the three trace methods never
// call the context.
buffer.print(
    "# vgj.trace.type=\n" ); 
    }

    public static final void genTraceDeviceOption(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
    "# vgj.trace.device.option=\n" ); 
    }

    public static final void genTraceDeviceSpec(
        Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
    "# vgj.trace.device.spec=\n" ); 
    }

    public static final void genCicsj2cTimeout(
		Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// Writes the timeout as the value of cso.cicsj2c.timeout, on a line of its own.
buffer.print(
	"cso.cicsj2c.timeout=" );
	context.cicsj2cTimeout();
	buffer.print( "\n" );
    }

    public static final void genNoCicsj2cTimeout(
		Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"# cso.cicsj2c.timeout=\n" ); 
    }

    public static final void genLinkageOptions(
		Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
buffer.print(
	"cso.linkageOptions." );
	// linkageOptions is called twice, once as the key suffix and once as the value, so L gives
	// cso.linkageOptions.L=L.
	context.linkageOptions();
	buffer.print( "=" );
	context.linkageOptions();
	buffer.print( "\n" );
    }

    public static final void genNoLinkageOptions(
		Interface context,
        TabbedWriter buffer
        )
            throws Exception
    {
// The commented-out form keeps ??? as the key suffix and writes no value.
buffer.print(
	"# cso.linkageOptions.???=\n" ); 
    }
}
