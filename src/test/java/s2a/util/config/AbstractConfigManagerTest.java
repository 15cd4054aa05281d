/*
 * Tests AbstractConfigManager through a Settings subclass with args4j options of several field
 * types. Values come from field defaults, then from a file named by the s2a.config system property
 * whose keys are s2a. plus the field name, then from arguments, each later source overriding the
 * earlier. A list collects values from both the file and the arguments, and bad input makes
 * parseArgs return false.
 */
package s2a.util.config;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

public class AbstractConfigManagerTest {

  public static class Settings extends AbstractConfigManager {
    @Option(name = "-threads", usage = "число потоков")
    public int threads = 1;
    @Option(name = "-verbose")
    public boolean verbose = false;
    @Option(name = "-name")
    public List<String> names = new ArrayList<String>();
    @Option(name = "-mode")
    public String mode = "slow";
    @Option(name = "-limit")
    public Long limit = 1L;

    /**
     * Lazily creates the one shared instance in the inherited static field, so every test here
     * works on the same object.
     */
    static Settings current() {
      if (instance == null) {
        instance = new Settings();
      }
      return (Settings) instance;
    }

    @Override
    public void reset() {
      // Hands a fresh Settings, whose fields still hold their initial values, to the inherited
      // reset.
      reset(new Settings());
    }

    @Override
    protected void checkArgs() throws CmdLineException {
      if (threads < 1) {
        // Rejecting threads below 1 makes parseArgs return false, as badArgumentsPrintUsageAndFail
        // checks.
        throw new CmdLineException((CmdLineParser) null, "threads < 1");
      }
    }
  }

  private File configFile;

  private void useConfig(String text) throws Exception {
    configFile = File.createTempFile("s2a", ".properties");
    FileWriter writer = new FileWriter(configFile);
    writer.write(text);
    writer.close();
    // Points s2a.config at the temporary file; dropConfig clears the property and deletes the file
    // after each test so that later tests see no file.
    System.setProperty("s2a.config", configFile.getPath());
  }

  @After
  public void dropConfig() {
    System.clearProperty("s2a.config");
    if (configFile != null) {
      configFile.delete();
    }
  }

  @Test
  public void argumentsOverrideDefaults() {
    Settings s = Settings.current();
    assertTrue(s.parseArgs(new String[] {"-threads", "4"}));
    assertEquals(4, s.threads);
    assertFalse(s.verbose);
    // Parsing no arguments brings threads back to 1, so each parse starts from the defaults, not
    // from the last result.
    assertTrue(s.parseArgs(new String[0]));
    assertEquals(1, s.threads);
  }

  @Test
  public void badArgumentsPrintUsageAndFail() {
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    System.setErr(new PrintStream(captured));
    try {
      assertFalse(Settings.current().parseArgs(new String[] {"-unknown"}));
      assertFalse(Settings.current().parseArgs(new String[] {"-threads", "0"}));
    } finally {
      System.setErr(err);
    }
    assertTrue(captured.toString().contains("-threads"));
  }

  @Test
  public void settingsFileSitsBetweenDefaultsAndArguments() throws Exception {
    useConfig("s2a.threads=8\ns2a.verbose=true\ns2a.names=a b\n");
    Settings s = Settings.current();
    // The file's list "a b" gives two elements and -name c adds a third; on the next parse
    // -threads 2 beats the file's 8 and c is gone.
    assertTrue(s.parseArgs(new String[] {"-name", "c"}));
    assertEquals(8, s.threads);
    assertTrue(s.verbose);
    assertEquals(Arrays.asList("a", "b", "c"), s.names);
    assertTrue(s.parseArgs(new String[] {"-threads", "2"}));
    assertEquals(2, s.threads);
    assertEquals(Arrays.asList("a", "b"), s.names);
  }

  @Test
  public void settingsFileValuesTakeTheFieldTypes() throws Exception {
    useConfig("s2a.threads=3\ns2a.mode=true\ns2a.limit=5\ns2a.names=solo\n");
    Settings s = Settings.current();
    assertTrue(s.parseArgs(new String[0]));
    assertEquals(3, s.threads);
    // Each file value takes its field's type: "true" stays a String for mode, 5 becomes a Long,
    // and one word gives a one-element list.
    assertEquals("true", s.mode);
    assertEquals(Long.valueOf(5), s.limit);
    assertEquals(Arrays.asList("solo"), s.names);
  }

  @Test(expected = ConfigurationException.class)
  public void unknownParameterInSettingsResourceThrows() {
    // No such file, so the name is read as a class-path resource; it holds "answer=42".
    System.setProperty("s2a.config", "s2a/util/test.properties");
    // The resource's only key, answer, names no option of Settings, so init throws.
    ConfigParser.init(Settings.current());
  }

  @Test
  public void convertsLongsAndKeepsSingleWords() {
    assertEquals(Long.valueOf(3000000000L), PropertyConverter.convert("3000000000"));
    assertEquals("word", PropertyConverter.convert("word"));
  }
}
