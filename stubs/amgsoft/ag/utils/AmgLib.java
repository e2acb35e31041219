// Replacement of the maker's AmgLib, written from main.java's calls: a real name lookup.
package amgsoft.ag.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AmgLib {
    public String GetIPFromDomain(String domain) {
        try {
            return InetAddress.getByName(domain).getHostAddress();
        } catch (UnknownHostException e) {
            return "Unknown";
        }
    }
}
