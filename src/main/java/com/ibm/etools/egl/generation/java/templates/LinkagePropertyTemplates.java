/*
 * Writes one server linkage entry of a properties-style configuration file as key=value lines.
 * genLinkage first lets the context emit an optional wildcard mapping, then prints eleven
 * properties keyed by the group name. genGroupForWildcard prints a line that maps a program name
 * to that group. Every value comes from a context callback made at the point where it belongs in
 * the text.
 */
package com.ibm.etools.egl.generation.java.templates;

import com.ibm.etools.egl.generation.java.TabbedWriter;

/**
 * Generator templates for Linkage section of n configuration file
 */
public class LinkagePropertyTemplates
{
    /**
     * Callbacks that supply the group name and each property value; groupForWildcard is a slot
     * filled before the first property line.
     */
    public interface Interface
    {
        public void groupForWildcard() throws Exception;
        public void groupName() throws Exception;
        public void type() throws Exception;
        public void remoteComType() throws Exception;
        public void remotePgmType() throws Exception;
        public void externalName() throws Exception;
        public void packageName() throws Exception;
        public void conversionTable() throws Exception;
        public void location() throws Exception;
        public void serverID() throws Exception;
        public void parmForm() throws Exception;
        public void providerURL() throws Exception;
        public void luwControl() throws Exception;
        public void pgmName() throws Exception;
    }

        public static final void genLinkage(
            Interface context,
            TabbedWriter buffer )
                throws Exception
        {
// Every property line starts with a newline and reads cso.serverLinkage.<group>.<key>=<value>, so
// groupName is called eleven times; with group G and type T the first line is
// cso.serverLinkage.G.type=T, and the output ends with a newline after luwControl.
context.groupForWildcard(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".type=" ); context.type(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".remoteComType=" ); context.remoteComType(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".remotePgmType=" ); context.remotePgmType(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".externalName=" ); context.externalName(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".package=" ); context.packageName(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".conversionTable=" ); context.conversionTable(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".location=" ); context.location(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".serverID=" ); context.serverID(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".parmForm=" ); context.parmForm(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".providerURL=" ); context.providerURL(); buffer.print( "\ncso.serverLinkage." ); context.groupName(); buffer.print( ".luwControl=" ); context.luwControl(); buffer.print( "\n" ); 
        }

        public static final void genGroupForWildcard(
            Interface context,
            TabbedWriter buffer )
                throws Exception
        {
// The mapping reads cso.application.<program>=<group> and has no trailing newline; when it fills
// the wildcard slot, the newline that starts genLinkage's next print keeps the lines apart.
buffer.print(
 "\ncso.application." ); context.pgmName(); buffer.print( "=" ); context.groupName(); 
        }
}
