/*
 * Unchecked exception carrying only a message, so callers can throw it without declaring it.
 */
package s2a.util.config;

/**
 * Исключение, возникающее при ошибке в файле конфигурации, например, если
 * в нём задан параметр, которого нет в менеджере конфигурации.
 */
public class ConfigurationException extends RuntimeException {

  /**
   * @param message описание ошибки
   */
  public ConfigurationException(final String message) {
    super(message);
  }

}
