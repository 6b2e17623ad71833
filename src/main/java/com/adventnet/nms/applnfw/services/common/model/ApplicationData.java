package com.adventnet.nms.applnfw.services.common.model;

import com.adventnet.nms.util.XMLNode;

/**
 * An application read from its XML node.
 */
public class ApplicationData {

    private String id = null;

    /**
     * @param appNode the XMLNode of the application; its ID attribute is the
     * application's ID
     */
    public ApplicationData(XMLNode appNode) {
        id = (String) appNode.getAttribute("ID");
    }

    /**
     * @return the ID of the application, or "" when it has none
     */
    public String toString() {
        return id == null ? "" : id;
    }
}
