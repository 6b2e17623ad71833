/*
 * Prints what ApplicationParser makes of the application file named by the first argument, and the
 * run stops at once without that argument. The parser first lists the application IDs.
 * XMLDataReader then reads the same file again, and each application node is printed with its
 * three property groups and its test group. The regional servers come last.
 */
import com.adventnet.nms.applnfw.services.common.model.ApplicationParser;
import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Example of the ApplicationParser library: reads the application file named
 * by the first argument and prints what the parser gives for it.
 */
public class ApplicationExample {

    public static void main(String[] args) {
        ApplicationParser parser = ApplicationParser.getInstance();
        System.out.println("Application IDs " + parser.getApplicationID(args[0]));

        // The reader keeps only elements, so comments and whitespace between the applications
        // never show up as entries here.
        Vector appNodes = new XMLDataReader(args[0], false).getRootChildNodes(false);
        for (int i = 0; i < appNodes.size(); i++) {
            XMLNode appNode = (XMLNode) appNodes.get(i);
            // The node prints as its element name, and an application without an ID attribute
            // prints "null".
            System.out.println(appNode + " " + appNode.getAttribute("ID"));
            Hashtable propHash = parser.getAddnlPropHash(appNode.getChildNodes());
            System.out.println("   OBJECT-PROPERTY " + propHash.get("OBJECT-PROPERTY"));
            System.out.println("   SNMP-PROPERTY " + propHash.get("SNMP-PROPERTY"));
            System.out.println("   USER-PROPERTY " + propHash.get("USER-PROPERTY"));
            System.out.println("   TEST-GROUP " + parser.parseAndCreateObjects(appNode));
        }

        String[] regionalServers = ApplicationParser.getRegionalServers();
        // The null check is needed because Arrays.asList would throw on a null array rather than
        // print it.
        System.out.println("Regional servers " + (regionalServers == null ? null : Arrays.asList(regionalServers)));
    }
}
