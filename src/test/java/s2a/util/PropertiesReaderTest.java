/*
 * Checks that readPropertiesFromResources loads a resource found beside the given class, here one
 * holding answer=42, and returns empty Properties rather than failing when the resource does not
 * exist.
 */
package s2a.util;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

public class PropertiesReaderTest {

    @Test
    public void readsResourceBesideClassAndGivesEmptyForMissingOne() throws Exception {
        Properties p = PropertiesReader.readPropertiesFromResources(
            "test.properties", PropertiesReaderTest.class);
        assertEquals("42", p.getProperty("answer"));
        assertTrue(PropertiesReader.readPropertiesFromResources(
            "missing.properties", PropertiesReaderTest.class).isEmpty());
    }
}
