/*
 * Checks that XMLDataReader reports both a missing file and malformed XML as an
 * IllegalArgumentException whose message names the path.
 */
package com.adventnet.nms.util;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLDataReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void missingOrBrokenFileEndsInAnErrorNamingTheFile() throws Exception {
        File broken = tmp.newFile("broken.xml");
        // TRANSACTION is never closed, so the XML is not well-formed.
        Files.writeString(broken.toPath(), "<ORACLE><TRANSACTION></ORACLE>");
        String[] names = { new File(tmp.getRoot(), "missing.xml").getPath(), broken.getPath() };
        for (int i = 0; i < names.length; i++) {
            try {
                new XMLDataReader(names[i], false);
                // Reached only if the constructor returns instead of throwing.
                fail(names[i]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(names[i]));
            }
        }
    }
}
