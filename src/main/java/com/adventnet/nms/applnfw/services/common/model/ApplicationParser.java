package com.adventnet.nms.applnfw.services.common.model;

import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Parser used to create the internal data model classes from the corresponding
 * Application XML file gleaned from the user of Application FW <br/><br/>
 */


public class ApplicationParser {

    /**
     * Created lazily by getInstance; later calls return the same instance.
     */
    private static ApplicationParser appParser = null;
    
    /**
     * Returns instance of ApplicationParser. This method will create the 
     * instance during the first call and returns the same instance during 
     * the subsequent calls.
     * 
     * @return The Singleton object of ApplicationParser 
     */
   
    public static ApplicationParser getInstance(){
        if(appParser==null){
            appParser = new ApplicationParser();
        }
        return appParser;
    }
    

    public static void main(String[] args) {
        new ApplicationParser();
    }
    
    /**
     * Method to get the Application create related information from the XMLNodes passed.
     * This method is used in create/update application functionality.
     * @param appNode the Vector of XMLNodes containing the Application information
     * @return a <code>Hashtable</code> containing the property values for the application
     * parsed with a unique key value.The unique keys of the <code>Hashtable</code> 
     * is <code>"OBJECT-PROPERTY"</code>,<code>"SNMP-PROPERTY"</code> and 
     * <code>"USER-PROPERTY"</code>
     */
    public Hashtable getAddnlPropHash(Vector appNode)
	{
		
		Hashtable propHash = new Hashtable();

		Vector vOPNode = new Vector();
		Vector vSNMPNode = new Vector();
		Vector vUserNode = new Vector();
		
		for(int i =0;i< appNode.size();i++){
			XMLNode node = (XMLNode) appNode.get(i);

			if (node.getNodeName().equals("OBJECT-PROPERTY")) {
				String propName = (String) node.getAttribute("propertyName");
				Properties prop = new Properties();
				// propertyName must be present. Properties rejects null values with a
				// NullPointerException. The same holds for command and oidToQuery below.
				prop.put("propertyName", propName);
				vOPNode.add(prop);
				
			} else if (node.getNodeName().equals("SNMP-PROPERTY")) {
				String timeOut = (String) node.getAttribute("timeout");
				String propName = (String) node.getAttribute("propertyName");
				String command = (String) node.getAttribute("command");
				String oidToQuery = (String) node.getAttribute("oidToQuery");
				Properties prop = new Properties();
				// timeout is the only optional attribute; when it is absent the key is left out.
				if (timeOut != null) {
					prop.put("timeout", timeOut);
				}
				prop.put("propertyName", propName);
				prop.put("command", command);
				prop.put("oidToQuery", oidToQuery);
				vSNMPNode.add(prop);
				
			} else if (node.getNodeName().equals("USER-PROPERTY")) {
				Properties prop = new Properties();
				String propName = (String) node.getAttribute("propertyName");
				String propValue = (String) node.getAttribute("propertyValue");
				prop.put("propertyName", propName);
				prop.put("propertyValue", propValue);
				vUserNode.add(prop);
			}
		}
		// All three keys are always present, each mapping to a possibly empty Vector of
		// Properties. Nodes with any other name are ignored.
		propHash.put("OBJECT-PROPERTY", vOPNode);
		propHash.put("SNMP-PROPERTY", vSNMPNode);
		propHash.put("USER-PROPERTY", vUserNode);
		
		return propHash;
	}

    
    /**
     * Method to parse the TestGroup related information from the XML template.
     * This method is used to create the object of the ApplicationFw for the 
     * corresponding information.
     * @param xmlNode the XMLNode containing the Application information
     * @return a <code>TestGroupData</code> object for the last TEST-GROUP
     * child node, or null if there is none
     */
    public TestGroupData parseAndCreateObjects(XMLNode xmlNode) 
    {
    	Vector childNodes = null;
    	TestGroupData testGroup = null;
    	
    	childNodes = xmlNode.getChildNodes();
		for(int i = 0; i < childNodes.size(); i++)
		{
			XMLNode childNode = (XMLNode)childNodes.get(i);
	
			// Each TEST-GROUP replaces the previous one, so only the last is returned. Earlier
			// ones are built and then discarded.
			if(childNode.getNodeName().equals("TEST-GROUP"))
			{
				testGroup = new TestGroupData(childNode);
			}
		}
    	
    	
    	return testGroup;    	
    }
    
    /**
     * Method to return a <code>Vector</code> object containing the application
     * id objects list corresponding to the XML file Name sent. 
     * @param fileName the XML file from which the application objects information 
     * to be parsed
     * @return a <code>Vector</code> containing the list of ApplicationData objects 
     */
    public Vector getApplicationID(String fileName) 
    {
    	Vector vecOfAppIDs = null;
    	ApplicationData idObj = null;

    	
    	XMLDataReader reader = new XMLDataReader(fileName, false);    	   	
		vecOfAppIDs = new Vector();
    	
		Vector vecOfChildren = reader.getRootChildNodes(false);

		for(int i = 0; i< vecOfChildren.size(); i++)
		{
			XMLNode childNode = (XMLNode)vecOfChildren.get(i);
	    	idObj = new ApplicationData(childNode);
	    	// Entries whose toString() is empty are not added, so the returned Vector can be
	    	// shorter than the child list.
	    	if(!(idObj.toString().equalsIgnoreCase("") | idObj==null)){
	    	vecOfAppIDs.add(idObj);
	    	}
		}
		
		return vecOfAppIDs;
    }
    
    /**
     * Method to return a <code>Vector</code> object containing the application
     * id objects list corresponding to the XMLNode sent. 
     * @param xmlRootNode the XMLNode from which the application objects information 
     * to be parsed
     * @return a <code>Vector</code> containing the list of ApplicationData objects 
     */
    public Vector getApplicationID(XMLNode xmlRootNode) 
    {
    	Vector vecOfAppIDs = null;
    	ApplicationData idObj = null;

		
		vecOfAppIDs = new Vector();
    	
		Vector vecOfChildren = xmlRootNode.getChildNodes();

		for(int i = 0; i< vecOfChildren.size(); i++)
		{
			XMLNode childNode = (XMLNode)vecOfChildren.get(i);
	    	idObj = new ApplicationData(childNode);	    
	    	// Same filter as the file-based overload: empty toString() entries are dropped.
	    	if(!(idObj.toString().equalsIgnoreCase("") | idObj==null)){
    		  vecOfAppIDs.add(idObj);
	    	}
		}
		
		return vecOfAppIDs;
    }
    
    /**
     * Method to return a list of Regional Servers 
     * @return the String array containing the list of regional servers.
     */
    public static String[] getRegionalServers(){
        // The path is relative to the working directory. list() returns null when ./RS is missing
        // or not a directory, and it includes every entry name in no guaranteed order.
        File regionalServerDir = new File("./RS");
       return regionalServerDir.list();
	}

    
    
    
}
