package com.adventnet.nms.appln.oracle.datacollection.common.model;

import java.util.ArrayList;
import java.util.Properties;

/**
 * One QUERY of an Oracle query group: its SQL and the MAPs that name the
 * values it collects, each with its threshold.
 */
public class OracleQuery {

    private String sql = null;
    private Properties mapProps = new Properties();
    private ArrayList mapNames = new ArrayList();

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    /**
     * Sets the threshold of a map.
     * @param name the name of the map
     * @param value the threshold of the map, "None" when it has none
     */
    public void setMapProperty(String name, String value) {
        mapProps.setProperty(name, value);
    }

    /**
     * @return Properties of map name to threshold
     */
    public Properties getMapProperties() {
        return mapProps;
    }

    /**
     * @param mapNames the map names in document order
     */
    public void setMapNames(ArrayList mapNames) {
        this.mapNames = mapNames;
    }

    public ArrayList getMapNames() {
        return mapNames;
    }
}
