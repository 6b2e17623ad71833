/*
 * Tests ApplicationParser against an Applications.xml that is rewritten before each test. It holds
 * three applications: Web, with one of each property kind plus an unknown OTHER-PROPERTY, a
 * comment and two TEST-GROUPs; one with no ID; and an empty Mail. The tests check property
 * grouping, which test group is picked, ID listing and regional servers. They also run the example
 * program from a folder that has an RS subfolder.
 */
package com.adventnet.nms.applnfw.services.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.util.JavaProgram;
import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File file;
    private Vector applications;
    private ApplicationParser parser = ApplicationParser.getInstance();

    @Before
    public void writeApplications() throws Exception {
        // Each test gets a new temporary folder, so newFile never meets an existing file.
        file = tmp.newFile("Applications.xml");
        Files.writeString(file.toPath(), "<APPLICATIONS>\n"
            + "<APPLICATION ID='Web'>\n <!-- properties -->\n"
            + "  <OBJECT-PROPERTY propertyName='status'/>\n"
            + "  <SNMP-PROPERTY propertyName='upTime' command='get' oidToQuery='.1.3' timeout='5'/>\n"
            + "  <SNMP-PROPERTY propertyName='descr' command='get' oidToQuery='.1.1'/>\n"
            + "  <USER-PROPERTY propertyName='owner' propertyValue='ops'/>\n"
            + "  <OTHER-PROPERTY propertyName='ignored'/>\n"
            + "  <TEST-GROUP ID='First'/><TEST-GROUP ID='Last'/>\n"
            + "</APPLICATION>\n<APPLICATION/>\n<APPLICATION ID='Mail'/>\n</APPLICATIONS>");
        // The comment is skipped, so indexes 0, 1 and 2 are Web, the application without an ID,
        // and Mail.
        applications = new XMLDataReader(file.getPath(), false).getRootChildNodes(false);
    }

    @Test
    public void getAddnlPropHashSortsPropertiesByNodeName() {
        Hashtable propHash = parser.getAddnlPropHash(((XMLNode) applications.get(0)).getChildNodes());
        // Only the three known property kinds become keys, and OTHER-PROPERTY is dropped.
        assertEquals(3, propHash.size());
        Vector objectProps = (Vector) propHash.get("OBJECT-PROPERTY");
        assertEquals(1, objectProps.size());
        assertEquals("status", ((Properties) objectProps.get(0)).get("propertyName"));
        Vector snmpProps = (Vector) propHash.get("SNMP-PROPERTY");
        assertEquals(2, snmpProps.size());
        // The SNMP properties keep document order, so the one with the timeout comes first.
        Properties withTimeout = (Properties) snmpProps.get(0);
        assertEquals("5", withTimeout.get("timeout"));
        assertEquals(".1.3", withTimeout.get("oidToQuery"));
        assertEquals("get", withTimeout.get("command"));
        // A missing attribute leaves out its key instead of storing an empty value.
        assertFalse(((Properties) snmpProps.get(1)).containsKey("timeout"));
        Properties userProp = (Properties) ((Vector) propHash.get("USER-PROPERTY")).get(0);
        assertEquals("owner", userProp.get("propertyName"));
        assertEquals("ops", userProp.get("propertyValue"));

        // With no child nodes, all three keys are still there, each holding an empty Vector.
        propHash = parser.getAddnlPropHash(new Vector());
        assertTrue(((Vector) propHash.get("USER-PROPERTY")).isEmpty());
        assertEquals(3, propHash.size());
    }

    @Test
    public void parseAndCreateObjectsGivesTheLastTestGroup() {
        // Web has two TEST-GROUPs, and the later one, Last, is the one returned.
        assertEquals("Last", parser.parseAndCreateObjects((XMLNode) applications.get(0)).toString());
        // Mail has no children, so there is no test group and the result is null.
        assertNull(parser.parseAndCreateObjects((XMLNode) applications.get(2)));
    }

    @Test
    public void getApplicationIDLeavesOutApplicationsWithoutID() {
        XMLNode root = new XMLDataReader(file.getPath(), false).getRootNode();
        // The unnamed application is left out. The path and root-node forms give the same list.
        assertEquals("[Web, Mail]", parser.getApplicationID(file.getPath()).toString());
        assertEquals("[Web, Mail]", parser.getApplicationID(root).toString());
    }

    @Test
    public void getRegionalServersIsNullWithoutRSFolder() {
        // This only holds while the test's working folder has no RS folder.
        assertFalse(new File("RS").exists());
        assertNull(ApplicationParser.getRegionalServers());
    }

    @Test
    public void examplePrintsApplicationsAndRegionalServers() throws Exception {
        // The temporary folder becomes the example's working folder, so RS/east is what it should
        // list.
        new File(tmp.getRoot(), "RS/east").mkdirs();
        // The java launcher runs the example's source file directly, with target/classes on the
        // classpath and the applications file as its argument.
        String output = JavaProgram.run(tmp.getRoot(), new File("examples/ApplicationExample.java").getAbsolutePath(), file.getPath());
        // Each property group prints as a Vector of Properties, here one entry holding
        // propertyName.
        assertTrue(output, output.startsWith("Application IDs [Web, Mail]\nAPPLICATION Web\n   OBJECT-PROPERTY [{propertyName=status}]\n"));
        assertTrue(output, output.contains("   TEST-GROUP Last\n"));
        assertTrue(output, output.endsWith("Regional servers [east]\n"));
    }
}
