/*
 * Sends one SOAP call authenticated with NTLM and returns a single string. On success that string
 * is a field named by the key, read from the children of the reply's "old" element. On failure it
 * is a code from Constants or an error text. LoginActivity's decodeResult tells these apart by
 * comparing the string with the Constants codes and otherwise parsing it as JSON. No exception
 * leaves the method.
 */
package taldato.mahindra.com.fastenerlibrary;

import android.util.Log;

import java.net.UnknownHostException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.NtlmAuthenticationException;
import org.ksoap2.transport.NtlmTransport;

import taldato.mahindra.com.fastenerlibrary.utils.Constants;

public class SOAPHelperLoginDetails {

    public static String callSOAP_NTLM(String username, String password,
                                       String methodName,
                                       List<PropertyInfo> property,
                                       int timeout,
                                       String key) {

        // Modify it as per your WSDL
        String NAMESPACE = "http://schemas.cordys.com/ORCMetadata";
        // The "service.url" system property overrides the built-in endpoint when it is set.
        String SERVICE_URL = System.getProperty("service.url", "https://cordys2.example/cordys/com.eibus.web.soap.Gateway.wcp?organization=o=Example,cn=cordys,cn=BOP4,o=corp.example");
        String METHOD_NAME = methodName;
        // The namespace and the method name are joined with no separator between them.
        String SOAP_ACTION = NAMESPACE + METHOD_NAME;

        System.out.println(" SOAP_ACTION " + SOAP_ACTION);
        System.out.println(" METHOD_NAME " + METHOD_NAME);
        System.out.println(" NAMESPACE " + NAMESPACE);
        System.out.println(" SERVICE_URL " + SERVICE_URL);

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        // With a null list the request is sent with no parameters.
        if(property!=null){
            for (PropertyInfo prop : property) {
                request.addProperty(prop);
            }
        }
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Switches ksoap2 to the .NET style of encoding for the request body.
        soapEnvelope.dotNet = true;
        soapEnvelope.setOutputSoapObject(request);

        Log.d("requestLog", "" + request);

        System.out.println(" ENVELOPE " + soapEnvelope);


        NtlmTransport androidHttpTransport = new NtlmTransport(SERVICE_URL, timeout);
        // NTLM credentials with an empty domain and workstation.
        androidHttpTransport.setCredentials(username, password, "", "");
        androidHttpTransport.debug = false;

        String resultString = null;
        try {
            SoapObject response;
            androidHttpTransport.call(SOAP_ACTION, soapEnvelope);
            response = (SoapObject) soapEnvelope.getResponse();
            System.out.println(" response----"+METHOD_NAME+"  ----  "+response);
            SoapObject obj = (SoapObject) response.getProperty("old");
            // Each child that is a SoapObject overwrites resultString, so the last one wins. If
            // there is none, the method returns null, which LoginActivity's RxJava chain treats as
            // an error.
            for (int i = 0; i < obj.getPropertyCount(); i++) {
                Object res = obj.getProperty(i);
                if (res instanceof SoapObject) {
                    SoapObject firmObj = (SoapObject) res;
                    resultString = firmObj.getProperty(key).toString();
                }
            }


            }
        catch (SoapFault e) {
            // An access-denied fault becomes the fixed code. Any other fault becomes "faultcode -
            // faultstring", which decodeResult cannot parse and shows as it is.
            resultString = Constants.FAULT_ACCESS_DENIED.equals(e.faultcode)?Constants.RESPONSE_ACCESS_DENIED:(e.faultcode + " - " + e.faultstring);
            System.out.println(" 1st excep "+METHOD_NAME);
            e.printStackTrace();
        } catch (UnknownHostException e) {
            // The specific catches come before the general Exception catch, so an unknown host
            // gets its own code.
            resultString = Constants.RESPONSE_HTTP_UNKNOWN_HOST;
            System.out.println(" 2nd excep "+METHOD_NAME);
            e.printStackTrace();
        } catch (Exception e) {
            // The transport reports a failed NTLM handshake as the cause of another exception, so
            // the cause is checked here.
            if(e.getCause() instanceof NtlmAuthenticationException) {
                resultString = Constants.RESPONSE_INVALID_CREDENTIALS;
                System.out.println(" 3rd excep 1 "+resultString);
            } else {
                // Other failures, including a failed cast when the reply has a different shape,
                // become the exception's class followed by its message.
                resultString = e.getClass()+" - "+e.getMessage();
                System.out.println(" 3rd excep 2 "+resultString);
            }
            System.out.println(" 3rd excep "+METHOD_NAME);
            e.printStackTrace();
        }

        return resultString;

    }

}
