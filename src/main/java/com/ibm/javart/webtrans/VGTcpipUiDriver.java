package com.ibm.javart.webtrans;

import com.ibm.vgj.server.VGJTcpipUiDriver;

import java.net.Socket;

/**
 * UI driver that exchanges UI record buffers with the gateway over TCP/IP.
 */
public class VGTcpipUiDriver extends VGJTcpipUiDriver implements VGUiDriver
{
	public VGTcpipUiDriver(Socket socket, byte[] buffer) throws Exception
	{
		super(socket, buffer);
	}
}
