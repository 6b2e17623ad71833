package com.adventnet.nms.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A node of an XML tree: its type, name, attributes and child nodes.
 */
public class XMLNode {

    private int nodeType;
    private String nodeName = null;
    private Hashtable attributes = new Hashtable();
    private Vector childNodes = new Vector();

    /**
     * Sets the type of the node; 1 is an element, as in the DOM.
     * @param nodeType the type of the node
     */
    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * @param name the name of the attribute
     * @return the value of the attribute, or null when the node has none
     */
    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void addChildNode(XMLNode childNode) {
        childNodes.add(childNode);
    }

    /**
     * @return the Vector of child XMLNodes in document order
     */
    public Vector getChildNodes() {
        return childNodes;
    }

    /**
     * @return the name of the node
     */
    public String toString() {
        return nodeName;
    }
}
