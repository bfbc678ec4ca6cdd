package com.ibm.vgj.server;

import com.ibm.vgj.wgs.VGJApp;

/**
 * Supplies the user id and password for the default database connection when the
 * vgj.jdbc.default.database.user.id/.password properties do not give them. Set on the run unit
 * with VGJServerRunUnit.setLogonProvider.
 */
public interface VGJDatabaseLogonProvider
{
    /**
     * @param program the program that needs the connection
     * @param dataSourceName the default database or data source name
     * @return { user id, password }
     */
    public String[] getLogon(VGJApp program, String dataSourceName);
}
