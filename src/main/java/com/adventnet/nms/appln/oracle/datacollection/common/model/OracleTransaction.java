package com.adventnet.nms.appln.oracle.datacollection.common.model;

import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * One TRANSACTION of the Oracle data collection: the TABLE it fills, with
 * its name and static flag, and its query groups.
 */
public class OracleTransaction {

    private String name = null;
    private String staticValue = null;
    private Vector queryGroups = new Vector();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStatic(String staticValue) {
        this.staticValue = staticValue;
    }

    public String getStatic() {
        return staticValue;
    }

    /**
     * Adds a query group to the transaction.
     * @param queryGroup the OracleQueryGroup to add
     */
    public void setQueryGroup(OracleQueryGroup queryGroup) {
        queryGroups.add(queryGroup);
    }

    /**
     * @return Vector of OracleQueryGroup in the order they were added
     */
    public Vector getAllQueryGroups() {
        return queryGroups;
    }

    /**
     * @return Properties of map name to threshold, for the maps of all the
     * queries of this transaction
     */
    public Properties getMapProperties() {
        Properties mapProps = new Properties();
        Iterator groups = queryGroups.iterator();
        while (groups.hasNext()) {
            Iterator queries = ((OracleQueryGroup) groups.next()).getAllQuerys().iterator();
            while (queries.hasNext()) {
                mapProps.putAll(((OracleQuery) queries.next()).getMapProperties());
            }
        }
        return mapProps;
    }
}
