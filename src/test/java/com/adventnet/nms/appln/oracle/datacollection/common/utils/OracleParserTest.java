/*
 * Tests OracleParser in two ways. Some read XML written to a temporary Oracle.xml through
 * XMLDataReader, parse it into transactions, groups and queries, and rebuild it with
 * constructXMLNode. Others run OracleParser as a separate program with JavaProgram and check what
 * it prints. The run and parse tests depend on the file name and on the folder the program starts
 * in.
 */
package com.adventnet.nms.appln.oracle.datacollection.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.nms.appln.oracle.datacollection.common.model.OracleQuery;
import com.adventnet.nms.appln.oracle.datacollection.common.model.OracleQueryGroup;
import com.adventnet.nms.appln.oracle.datacollection.common.model.OracleTransaction;
import com.adventnet.nms.util.JavaProgram;
import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OracleParserTest {

    /**
     * The fixture holds a comment, a TABLE with a CREATE child, and one group with two queries.
     * The first query has two maps, and only one of those has a threshold. The second query has no
     * maps at all.
     */
    static final String TRANSACTION = "<TRANSACTION>\n  <!-- sessions -->\n"
        + "  <TABLE name='Sessions' static='true'><CREATE/></TABLE>\n"
        + "  <QUERY-GROUP ID='1'>\n"
        + "    <QUERY sql='SELECT COUNT(*) FROM V$SESSION'><MAP name='Total' threshold='High'/><MAP name='Active'/></QUERY>\n"
        + "    <QUERY sql='SELECT 1 FROM DUAL'/>\n"
        + "  </QUERY-GROUP>\n</TRANSACTION>\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the XML as Oracle.xml, replacing the file from any earlier call, and parses it back.
     * This name is also the file the program reads when it is run in this folder.
     */
    private XMLNode read(String xml) throws Exception {
        File file = new File(tmp.getRoot(), "Oracle.xml");
        Files.writeString(file.toPath(), xml);
        // A file that is not well-formed fails here with IllegalArgumentException, before any
        // parser code runs.
        return new XMLDataReader(file.getPath(), false).getRootNode();
    }

    @Test
    public void programPrintsTheShippedFile() throws Exception {
        // Starts in the test's working folder, so the program reads the file shipped there. The
        // printed tree indents its levels by 0, 3, 7 and 11 spaces, from TRANSACTION down to MAP.
        String output = JavaProgram.run(new File("."), OracleParser.class.getName());
        assertTrue(output, output.startsWith("TABLE NAME OracleSessions\n"));
        assertTrue(output, output.contains("\nTotalSessions\n"));
        assertTrue(output, output.contains("TRANSACTION\n   TABLE\n       CREATE\n   QUERY-GROUP\n       QUERY\n           MAP name TotalSessions\n"));
    }

    @Test
    public void programPrintsATransactionWithoutMaps() throws Exception {
        // The regex also matches the closing "/" of each self-closing MAP, so every map is removed
        // whole. The result is only used to write the file that the program reads.
        read("<ORACLE>" + TRANSACTION.replaceAll("<MAP[^>]*>", "") + "</ORACLE>");
        String output = JavaProgram.run(tmp.getRoot(), OracleParser.class.getName());
        // With no maps, the tree comes straight after the table-name line.
        assertTrue(output, output.startsWith("TABLE NAME Sessions\nTRANSACTION\n"));
    }

    @Test
    public void parseReadsEveryChildOfTheRoot() throws Exception {
        // An empty TRANSACTION is added, so the parse must return two entries, one for each root
        // child.
        Vector transactions = OracleParser.getInstance().parse(read("<ORACLE>" + TRANSACTION + "<TRANSACTION/></ORACLE>"));
        assertEquals(2, transactions.size());
        OracleTransaction transaction = (OracleTransaction) transactions.get(0);
        assertEquals("Sessions", transaction.getName());
        assertEquals("true", transaction.getStatic());
        OracleQueryGroup group = (OracleQueryGroup) transaction.getAllQueryGroups().get(0);
        assertEquals("1", group.getId());
        assertEquals(2, group.getAllQuerys().size());
        OracleQuery query = (OracleQuery) group.getAllQuerys().get(0);
        assertEquals("SELECT COUNT(*) FROM V$SESSION", query.getSql());
        // Map names keep their document order.
        assertEquals(Arrays.asList("Total", "Active"), query.getMapNames());
        assertEquals("High", query.getMapProperties().getProperty("Total"));
        // A MAP with no threshold attribute is stored with the threshold "None".
        assertEquals("None", query.getMapProperties().getProperty("Active"));
        // Total and Active are merged across the transaction's queries to give 2. The second query
        // adds nothing.
        assertEquals(2, transaction.getMapProperties().size());
        OracleTransaction empty = (OracleTransaction) transactions.get(1);
        assertNull(empty.getName());
        assertTrue(empty.getAllQueryGroups().isEmpty());
    }

    /**
     * Round trip: parse, rebuild with constructXMLNode, then parse the rebuilt tree and compare
     * the two results.
     */
    @Test
    public void constructXMLNodeGivesBackWhatParseRead() throws Exception {
        OracleParser parser = OracleParser.getInstance();
        Vector transactions = parser.parse(read("<ORACLE>" + TRANSACTION + "</ORACLE>"));
        XMLNode root = parser.constructXMLNode(transactions);
        assertEquals("ORACLE", root.getNodeName());
        OracleTransaction before = (OracleTransaction) transactions.get(0);
        OracleTransaction after = (OracleTransaction) parser.parse(root).get(0);
        // Name and static are joined into one string, "Sessionstrue", so a single assert checks
        // both.
        assertEquals(before.getName() + before.getStatic(), after.getName() + after.getStatic());
        // Properties equality compares the thresholds too, including "None" for Active.
        assertEquals(before.getMapProperties(), after.getMapProperties());
        OracleQueryGroup group = (OracleQueryGroup) after.getAllQueryGroups().get(0);
        assertEquals("1", group.getId());
        assertEquals(2, group.getAllQuerys().size());
        OracleQuery query = (OracleQuery) group.getAllQuerys().get(0);
        assertEquals("SELECT COUNT(*) FROM V$SESSION", query.getSql());
        assertEquals(Arrays.asList("Total", "Active"), query.getMapNames());
    }

    /**
     * The input has no TABLE and no group ID, so everything checked below was written by
     * constructXMLNode itself.
     */
    @Test
    public void constructXMLNodeWritesThresholdsCreateNodesAndTrimmedNames() throws Exception {
        OracleParser parser = OracleParser.getInstance();
        Vector transactions = parser.parse(read("<ORACLE><TRANSACTION><QUERY-GROUP><QUERY>"
            + "<MAP name=' Spaced '/><MAP name='NA' threshold='Not Applicable'/><MAP name='Limited' threshold='90'/>"
            + "</QUERY></QUERY-GROUP></TRANSACTION></ORACLE>"));
        XMLNode transactionNode = (XMLNode) parser.constructXMLNode(transactions).getChildNodes().get(0);
        // The TABLE comes first and is given a CREATE child even though the input had no TABLE.
        XMLNode table = (XMLNode) transactionNode.getChildNodes().get(0);
        assertEquals("CREATE", ((XMLNode) table.getChildNodes().get(0)).getNodeName());
        // The query group is the transaction's second child, and its first child is the query.
        XMLNode queryNode = (XMLNode) ((XMLNode) transactionNode.getChildNodes().get(1)).getChildNodes().get(0);
        Vector mapNodes = queryNode.getChildNodes();
        // The name " Spaced " is written back trimmed.
        assertEquals("Spaced", ((XMLNode) mapNodes.get(0)).getAttribute("name"));
        assertNull(((XMLNode) mapNodes.get(0)).getAttribute("threshold"));
        // A map with no threshold and a "Not Applicable" threshold are both written without a
        // threshold attribute.
        assertNull(((XMLNode) mapNodes.get(1)).getAttribute("threshold"));
        assertEquals("90", ((XMLNode) mapNodes.get(2)).getAttribute("threshold"));
        // A real threshold such as 90 is kept and comes with an empty value attribute.
        assertEquals("", ((XMLNode) mapNodes.get(2)).getAttribute("value"));
    }
}
