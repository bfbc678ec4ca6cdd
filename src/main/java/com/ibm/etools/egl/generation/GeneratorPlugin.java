/*
 * Eclipse plugin that keeps its first constructed instance as a static singleton and lazily builds
 * one message logger shared by all instances. The constructor already writes build information
 * through that logger, so getMsgLogger must work before any other setup.
 */
package com.ibm.etools.egl.generation;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;

public class GeneratorPlugin extends Plugin implements IPluginHelper {
	
	private static GeneratorPlugin plugin;
	
	private static MsgLogger msgLogger = null;
    
    public GeneratorPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
  
        // Only the first instance is kept; later constructions leave getPlugin returning the
        // original.
        if (plugin == null) {
            plugin = this;  
        }
        ((AbstractMessageLogger) getMsgLogger()).write(1, new BuildInfo());
    }

    public static GeneratorPlugin getPlugin() {
        return plugin;
    }
    
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}
	
    	
	public void setMsgLoggerConfig(Hashtable cfg) {
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(cfg);
	}
    
    public MsgLogger getMsgLogger() {
        // Built on the first call and stored statically, so every later call and every instance
        // get the same logger.
        if (msgLogger == null) {
			AbstractMessageLoggerFactory fac = MsgLogger.getFactory();
            msgLogger = (MsgLogger)fac.getLogger(new PluginHelperImpl().getMsgLoggerName(this),this);
        }    
        return msgLogger;
    }


}
