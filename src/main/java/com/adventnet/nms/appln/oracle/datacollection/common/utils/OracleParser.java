/*
 * Converts between an XML tree of Oracle transaction definitions and a Vector of OracleTransaction
 * model objects, in both directions. parse walks the children of the given root as transactions. A
 * TABLE child sets the transaction's name and static flag, and each QUERY-GROUP child becomes a
 * group of queries whose MAP children give ordered map names with threshold properties.
 * constructXMLNode does the reverse: it emits an ORACLE root with TRANSACTION, TABLE, CREATE,
 * QUERY-GROUP, QUERY and MAP elements, so a parsed Vector can be written back out. A missing
 * threshold is held in the model as "None" and dropped again on output.
 */
package com.adventnet.nms.appln.oracle.datacollection.common.utils;

import com.adventnet.nms.appln.oracle.datacollection.common.model.OracleQuery;
import com.adventnet.nms.appln.oracle.datacollection.common.model.OracleQueryGroup;
import com.adventnet.nms.appln.oracle.datacollection.common.model.OracleTransaction;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.nms.util.XMLDataReader;
import com.adventnet.nms.util.XMLNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * <p>This Parser Parses the XMLNode's and Creates the Vector of
 * Oracle.All the XML Node's of Oracle Transaction need to be passed as XMLNode
 * to parse() method.
 */
public class OracleParser{
   /**
    * Shared instance handed out by getInstance; it stays null until the first call.
    */
   static OracleParser orclParser=null;

  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static OracleParser getInstance(){
    if(orclParser==null)
      orclParser=new OracleParser();
    return orclParser;
  }


  /**
   * All XML Nodes of The Oracle are to be passed as a SubNode of the
   * Passed Root Node Which range from TABLE Node with CreateNode, QueryNode,
   * MapNode
   * This Method parses the XMLNode and Creates Vector of OracleTransaction
   * @param rootNode The XML Node used to Create Vector of OracleTransaction
   * @return Vector of OracleTransaction
   */
  public Vector parse(XMLNode rootNode)
  {
    XMLNode xmlnode_transaction = null, tableOrGroupNode=null,queryOrMapNode=null;
    OracleTransaction oracleTransaction =null;
    Vector transactionVector=null, transactionChildNodes=null,queryNodes=null;
    Iterator transactionNodeIterator=null;
   
     // One OracleTransaction is added per child of rootNode, whatever the child's name, so the
     // Vector size equals the child count.
     transactionVector = new Vector();
     transactionNodeIterator = rootNode.getChildNodes().iterator();
     while(transactionNodeIterator.hasNext()){
     	xmlnode_transaction = (XMLNode)transactionNodeIterator.next();
    	transactionChildNodes=xmlnode_transaction.getChildNodes();
		// A fresh transaction per node: TABLE sets its name and static flag, each QUERY-GROUP adds
		// one group, and children with any other name are skipped.
		oracleTransaction = new OracleTransaction();
		for(int i=0; i<transactionChildNodes.size(); i++)
		{
			tableOrGroupNode=(XMLNode)transactionChildNodes.get(i);
			if(tableOrGroupNode.getNodeName().equals("TABLE")){
                // Concatenating with "" turns a null attribute value into the text "null" rather
                // than a Java null, so the null checks in constructXMLNode do not skip these
                // fields.
                oracleTransaction.setName(""+tableOrGroupNode.getAttribute("name"));
                oracleTransaction.setStatic(""+tableOrGroupNode.getAttribute("static"));
		   }else if(tableOrGroupNode.getNodeName().equals("QUERY-GROUP")){
              OracleQueryGroup oracleQueryGroup = new OracleQueryGroup();
              oracleQueryGroup.setId(""+tableOrGroupNode.getAttribute("ID"));
              // Every child of the group is read as a query and every child of a query as a MAP;
              // their node names are not checked.
              queryNodes=tableOrGroupNode.getChildNodes();
		      for(int j=0;j<queryNodes.size();j++){
                OracleQuery oracleQuery = new OracleQuery();
			    ArrayList mapNames=new ArrayList();
			    // queryOrMapNode is reassigned to each MAP child below, so it must be reset here from queryNodes
			    // for every query.
			    queryOrMapNode=(XMLNode)queryNodes.get(j);
			    oracleQuery.setSql(queryOrMapNode.getAttribute("sql")+"");
			    Vector mapNodes=queryOrMapNode.getChildNodes();
			    for(int k=0;k<mapNodes.size();k++){
					queryOrMapNode=(XMLNode) mapNodes.get(k);
                    // mapNames keeps the MAP nodes in document order, so constructXMLNode writes
                    // them back in the same order.
                    mapNames.add(queryOrMapNode.getAttribute("name"));
					// A map without a threshold attribute is stored with the value "None". For
					// example, MAP name="cpu" gives cpu=None, while threshold="80" gives cpu=80.
					if(queryOrMapNode.getAttribute("threshold") == null){
                        oracleQuery.setMapProperty(queryOrMapNode.getAttribute("name")+"","None");
                    }else{
						oracleQuery.setMapProperty(""+queryOrMapNode.getAttribute("name"),""+queryOrMapNode.getAttribute("threshold"));
                    }                    
				}
				oracleQuery.setMapNames(mapNames);		
				oracleQueryGroup.setQuery(oracleQuery);
			  }
			  // The group is attached to the transaction only after all of its queries and their
			  // maps have been filled in.
			  oracleTransaction.setQueryGroup(oracleQueryGroup);
        }  
		}
      transactionVector.add(oracleTransaction);
	}
   return transactionVector;
  }
  

  public XMLNode constructXMLNode(Vector transactionVector){
	XMLNode xmlnode_oracle = new XMLNode();
	XMLNode xmlnode_transaction =null;
    XMLNode xmlnode_table_or_group =null, xmlnode_query =null,xmlnode_map =null,xmlnode_create =null;
    Iterator transactionVectorIterator = null, queryGroupIterator=null,queryIterator=null;
    OracleTransaction oracleTransactionObj =null;
    OracleQueryGroup oracleQueryGroup= null;
    OracleQuery oracleQuery=null;
    Properties mapProps=null;
    String mapName=null,mapPropertyValues=null; 
    Vector queryGroupVector=null;
   
	// Builds the tree top down: the ORACLE root, then per transaction a TRANSACTION node holding
	// one TABLE node followed by one QUERY-GROUP node per group.
	xmlnode_oracle.setNodeType(Node.ELEMENT_NODE);
    xmlnode_oracle.setNodeName("ORACLE");

	transactionVectorIterator = transactionVector.iterator();
	while(transactionVectorIterator.hasNext()){
		xmlnode_transaction = new XMLNode();
		xmlnode_transaction.setNodeType(Node.ELEMENT_NODE);
		xmlnode_transaction.setNodeName("TRANSACTION");
		
		oracleTransactionObj = (OracleTransaction)transactionVectorIterator.next(); 	   
        // A TABLE node is written for each transaction even when the source had none; name and
        // static are set only when non-null.
        xmlnode_table_or_group = new XMLNode();
		xmlnode_table_or_group.setNodeType(Node.ELEMENT_NODE);
		xmlnode_table_or_group.setNodeName("TABLE");
        
        if(oracleTransactionObj.getName()!= null){
		  xmlnode_table_or_group.setAttribute("name",oracleTransactionObj.getName());
        }

        if(oracleTransactionObj.getStatic()!= null){
          xmlnode_table_or_group.setAttribute("static", oracleTransactionObj.getStatic());
         }
   		
        // Each TABLE gets an empty CREATE child, which parse does not read back.
        xmlnode_create = new XMLNode();
        xmlnode_create.setNodeType(Node.ELEMENT_NODE);
		xmlnode_create.setNodeName("CREATE");
		xmlnode_table_or_group.addChildNode(xmlnode_create);
		
        xmlnode_transaction.addChildNode(xmlnode_table_or_group);

    queryGroupVector = oracleTransactionObj.getAllQueryGroups();
    queryGroupIterator = queryGroupVector.iterator();
    while(queryGroupIterator.hasNext()){
    
    // The variable is reused for the group nodes. The TABLE node is already attached to the
    // transaction, so overwriting the reference loses nothing.
    xmlnode_table_or_group = new XMLNode();
    xmlnode_table_or_group.setNodeType(Node.ELEMENT_NODE);
	xmlnode_table_or_group.setNodeName("QUERY-GROUP");
    oracleQueryGroup = (OracleQueryGroup)queryGroupIterator.next();
    if(oracleQueryGroup.getId()!= null){
		xmlnode_table_or_group.setAttribute("ID",oracleQueryGroup.getId());
    }
    Vector queryV= oracleQueryGroup.getAllQuerys();
    queryIterator = queryV.iterator();
    while(queryIterator.hasNext()){
      xmlnode_query = new XMLNode();
      xmlnode_query.setNodeType(Node.ELEMENT_NODE);
      xmlnode_query.setNodeName("QUERY");

      oracleQuery = (OracleQuery)queryIterator.next();
      if(oracleQuery.getSql()!= null){
    	  xmlnode_query.setAttribute("sql",oracleQuery.getSql());
      }
      
     mapProps = oracleQuery.getMapProperties();
     // MAP nodes follow the order of getMapNames, and each name's threshold is looked up in
     // getMapProperties.
     Iterator itr = oracleQuery.getMapNames().iterator();
     while(itr.hasNext()){
        xmlnode_map = new XMLNode();
        xmlnode_map.setNodeType(Node.ELEMENT_NODE);
        xmlnode_map.setNodeName("MAP");
        mapName = (String)itr.next();
        mapPropertyValues = mapProps.getProperty(mapName);
      	if(mapName!= null){
          // Names are trimmed on output, so " cpu" is written as "cpu", although its threshold was
          // looked up with the untrimmed key.
          xmlnode_map.setAttribute("name",mapName.trim());
        }
        // Every MAP gets an empty value attribute, which parse ignores.
        xmlnode_map.setAttribute("value","");
        // no threshold attribute for maps without a threshold value
        if((mapPropertyValues== null)|| "None".equals(mapPropertyValues)|| mapPropertyValues.equals(NmsUtil.GetString("Not Applicable"))){
        }else {
          // This makes a parsed "None" go back to an absent attribute, so a parse followed by a
          // construct keeps the original threshold layout, e.g. threshold="80" survives and a
          // missing one stays missing.
          xmlnode_map.setAttribute("threshold",mapPropertyValues);
        }
       xmlnode_query.addChildNode(xmlnode_map);
    }
 
      xmlnode_table_or_group.addChildNode(xmlnode_query);
    } 
    // The group node is attached only after all of its queries are added.
    xmlnode_transaction.addChildNode(xmlnode_table_or_group);
   }	
    // The TRANSACTION node is added to the root only after its TABLE and every QUERY-GROUP are
    // attached, so its children appear in that order.
    xmlnode_oracle.addChildNode(xmlnode_transaction);	
  }	//end of while loop of transactionVector
   return xmlnode_oracle; 
  }


	/**
	 * Manual round-trip check: parse Oracle.xml, print each transaction's table name and map
	 * property names, then rebuild the tree and print it.
	 */
	public static void main(String args[]) {
		OracleParser oParser = new OracleParser();
       	XMLNode rNode = null;
       	Vector transactionVector = null;
        OracleTransaction oTransObj = null;
        XMLDataReader xmlDataReader = new XMLDataReader("Oracle.xml", false);
        rNode = xmlDataReader.getRootNode();
        transactionVector = oParser.parse(rNode);
        Iterator transactionIterator = transactionVector.iterator();
        while(transactionIterator.hasNext()){
           oTransObj = (OracleTransaction)transactionIterator.next();
           System.out.println("TABLE NAME "+ oTransObj.getName());
          // Only the property keys are printed, not their values.
          Properties mapProps = oTransObj.getMapProperties();
          Enumeration mapNames = mapProps.propertyNames();
         while (mapNames.hasMoreElements()){
            System.out.println(mapNames.nextElement());
          }
                   
    }

       // The rebuilt tree is printed four levels deep (TRANSACTION, TABLE or QUERY-GROUP, CREATE
       // or QUERY, then MAP), each level indented further.
       rNode = oParser.constructXMLNode(transactionVector);
       Vector transactionNodes = rNode.getChildNodes();
       for (int i=0;i<transactionNodes.size();i++){
       	    XMLNode transactionNode = (XMLNode)transactionNodes.get(i);
        	System.out.println(transactionNode);
         	Vector tableOrGroupNodes = transactionNode.getChildNodes();
         	for (int j=0;j<tableOrGroupNodes.size();j++){
        		XMLNode tableOrGroupNode = (XMLNode)tableOrGroupNodes.get(j);
             	System.out.println("   "+tableOrGroupNode);
             	Vector createOrQueryNodes = tableOrGroupNode.getChildNodes();
             	for (int k=0;k<createOrQueryNodes.size();k++){
					XMLNode createOrQueryNode = (XMLNode)createOrQueryNodes.get(k);
                		System.out.println("       "+createOrQueryNode);
                		Vector mapNodes = createOrQueryNode.getChildNodes();
                		for (int m=0;m<mapNodes.size();m++){
        					XMLNode mapNode = (XMLNode)mapNodes.get(m);
                        	System.out.println("           "+mapNode+" name "+ mapNode.getAttribute("name"));
                    	}
             	}
         	}
        }
    }
}
