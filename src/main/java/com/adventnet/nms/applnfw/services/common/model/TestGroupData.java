package com.adventnet.nms.applnfw.services.common.model;

import com.adventnet.nms.util.XMLNode;

/**
 * A test group read from its TEST-GROUP node.
 */
public class TestGroupData {

    private String id = null;

    /**
     * @param testGroupNode the TEST-GROUP XMLNode; its ID attribute is the
     * test group's ID
     */
    public TestGroupData(XMLNode testGroupNode) {
        id = (String) testGroupNode.getAttribute("ID");
    }

    /**
     * @return the ID of the test group, or "" when it has none
     */
    public String toString() {
        return id == null ? "" : id;
    }
}
