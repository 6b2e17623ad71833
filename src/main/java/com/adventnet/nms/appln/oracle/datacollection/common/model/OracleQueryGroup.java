package com.adventnet.nms.appln.oracle.datacollection.common.model;

import java.util.Vector;

/**
 * One QUERY-GROUP of an Oracle transaction: its ID and its queries.
 */
public class OracleQueryGroup {

    private String id = null;
    private Vector queries = new Vector();

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Adds a query to the group.
     * @param query the OracleQuery to add
     */
    public void setQuery(OracleQuery query) {
        queries.add(query);
    }

    /**
     * @return Vector of OracleQuery in the order they were added
     */
    public Vector getAllQuerys() {
        return queries;
    }
}
