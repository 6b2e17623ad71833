package com.adventnet.nms.util;

/**
 * Utility methods shared by the NMS classes.
 */
public class NmsUtil {

    /**
     * Returns the text shown for a message key. No message bundle ships, so the
     * text is the key itself.
     * @param key the message key
     * @return the text for the key
     */
    public static String GetString(String key) {
        return key;
    }
}
