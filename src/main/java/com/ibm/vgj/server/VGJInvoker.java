package com.ibm.vgj.server;

import com.ibm.vgj.cso.CSOIntConverter;
import com.ibm.vgj.cso.CSOParameter;
import com.ibm.vgj.wgs.VGJDataItem;
import com.ibm.vgj.wgs.VGJException;
import com.ibm.vgj.wgs.VGJMissingResourceException;
import com.ibm.vgj.wgs.VGJRecord;
import com.ibm.vgj.wgs.VGJStartupInfo;
import com.ibm.vgj.wgs.VGJUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class invokes the called program.
 */
public class VGJInvoker {
  /**
   * True for a call whose parameters are sent back. False for "-creatx", which only starts a main
   * program and returns nothing.
   */
  protected boolean call;
  protected byte[][] input;
  protected String qualifiedName;
  protected VGJServerRunUnit sru;
  /**
   * Stream the child sends the updated parameters on: standard output as it was when this object
   * was made.
   */
  protected OutputStream dataOut = System.out;
 
 /**
  * Parameters are copied in before appPush and startApp, so the program sees the caller's data.
  * They are read out after it ends, so the result holds its updates. Uses byte order 3 and the
  * "CSO BIG UNICODE " encoding.
  */
 public byte[][] call(String serverName, byte[][] input) throws Exception, VGJException{
  // load and start the program using the new data
  VGJServerApp app=VGJServerRunUnit.loadAppByNameInNewSRU(serverName);  
  sru=app.getServerRunUnit();
  setBytesOfParameters(app.getCalledParameters(), input);
  sru.appPush(app);
  sru.startApp(app);
  // return the updated parameter data
  return getBytesFromParameters(app.getCalledParameters() );
}

/**
 * Runs the program in a child JVM whose main is this class. Parameters go through the child's
 * standard input and results come back on its standard output; its standard error, where the
 * program's own output goes, is copied to this process's. exec(String) splits the command on
 * whitespace, so javaCommand and serverName must not contain spaces.
 */
public static byte[][] call(String javaCommand, String serverName, byte[][] input)
  throws IOException, SecurityException, VGJCalledResultException {
  String command = new StringBuffer()
    .append(javaCommand)
    .append(" com.ibm.vgj.server.VGJInvoker ")
    .append(serverName)
    .toString();
  final Process p = Runtime.getRuntime().exec(command);
  // Copied as it comes, so that the child never waits on a full pipe.
  VGJUtil.copyInBackground(p.getErrorStream(), System.err);
  try {
    sendData(p.getOutputStream(), input);
    p.getOutputStream().close();
    // Blocks until the child writes its count. Returns null if the count is above 30 or negative.
    return readDataAfterCall(p.getInputStream());
  } finally {
    p.getOutputStream().close();
    p.getInputStream().close();
    try {
      p.waitFor();
    } catch (InterruptedException e) {
      p.destroy();
      Thread.currentThread().interrupt();
    }
  }
}

public byte[][] call(String serverName, byte[][] input, int byteOrder, String encoding) throws Exception, VGJException{
  // load and start the program using the new data
  VGJServerApp app=VGJServerRunUnit.loadAppByNameInNewSRU(serverName);  
  sru=app.getServerRunUnit();
  setBytesOfParameters(app.getCalledParameters(), input, byteOrder, encoding);
  sru.appPush(app);
  sru.startApp(app);
  // return the updated parameter data
  return getBytesFromParameters(app.getCalledParameters(), byteOrder, encoding);
}

/**
 * Sends exactly one parameter to the child. Its output is copied to this process's; the child is
 * not waited for.
 */
public static void creatx(String javaCommand, String serverName, byte[] input)
  throws IOException, SecurityException {
  String command = new StringBuffer()
    .append(javaCommand)
    .append(" com.ibm.vgj.server.VGJInvoker ")
    .append(serverName)
    .append(" -creatx")
    .toString();
  Process p = Runtime.getRuntime().exec(command);
  VGJUtil.copyInBackground(p.getErrorStream(), System.err);
  VGJUtil.copyInBackground(p.getInputStream(), System.out);
  byte[][] data = new byte[1][];
  data[0] = input;
  try {
    sendData(p.getOutputStream(), data);
  } finally {
    p.getOutputStream().close();
  }
}

/**
 * One entry per parameter, in order. An empty parameter array gives an empty result.
 */
protected static byte[][] getBytesFromParameters(CSOParameter[] parameters) throws Exception{
  int numParms = parameters.length;
  byte[][] data = new byte[numParms][];
  if ( numParms > 0 ) {
    for (int i = 0; i < numParms; i++) {
      data[i] = parameters[i].getBytes(
        3,
        "CSO BIG UNICODE ");
    }
  }
  return data;
}


protected static byte[][] getBytesFromParameters(CSOParameter[] parameters, int byteOrder, String encoding) throws Exception{
  int numParms = parameters.length;
  byte[][] data = new byte[numParms][];
  if ( numParms > 0 ) {
    for (int i = 0; i < numParms; i++) {
      data[i] = parameters[i].getBytes(byteOrder, encoding);
    }
  }
  return data;
}

public VGJServerRunUnit getServerRunUnit(){
return sru;
}

/**
 * Child JVM entry point. args[0] is the qualified program name and args[1] may be "-creatx".
 * Exceptions are discarded, so the parent sees only what was written to standard output.
 */
public static void main(String[] args) {
  try {
    VGJInvoker invoker = new VGJInvoker();
    // Standard output carries the parameters back, so text that the program or its run unit
    // prints goes to standard error.
    System.setOut(System.err);
    invoker.start(args);
  } catch( Exception ex){
    ex.printStackTrace();
  }
}

/**
 * All input is read from standard input before any program runs.
 */
protected void processArgs(String[] args) throws IOException, VGJMissingResourceException {
  if (args.length > 1 && args[1].equals("-creatx")) {
    call = false;
  } else {
    call = true;
  }
  input = readDataBeforeCall(System.in);
  qualifiedName = args[0];
}

/**
 * Format shared with sendData: a 4-byte big-endian count, then for each parameter a 4-byte length
 * and that many bytes. Example: parameters of 3 and 0 bytes take 4+4+3+4 = 15 bytes.
 */
protected static byte[][] readDataAfterCall(InputStream stream) throws IOException {
  DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
  // number of parameters
  int numParms = in.readInt();
  if ( numParms > 30 || numParms < 0 ) return null;
  byte[][] input = new byte[numParms][];
  if ( numParms > 0 ) {
    int length;
    // parameters
    for ( int i=0; i<numParms; i++ ) {
      // length
      length = in.readInt();
      input[i] = new byte[length];
      // readFully throws EOFException if the stream ends before length bytes arrive.
      in.readFully(input[i]);
    }
  }
  return input;
}

protected static byte[][] readDataBeforeCall(InputStream stream) throws IOException {
  DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
  // number of parameters
  int numParms = in.readInt();
  byte[][] input = new byte[numParms][];
  if (numParms > 0) {
    // parameters
    for (int i = 0; i < numParms; i++) {
      // length
      int length = in.readInt();
      input[i] = new byte[length];
      in.readFully(input[i]);
    }
  }
  return input;
}

protected static void sendData(OutputStream stream, byte[][] output) throws IOException {
  DataOutputStream out = new DataOutputStream(new BufferedOutputStream(stream));
  // numParms
  int numParms = output.length;
  out.writeInt(numParms);
  if (numParms > 0) {
    // send the parameters over
    for (int i = 0; i < numParms; i++) {
      out.writeInt(output[i].length);
      out.write(output[i]);
    }
  }
  // Without this flush the buffered bytes may never reach the other process. The stream is left
  // open.
  out.flush();
}

protected static void setBytesOfParameters(CSOParameter[] parameters, byte[][] input)
  throws Exception {
  // Only the first min(parameters, inputs) entries are set. Extra inputs are ignored, and extra
  // parameters keep their values.
  int parmsToSet = Math.min(parameters.length, input.length);
  if (parmsToSet == 0)
    return;
  else {
    for (int i = 0; i < parmsToSet; i++) {
      CSOParameter parm = parameters[i];
      byte[] parmData = input[i];
      int parmSize;
      // For other parameter types, the size is the 4-byte int at offset 1 of the description.
      if (parm instanceof VGJRecord)
        parmSize = ((VGJRecord) parm).getLengthInBytes();
      else if (parm instanceof VGJDataItem)
        parmSize = ((VGJDataItem) parm).getLengthInBytes();
      else {
        byte[] description = parm.getDescription(3);
        parmSize = CSOIntConverter.intFrom4Bytes(description, 1, 3);
      }
      // Input at least as long as the parameter replaces it directly. Shorter input is laid over
      // the parameter's current bytes, so the tail keeps its old value. Example: 6 bytes into a
      // 10-byte parameter change bytes 0 to 5 only.
      if ( parmSize <= parmData.length ) {
      	parm.setFromBytes(parmData, 3, "CSO BIG UNICODE ");
      }
      else {
      	byte data[] = parm.getBytes(3, "CSO BIG UNICODE ");
      	System.arraycopy(parmData, 0, data, 0, parmData.length);
      	parm.setFromBytes(data, 3, "CSO BIG UNICODE ");
      }
    }
  }
}

/**
 * Same as the other version, but uses the caller's byte order and encoding.
 */
protected static void setBytesOfParameters(CSOParameter[] parameters, byte[][] input,
  int byteOrder, String encoding) throws Exception {
  int parmsToSet = Math.min(parameters.length, input.length);
  if (parmsToSet == 0)
    return;
  else {
    for (int i = 0; i < parmsToSet; i++) {
      CSOParameter parm = parameters[i];
      byte[] parmData = input[i];
      int parmSize;
      if (parm instanceof VGJRecord)
        parmSize = ((VGJRecord) parm).getLengthInBytes();
      else if (parm instanceof VGJDataItem)
        parmSize = ((VGJDataItem) parm).getLengthInBytes();
      else {
        byte[] description = parm.getDescription(byteOrder);
        parmSize = CSOIntConverter.intFrom4Bytes(description, 1, byteOrder);
      }
      if ( parmSize <= parmData.length ) {
        parm.setFromBytes(parmData, byteOrder,  encoding);
      }
      else {
      	byte data[] = parm.getBytes(byteOrder, encoding);
      	System.arraycopy(parmData, 0, data, 0, parmData.length);
      	parm.setFromBytes(data, byteOrder,  encoding);
      }
    }
  }
}

public void start(String[] args) throws Exception, IOException, VGJException {
  processArgs(args);
  if (call) {
    byte[][] output = call(qualifiedName, input);
    // A nonzero return code raises VGJCalledResultException before sendData, so nothing is written
    // to standard output.
    if ( sru.getReturnCode()!=0) {
    	String inserts[] = {sru.getName(), String.valueOf(sru.getReturnCode()), ""};    	
   		String message = VGJUtil.buildMessage(sru, "VGJ0055E", inserts);
    	throw new VGJCalledResultException (message);  
    }
    sendData(dataOut, output);
  } else {
	  // The run unit is named without the package, and only the first input array is passed.
	  String name = VGJUtil.removePackageName(qualifiedName);
	  sru = new VGJServerRunUnit(new VGJStartupInfo().ruName(name)); 
	  sru.startMainApp(qualifiedName, input[0]);
  }
}
}
