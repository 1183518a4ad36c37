// Stand-in for ksoap2's SoapEnvelope: only the SOAP version constant the app passes.
package org.ksoap2;

public class SoapEnvelope {
    /** SOAP 1.1. */
    public static final int VER11 = 110;
}
