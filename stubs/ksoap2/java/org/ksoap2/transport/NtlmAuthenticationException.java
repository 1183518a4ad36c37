// Stand-in for ksoap2's NtlmAuthenticationException: the server rejected the credentials.
package org.ksoap2.transport;

public class NtlmAuthenticationException extends Exception {
    private static final long serialVersionUID = 1L;
    public NtlmAuthenticationException(String message) {
        super(message);
    }
}
