package s2a.util.config;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.kohsuke.args4j.Option;

/**
 * Парсер файла конфигурации. Результаты разбора файла конфигурации записываются
 * в поля менеджеров конфигурации.
 */
public final class ConfigParser {

  private static final Logger logger = Logger.getLogger(ConfigParser.class.getName());

  /**
   * Префикс для имён свойств из конфигурационного файла.
   */
  private static final String S2A_PREFIX = "s2a.";

  /**
   * Возвращает поля класса менеджера конфигурации и его суперклассов.
   *
   * @param cm
   *          менеджер конфигурации
   *
   * @return поля класса и его суперклассов, по именам
   */
  static Map<String, Field> getManagerFields(final AbstractConfigManager cm) {
    final Map<String, Field> fields = new HashMap<String, Field>();
    // Subclass fields are visited first, so a superclass field with the same name replaces it in
    // the map. Static fields such as instance and logger are included.
    for (Class<?> cmc = cm.getClass(); cmc != null; cmc = cmc.getSuperclass()) {
      for (final Field field : cmc.getDeclaredFields()) {
        fields.put(field.getName(), field);
      }
    }
    return fields;
  }

  /**
   * Shared by all calls and cleared at the start of each init.
   */
  private static final Properties propertyFile = new Properties();

  /**
   * Закрытый конструктор для предотвращения создания экземпляра класса.
   */
  private ConfigParser() {
  }

  /**
   * Инициализирует менеджер конфигурации на основе файла конфигурации,
   * имя которого указано в системном свойстве <code>s2a.config</code>.
   */
  public static void init(final AbstractConfigManager cm) {
    try {
      final String configFile = System.getProperty("s2a.config");
      if (configFile != null) {
        propertyFile.clear();
        // The path is tried as a file first, then as a class-path resource of the same name. If
        // neither loads, the current values stay and no error is raised.
        if (!(readConfigFile(configFile) || readConfigResource(configFile))) {
          return;
        }
        final Map<String, Field> fields = getManagerFields(cm);
        for (final String property : propertyFile.stringPropertyNames()) {
          // The name must be the prefix followed by a field name, e.g. "s2a.threads" for "threads".
          // Any other name aborts the whole load before any field is set.
          if (!property.startsWith(S2A_PREFIX)
              || !fields.containsKey(property.substring(S2A_PREFIX.length()))) {
            throw new ConfigurationException(
                "Параметр <" + property + "> не поддерживается "
                + "этой версией системы");
          }
        }
        for (final Field field : fields.values()) {
          // Only @Option fields are written; other fields pass the name check above but are never
          // set.
          if (!field.isAnnotationPresent(Option.class)) {
            continue;
          }
          final String text = propertyFile.getProperty(S2A_PREFIX + field.getName());
          final Object value = PropertyConverter.convert(text);
          if (value != null) {
            final Class fieldClass = field.getType();
            if (List.class.isAssignableFrom(fieldClass)) {
              // A list value is appended to the list already in the field, so that field must be
              // non-null. A single word or number is appended as one string.
              ((List) field.get(cm)).addAll(
                  value instanceof List ? (List) value : Arrays.asList(text));
            }
            else if (fieldClass == String.class) {
              // A string field takes the text as written, whatever it would convert to.
              field.set(cm, text);
            }
            else if (fieldClass == Long.class && value instanceof Integer) {
              field.set(cm, Long.valueOf(text));
            }
            else {
              field.set(cm, value);
            }
          }
        }
      }
      else {
        if (logger.isLoggable(Level.INFO)) {
          logger.info("Файл конфигурации не задан, использую значения по умолчанию");
        }
      }
    }
    catch (ConfigurationException ex) {
      // Rethrown so unknown parameters reach the caller. Every other failure is only logged, and
      // fields not yet visited keep their values.
      throw ex;
    }
    catch (Exception ex) {
      if (logger.isLoggable(Level.WARNING)) {
        logger.log(Level.WARNING, ex.toString(), ex);
      }
    }
  }

  /**
   * Производит чтение файла конфигурации.
   *
   * @param configFile имя файла конфигурации
   * @return {@code true}, если чтение успешно завершено, {@code false} - иначе
   * @throws IOException при ошибке закрытия файла
   */
  private static boolean readConfigFile(final String configFile) throws IOException {
    boolean result = false;
    FileReader configFileReader = null;
    try {
      configFileReader = new FileReader(configFile);
      // FileReader decodes with the platform default charset, while the resource is loaded from
      // bytes as ISO 8859-1.
      propertyFile.load(configFileReader);
      result = true;
    }
    catch (IOException ex) {
      if (logger.isLoggable(Level.INFO)) {
        logger.info("Не могу открыть заданный файл конфигурации, "
            + "пытаюсь открыть ресурс конфигурации");
      }
    }
    finally {
      if (configFileReader != null) {
        // An error on close is not caught here and reaches the catch-all in init.
        configFileReader.close();
      }
    }
    return result;
  }

  /**
   * Производит чтение ресурса конфигурации через загрузчик классов
   * {@code ConfigParser}.
   *
   * @param configResource имя ресурса конфигурации
   * @return {@code true}, если чтение успешно завершено, {@code false} - иначе
   * @throws IOException при ошибке закрытия ресурса
   */
  private static boolean readConfigResource(final String configResource) throws IOException {
    boolean result = false;
    InputStream configResourceStream = null;
    try {
      configResourceStream = ConfigParser.class.getClassLoader()
          .getResourceAsStream(configResource);
      if (configResourceStream == null) {
        // Sends a missing resource down the same fallback path as a read error.
        throw new IOException("NULL");
      }
      propertyFile.load(configResourceStream);
      result = true;
    }
    catch (IOException ex) {
      if (logger.isLoggable(Level.INFO)) {
        logger.info("Не могу открыть заданный ресурс конфигурации, "
            + "использую значения по умолчанию");
      }
    }
    finally {
      if (configResourceStream != null) {
        configResourceStream.close();
      }
    }
    return result;
  }

}
