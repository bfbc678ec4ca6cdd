/*
 * Builds CSOTraceEvent objects for a call's requests, call options and parameters, each tagged
 * with its CSOTrace level, with text lines separated by CRLF. The option and parameter text is
 * built in full before the event is created, so any filtering by level happens later, on the
 * finished event.
 */
package com.ibm.vgj.cso;

/**
 * Builds the trace events of a call: requests, call options and parameters, each at its
 * CSOTrace level.
 */
public final class CSOTraceEventFactory {
    /**
     * This separator ends every line of event text on all platforms.
     */
    public static final String CRLF = "\r\n";

    private CSOTraceEventFactory() {}

    public static CSOTraceEvent traceRequest(String message) {
        return new CSOTraceEvent(message, CSOTrace.TRACE_REQUESTS, null, 0);
    }

    public static CSOTraceEvent traceCallOptions(CSOCallOptions options) {
        // Each option goes on its own tab-indented line, and a null option prints as "null".
        String s = "Call Options : " + CRLF;
        s += "\tProtocol                  : " + options.getProtocol() + CRLF;
        s += "\tLogical Unit of Work Type : " + options.getLuwType() + CRLF;
        s += "\tApplication Type          : " + options.getAppType() + CRLF;
        s += "\tParameter Format          : " + options.getParmForm() + CRLF;
        s += "\tConversion Table          : " + options.getConversionTable() + CRLF;
        s += "\tLocation                  : " + options.getLocation() + CRLF;
        s += "\tServer ID                 : " + options.getServerID() + CRLF;
        s += "\tLinkage Table             : " + options.getLinkageTableName() + CRLF;
        s += "\tLibrary                   : " + options.getLibrary() + CRLF;
        s += "\tExternal Name             : " + options.getExternalName() + CRLF;
        s += "\tNameServer                : " + options.getNameServer() + CRLF;
        return new CSOTraceEvent(s, CSOTrace.TRACE_CALL_OPTIONS, null, 0);
    }

    public static CSOTraceEvent traceParameters(byte[][] parms, String title) {
        String s = title + CRLF;
        // Parameters are numbered from 0 and dumped in hex with a space every 4 bytes. A null
        // entry in parms throws NullPointerException.
        for (int i = 0; i < parms.length; i++) {
            s += "\tParameter " + i + " : " + CRLF;
            s += CSOUtil.toHexString(parms[i], 0, parms[i].length) + CRLF;
        }
        return new CSOTraceEvent(s, CSOTrace.TRACE_PARAMETERS, null, 0);
    }
}
