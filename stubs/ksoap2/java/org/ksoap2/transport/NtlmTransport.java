// Stand-in for ksoap2's NtlmTransport: POSTs the envelope with HttpURLConnection and reads the
// reply into it. The NTLM handshake is NOT rebuilt: the credentials are sent as HTTP Basic
// authentication instead. HTTP 401 is thrown as an IOException whose cause is an
// NtlmAuthenticationException; a SOAP Fault (any status) is thrown as SoapFault; network errors
// such as UnknownHostException propagate unchanged.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class NtlmTransport {
    /**
     * With debug set, this stub prints the request and reply to standard output; ksoap2 instead
     * keeps them in requestDump and responseDump.
     */
    public boolean debug;
    private final String url;
    private final int timeout;
    private String user;
    private String password;

    public NtlmTransport(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** domain, if given, is sent as "domain\\user"; workstation is ignored (no NTLM here). */
    public void setCredentials(String user, String password, String domain, String workstation) {
        this.user = domain == null || domain.isEmpty() ? user : domain + "\\" + user;
        this.password = password;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        String request = envelope.toXml();
        if (debug) {
            System.out.println("SOAP request to " + url + ": " + request);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", soapAction);
            if (user != null) {
                String token = user + ":" + (password == null ? "" : password);
                connection.setRequestProperty("Authorization", "Basic "
                        + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new IOException("HTTP 401 Unauthorized from " + url,
                        new NtlmAuthenticationException("Credentials rejected for user " + user));
            }
            byte[] reply = readAll(status >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (debug) {
                System.out.println("SOAP reply (HTTP " + status + "): " + new String(reply, StandardCharsets.UTF_8));
            }
            try {
                envelope.parseResponse(new ByteArrayInputStream(reply));
            } catch (SoapFault fault) {
                throw fault;
            } catch (IOException e) {
                if (status >= 400) {
                    throw new IOException("HTTP " + status + " " + connection.getResponseMessage(), e);
                }
                throw e;
            }
            if (status >= 400) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }
}
