/*
 * Tests that S2ALoggingSetup.doSetup writes the s2a.decision log file only when the logging
 * configuration sets s2a.logging.useFileLogs to true. When it does, the file holds each message as
 * bare formatted text.
 */
package s2a.util.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.junit.Test;

public class S2ALoggingSetupTest {

    private static void configure(String properties) throws Exception {
        // readConfiguration also closes the handlers of every logger set up before.
        LogManager.getLogManager().readConfiguration(
            new ByteArrayInputStream(properties.getBytes("ISO-8859-1")));
    }

    @Test
    public void writesGroupFilesOnlyWhenAskedFor() throws Exception {
        File decisionLog = new File("s2a.decision.0.log");
        // The file is deleted first so that one left by an earlier run cannot satisfy or break the
        // checks.
        decisionLog.delete();
        try {
            configure("");
            S2ALoggingSetup.doSetup();
            assertFalse(decisionLog.exists());

            configure("s2a.logging.useFileLogs=true\n");
            S2ALoggingSetup.doSetup();
            System.gc();
            Logger.getLogger("s2a.decision").log(Level.INFO, "decision {0}", 7);
            // The line holds just the message with its parameter filled in, with no date or level.
            assertEquals(Arrays.asList("decision 7"),
                Files.readAllLines(decisionLog.toPath(), Charset.defaultCharset()));
        } finally {
            configure("");
        }
    }
}
