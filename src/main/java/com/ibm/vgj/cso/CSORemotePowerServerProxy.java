package com.ibm.vgj.cso;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Hashtable;

public class CSORemotePowerServerProxy implements com.ibm.vgj.cso.CSOPowerServer
{
  /**
   * Session handle from the server's init, used by call, commit, rollBack and close.
   */
  private int _hconn = 0;
  private CSORemotePowerServer _remoteCSO = null;
  private int _remoteByteOrder;

  /**
   * Default call options per program name, shared by every proxy in the JVM; once set, later calls
   * for that name take only user id and password from their own options.
   */
  private static Hashtable _programs = new Hashtable(50);

  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1999";

  private CSORemotePowerServerProxy()
  {
  }

  public CSORemotePowerServerProxy(String remoteURL) throws CSOException
  {
    super();
    try
    {
      // For remoteURL "host:1099" the lookup name is "//host:1099/" followed by the interface's
      // full name.
      _remoteCSO = (CSORemotePowerServer)Naming.lookup("//" + remoteURL + "/com.ibm.vgj.cso.CSORemotePowerServer");
      if (_remoteCSO != null)
      {
        // Read before init so parameter descriptions can be encoded in the server's byte order
        // from the first call.
        _remoteByteOrder = _remoteCSO.getByteOrder();
        _hconn = _remoteCSO.init();
      }
      else
      {
        throw new CSOException("CSO7968E", new Object[]{remoteURL});
      }
    }
    catch (RemoteException e)
    {
      throw new CSOException(e);
    }
    catch (NotBoundException e)
    {
      // Maps to CSO7967E without the cause, while RemoteException and MalformedURLException are
      // wrapped whole.
      throw new CSOException("CSO7967E", new Object[0]);
    }
    catch (MalformedURLException e)
    {
      throw new CSOException(e);
    }
  }

  /**
   * Without alternate options, EZECONVT resolves to the remote default table and EZELOC to no
   * location.
   */
  @Override
  public synchronized void call( String programName,
                                 CSOParameter parms[],
                                 CSOCallOptions callOptions   )
                               throws CSOException
  {
    call(programName,parms,callOptions,null);
  }

  @Override
  public synchronized void call( String programName,
                                 CSOParameter parms[],
                                 CSOCallOptions callOptions,
                                 CSOAlternateCallOptions alternateCallOptions )
                               throws CSOException
  {

    CSOCallOptions defaultCallOptions;
    String alternateRemoteConversionTable = null;
    String unicodeEncoding = null;
    byte[][] outGoingParms  = new byte[parms.length][];
    byte[][] outGoingParmDesc = new byte[parms.length][];
    byte[][] incomingParms=null;
    boolean convertParms=false;


    // The first call for a program fixes its defaults: CMST_RUNTIME_BIND asks the server's linkage
    // table, anything else copies the given options and fills a null, empty or "*" table with the
    // remote default.
    defaultCallOptions = (CSOCallOptions) _programs.get(programName);
    if (defaultCallOptions == null)
    {
      if (callOptions.getProtocol() == CSOCallOptions.CMST_RUNTIME_BIND)
      {
        try
        {
          defaultCallOptions = _remoteCSO.readFromLinkTbl(_hconn,programName,callOptions);
        }
        catch (RemoteException e)
        {
          throw new CSOException(e);
        }
      }
      else
      {
        defaultCallOptions = new CSOCallOptions(callOptions);
        if ((defaultCallOptions.getConversionTable() == null) || (defaultCallOptions.getConversionTable().length() == 0) ||
           (defaultCallOptions.getConversionTable().equals("*")))
        {
          try
          {
            defaultCallOptions.setConversionTable(_remoteCSO.getDefaultConversionTableName());
          }
          catch (RemoteException e)
          {
            throw new CSOException(e);
          }
        }
      }
      synchronized (_programs)
      {
        _programs.put(programName,defaultCallOptions);
      }
    }

    // Substitutions below go to this copy rather than to the cached entry.
    CSOCallOptions callOptionsForThisCall = new CSOCallOptions(defaultCallOptions);

    // EZECONVT is the placeholder the linkage lookup writes; an alternate table of null, empty or
    // "*" falls back to the remote default, any other value is used as given.
    if (callOptionsForThisCall.getConversionTable().equals("EZECONVT"))
    {
      if (alternateCallOptions != null)
      {
        alternateRemoteConversionTable = alternateCallOptions.getAlternateConversionTable();
      }
      if ((alternateRemoteConversionTable == null) || (alternateRemoteConversionTable.length() == 0) || (alternateRemoteConversionTable.equals("*")))
      {
        try
        {
           callOptionsForThisCall.setConversionTable(_remoteCSO.getDefaultConversionTableName());
        }
        catch (RemoteException e)
        {
          throw new CSOException(e);
        }
      }
      else
      {
        callOptionsForThisCall.setConversionTable(alternateRemoteConversionTable);
      }
    }
    if (callOptionsForThisCall.getLocation() != null)
    {
      if (callOptionsForThisCall.getLocation().equals("EZELOC"))
      {
        if (alternateCallOptions != null)
        {
          callOptionsForThisCall.setLocation(alternateCallOptions.getAlternateLocation());
        }
        else
        {
          callOptionsForThisCall.setLocation(null);
        }
      }
    }

    // Credentials come from this call's options, so they may differ per call; null keeps what the
    // defaults held.
    if (callOptions.getUserId() != null) callOptionsForThisCall.setUserId(callOptions.getUserId());
    if (callOptions.getPassword() != null) callOptionsForThisCall.setPassword(callOptions.getPassword());

    String conversionTable = callOptionsForThisCall.getConversionTable();
    if (conversionTable == null) throw new CSOException("CSO7957E",new Object[]{""});

    String codePage   = CSOUtil.getCodePage(conversionTable);
    int byteOrder     = CSOUtil.getByteOrder(conversionTable);
    
    // CSOUtil reports -1 for a table whose byte order it cannot tell, which ends the call with
    // CSO7957E naming the table.
    if (byteOrder == -1) throw new CSOException("CSO7957E",new Object[]{callOptionsForThisCall.getConversionTable()});
    
    // code page not supported locally: send Unicode and let the remote side convert
    try
    {
      " ".getBytes(codePage);
    }
    catch(UnsupportedEncodingException e)
    {
      // convertParms is also passed to the server, telling it to convert between Unicode and the
      // code page itself.
      convertParms = true;
    }

    try
    {
      for (int i = 0;i < parms.length;i++)
      {
        if (convertParms)
        {
          // The checks run inside the loop, so each parameter asks the server again; if the server
          // lacks the encoding too, CSO7966E ends the call before anything is sent.
          if (_remoteCSO.isEncodingKnown(codePage))
          {
            if (_remoteCSO.isASCIIEncoding(codePage))
            {
              unicodeEncoding = "CSO UNICODE ASCII";
            }
            else
            {
              unicodeEncoding = "CSO UNICODE EBCDIC";
            }
          }
          else
          {
            throw new CSOException("CSO7966E",new Object[]{codePage,conversionTable});
          }
          outGoingParms[i]=parms[i].getBytes(byteOrder,unicodeEncoding);
        }
        else
        {
          outGoingParms[i]=parms[i].getBytes(byteOrder,codePage);
        }
        // Descriptions use the server's byte order, while values use the byte order taken from the
        // conversion table.
        outGoingParmDesc[i] = parms[i].getDescription(_remoteByteOrder);
      }
    }
    catch (Exception e)
    {
          // runtime exceptions pass through, everything else is wrapped
          if (runtimeExceptionClass == null)
          {
            try
            {
              // Loaded once and kept in the static field; isInstance then works as an instanceof
              // test, letting unchecked exceptions pass unwrapped.
              runtimeExceptionClass = Class.forName("java.lang.RuntimeException");
            }
            catch (java.lang.ClassNotFoundException c)
            {
              throw new NoClassDefFoundError(c.getMessage());
            }
          }
          if (runtimeExceptionClass.isInstance(e))
          {
            throw (RuntimeException) e;
          }
          else
          {
            throw new CSOException(e);
          }
    }
 

    try
    {
      incomingParms = _remoteCSO.call( _hconn,
                                       programName,
                                       outGoingParms,
                                       outGoingParmDesc,
                                       callOptionsForThisCall,
                                       convertParms );
    }
    catch (RemoteException re) 
    {
      // A CSOException thrown on the server arrives as the detail of a RemoteException and is
      // rethrown as itself, so callers see the server's message.
      if ((re.detail != null) && (re.detail instanceof CSOException))
      {
        throw (CSOException) re.detail;
      }
      else
      {
        throw new CSOException(re);
      }
    }
    try
    {
      for (int i = 0;i < parms.length;i++)
      {

        if (convertParms)
        {
          // Decoding uses the same encoding name and byte order as the request did.
          parms[i].setFromBytes(incomingParms[i],byteOrder,unicodeEncoding);
        }
        else
        {
          parms[i].setFromBytes(incomingParms[i],byteOrder,codePage);
        }
      }
    }
    catch (Exception e)
    {
          if (runtimeExceptionClass == null)
          {
            try
            {
              runtimeExceptionClass = Class.forName("java.lang.RuntimeException");
            }
            catch (java.lang.ClassNotFoundException c)
            {
              throw new NoClassDefFoundError(c.getMessage());
            }
          }
          if (runtimeExceptionClass.isInstance(e))
          {
            throw (RuntimeException) e;
          }
          else
          {
            throw new CSOException(e);
          }
    }
  }

  /**
   * close, commit and rollBack forward to the server with _hconn and wrap any RemoteException in a
   * CSOException.
   */
  @Override
  public synchronized void close() throws CSOException
  {
    try
    {
      _remoteCSO.close(_hconn);
    }
    catch (RemoteException e)
    {
      throw new CSOException(e);
    }
  }

  @Override
  public synchronized void commit() throws CSOException
  {
    try
    {
      _remoteCSO.commit(_hconn);
    }
    catch (RemoteException e)
    {
      throw new CSOException(e);
    }
  }

  @Override
  public synchronized void rollBack() throws CSOException
  {
    try
    {
      _remoteCSO.rollBack(_hconn);
    }
    catch (RemoteException e)
    {
      throw new CSOException(e);
    }
  }

  /**
   * Set on first use by either catch block in call.
   */
  private static Class runtimeExceptionClass;
}
