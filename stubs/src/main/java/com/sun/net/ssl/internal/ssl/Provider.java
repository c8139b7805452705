package com.sun.net.ssl.internal.ssl;

/**
 * Stand-in for the old JSSE provider class com.sun.net.ssl.internal.ssl.Provider, which current
 * JDKs no longer ship. CmData/CSvlControl and BraleNor/CUpdExecuter add it before opening a
 * connection; the JDK's own SSL provider serves https, so this one offers no services.
 */
public final class Provider extends java.security.Provider
{
	public Provider()
	{
		super("SunJSSE-StandIn", "1.0", "no services; the JDK's own SSL provider serves https");
	}
}
