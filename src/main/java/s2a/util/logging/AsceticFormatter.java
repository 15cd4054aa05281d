/*
 * Turns a log record into its message with parameters filled in by formatMessage, so "n={0}" with
 * 7 becomes "n=7", then adds the platform line separator.
 */
package s2a.util.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Форматировщик, записывающий только текст сообщения, без даты, источника
 * и уровня, по одному сообщению на строку.
 */
public class AsceticFormatter extends Formatter {

    @Override
    public String format(LogRecord record) {
        return formatMessage(record) + System.lineSeparator();
    }

}
