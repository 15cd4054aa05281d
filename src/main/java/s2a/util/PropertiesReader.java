package s2a.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Класс - уменьшитель возиньи с файлами настроек.
 */
public class PropertiesReader {

    private static final Logger logger = Logger.getLogger(
        PropertiesReader.class.getName());

    /**
     * Метод, возвращающий настройки из *.properties файлов расположенных внутри
     * *.jar файлов.
     *
     * @param propertiesFileName имя файла относительно заданного класса.
     * @param resourceClass класс, относительно пакета которого производится
     * поиск.
     * @return объект Properties.
     */
    public static Properties readPropertiesFromResources(
        String propertiesFileName,
        Class resourceClass) throws IOException {

        Properties properties = new Properties();
        InputStream resourceStream = null;

        try {
            // The name is resolved relative to the package of resourceClass unless it starts with
            // '/'.
            resourceStream = resourceClass.getResourceAsStream(propertiesFileName);
            if (resourceStream == null) {
                // A missing resource goes to the same handler as a load failure.
                throw new IOException("NULL");
            }
            properties.load(resourceStream);
        } catch (IOException ex) {
            if (logger.isLoggable(Level.INFO)) {
                logger.info("Не могу открыть заданный ресурс <" + propertiesFileName + ">");
            }
        } finally {
            if (resourceStream != null) {
                resourceStream.close();
            }
        }

        return properties;
    }
}
