/*
 * Stand-in for the CICS ECI resource adapter (connection spec): carries the user name and
 * password a connection is asked for with.
 */
package com.ibm.connector2.cics;

import javax.resource.cci.ConnectionSpec;

public class ECIConnectionSpec implements ConnectionSpec
{
    private String userName;
    private String password;

    public ECIConnectionSpec()
    {
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return password;
    }
}
