package com.ibm.vgj.wgs;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * J2EE Properties obtained from JNDI look up in java:comp/env.
 * The constructor retrieves all defined properties.
 */
public class VGJPropertiesJ2EE extends VGJProperties {

    private Context envContext = null;
    private Properties programProps = null;

    /**
	 * @param initialContext
	 * @throws NamingException
	 */
	public VGJPropertiesJ2EE(InitialContext initialContext) throws NamingException {

		// A failure here propagates to the caller. Failures later in the constructor do not.
		envContext = (Context)initialContext.lookup("java:comp/env"); //$NON-NLS-1$
		programProps = new Properties();
    // get all key/values
		NamingEnumeration ne = null;
		try	{
			// Only direct bindings of java:comp/env are listed. Names are used as keys exactly as
			// returned.
			ne = envContext.list(""); //$NON-NLS-1$
			while (ne.hasMore())	{
				String key = ((NameClassPair)ne.next()).getName();
				// Values are stored as the bound object's toString. Names that fail to resolve are
				// left out.
				String value = this.getFromContext(key);
				if (value != null) {
					programProps.put(key, value);
				}
			}
		}
		catch (NamingException nx) {
			// A listing failure keeps whatever entries were already collected.
			;
		}
		finally {
			if (ne != null) {
				try {
					ne.close();
				} catch (NamingException nx) {
					;
				}
			}
		}
	}
    /* (non-Javadoc)
	 * @see com.ibm.vgj.wgs.VGJProperties#get(java.lang.String)
	 */
    public String get(String key) {
        return programProps.getProperty(key);
    }

	/* (non-Javadoc)
	 * @see com.ibm.vgj.wgs.VGJProperties#get(java.lang.String, java.lang.String)
	 */
	public String get(String propName, String defVal) {
		return programProps.getProperty(propName, defVal);
	}
	/**
	 * Looks up a single key in the environment context.
	*/
    private String getFromContext(String key) {

		try {
			return this.envContext.lookup(key).toString();
		} catch (NamingException nx) {
			// if not found, return null so default property is used.
			return null;
		}
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.vgj.wgs.VGJProperties#getInfo()
	 */
	public String getInfo() {
		return "Program Properties from java:comp/env (" //$NON-NLS-1$
			+ this.envContext	
			+ ")"; //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.vgj.wgs.VGJProperties#getProgramProperties()
	 */
	public Properties getProgramProperties() {
		// A new Properties with the collected values as defaults, so changes to it do not reach
		// this object.
		return new Properties(this.programProps);
	}

	/* (non-Javadoc)
	 * @see com.ibm.vgj.wgs.VGJProperties#getProgramPropertiesFile()
	 */
	public String getProgramPropertiesFile() {
		// No file backs these properties.
		return null;
	}
}
