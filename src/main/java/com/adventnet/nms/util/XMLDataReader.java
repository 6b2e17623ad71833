package com.adventnet.nms.util;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads an XML file into a tree of XMLNodes. Only elements make nodes: text,
 * whitespace and comments are left out.
 */
public class XMLDataReader {

    private XMLNode rootNode = null;

    /**
     * Reads the file.
     * @param fileName the XML file to read
     * @param validate whether the parser validates the file against its DTD
     * @throws IllegalArgumentException when the file is missing or is not well-formed XML
     */
    public XMLDataReader(String fileName, boolean validate) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setValidating(validate);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // no printing handler: the exception below is the one report of a broken file
            builder.setErrorHandler(null);
            Element root = builder.parse(new File(fileName)).getDocumentElement();
            rootNode = createNode(root);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read XML file " + fileName + ": " + e.getMessage(), e);
        }
    }

    private XMLNode createNode(Element element) {
        XMLNode node = new XMLNode();
        node.setNodeType(Node.ELEMENT_NODE);
        node.setNodeName(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            node.setAttribute(attribute.getNodeName(), attribute.getNodeValue());
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                node.addChildNode(createNode((Element) children.item(i)));
            }
        }
        return node;
    }

    /**
     * @return the root node of the file
     */
    public XMLNode getRootNode() {
        return rootNode;
    }

    /**
     * @param recursive not used: the children always hold their own child nodes
     * @return the Vector of the root node's child XMLNodes
     */
    public Vector getRootChildNodes(boolean recursive) {
        return rootNode.getChildNodes();
    }
}
