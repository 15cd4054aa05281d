package s2a.util.config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

/**
 * Базовый класс для менеджеров конфигурации (настроек), которые используются
 * для задания параметров различных компонентов программы.
 */
public abstract class AbstractConfigManager {

  private static final Logger logger = Logger.getLogger(AbstractConfigManager.class.getName());

  /**
   * Текущий менеджер конфигурации.
   */
  protected static AbstractConfigManager instance;

  /**
   * Защищённый конструктор для потомков.
   */
  protected AbstractConfigManager() {
  }

  /**
   * Возвращает текущий экземпляр менеджера конфигурации.
   *
   * @return текущий экземпляр менеджера конфигурации
   */
  protected static AbstractConfigManager getInstance() {
    // May be null until a subclass assigns it. The reset and copy paths work on this static field,
    // not on this.
    return instance;
  }

  /**
   * Устанавливает настройки менеджера конфигурации в значения по умолчанию.
   *
   * @see #reset(AbstractConfigManager)
   */
  public abstract void reset();

  /**
   * Устанавливает настройки текущего экземпляра менеджера конфигурации
   * в значения, заданные в {@code cm}, после чего применяет к нему настройки
   * из файла конфигурации. Если текущий экземпляр не задан, ничего не делает.
   * <p>
   * Данный метод предназначен для вызова потомками в переопределённом методе
   * {@code reset()}.
   *
   * @see #reset()
   * @param cm экземпляр менеджера конфигурации со значениями по умолчанию
   */
  protected void reset(final AbstractConfigManager cm) {
    // With no current instance nothing is copied and the configuration file is not read.
    if (null == instance) {
      return;
    }
    // Значения по умолчанию копируются из cm в instance,
    // затем к текущему менеджеру конфигурации применяются настройки из файла
    instance.copySettings(cm);
    // Runs after the copy so values from the file override the defaults taken from cm.
    ConfigParser.init(instance);
  }

  /**
   * Копирует настройки текущего менеджера конфигурации
   * из настроек, заданных в параметре {@code cm}.
   *
   * @param cm экземпляр менеджера конфигурации, настройки которого копируются
   * @see #reset(AbstractConfigManager)
   */
  private void copySettings(final AbstractConfigManager cm) {
    // cm must be of the instance's class or a subclass, so every field of that class can be read
    // from it. This is checked only when assertions are enabled.
    assert instance.getClass().isAssignableFrom(cm.getClass())
      : "Попытка копирования настроек менеджеров конфигурации разных типов";
    // The first reflection failure ends the loop; fields copied before it keep their new values
    // and the rest keep the old ones.
    try {
      for (Field f : ConfigParser.getManagerFields(instance).values()) {
        // Static fields such as instance and logger, and final fields, are skipped.
        if (!Modifier.isStatic(f.getModifiers())
            && !Modifier.isFinal(f.getModifiers())) {
          f.set(instance, f.get(cm));
        }
      }
    }
    catch (Exception ex) {
      if (logger.isLoggable(Level.WARNING)) {
        logger.log(Level.WARNING, ex.toString(), ex);
      }
    }
  }

  /**
   * Разбирает аргументы командной строки, соответствующие полям текущего
   * менеджера конфигурации.
   *
   * @param args аргументы командной строки
   * @return возвращает true, если парсинг и проверка заданных аргументов
   *         прошла успешно
   */
  public boolean parseArgs(final String[] args) {
    // Order sets precedence: defaults, then the configuration file through reset, then the command
    // line, so an argument overrides the file.
    reset();
    CmdLineParser parser = new CmdLineParser(this);
    try {
      parser.parseArgument(args);
      // Validation sees the final merged values; a failure here is reported the same way as a
      // parse error.
      checkArgs();
    }
    catch (CmdLineException ex) {
      System.err.println("Ошибка при разборе и проверке аргументов командной строки: "
          + ex.getMessage());
      System.err.println("Корректные аргументы командной строки:");
      parser.setUsageWidth(160);
      parser.printUsage(System.err);
      // Values parsed before the error stay in the fields.
      return false;
    }
    // Reads values from instance, not from this.
    for (Field field : ConfigParser.getManagerFields(instance).values()) {
      if (field.isAnnotationPresent(Option.class)) {
        try {
          logger.info("ConfigManager -> " + field.getName() + " = "
              + field.get(instance));
        }
        catch (IllegalArgumentException ex) {
          logger.log(Level.SEVERE, null, ex);
        }
        catch (IllegalAccessException ex) {
          logger.log(Level.SEVERE, null, ex);
        }
      }
    }
    return true;
  }

  /**
   * Проверяет корректность значений параметров, компонентов {@code args4j}.
   * Данный метод определяется в потомках.
   *
   * @throws CmdLineException при наличии некорректных значений параметров
   */
  protected abstract void checkArgs() throws CmdLineException;

}
