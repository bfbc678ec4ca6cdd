/*
 * Stand-in for the distributed build client (not available).
 */
package com.ibm.etools.egl.distributedbuild.security;

import java.util.HashMap;

/**
 * The registry of the user IDs and
 * passwords a build may use on a build host.
 */
public class BuildClientApi {

	private static HashMap clients = new HashMap();

	public void addClient(String userID, String host, String password) {
		synchronized (clients) {
			clients.put(host + "/" + userID, password);
		}
	}

	public void remClient(String host, String userID) {
		synchronized (clients) {
			clients.remove(host + "/" + userID);
		}
	}
}
