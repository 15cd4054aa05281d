package s2a.util.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Этот класс используется для разделения логов S2A на различные группы, так,
 * чтобы потом проще было делать мониторинг и отладку.
 */
public final class S2ALoggingSetup {
    
    private static final Logger logger = Logger.getLogger(S2ALoggingSetup.class.getName());
    private static final Map<String, String> fileMap = new HashMap<String, String>();
    /**
     * LogManager хранит логгеры по слабым ссылкам: без этого списка сборщик мусора
     * удалил бы настроенный логгер вместе с его файловым обработчиком.
     */
    private static final List<Logger> fileLoggers = new ArrayList<Logger>();
    
    static {
        fileMap.put("s2a.cfg", "s2a.cfg.%u.log");
        fileMap.put("s2a.decision", "s2a.decision.%u.log");
        fileMap.put("s2a.heuristics.tarjan", "s2a.s2a.heuristics.tarjan.%u.log");
    }
    
    private S2ALoggingSetup() {
        //Запретить конструирование
    }
    
    public static void doSetup() {
        LogManager manager = LogManager.getLogManager();

        //value should be NULL if one does not exist
        String useFileLoggersString = manager.getProperty("s2a.logging.useFileLogs");
        // A missing property leaves file logging off, and any value other than "true" (in any
        // letter case) also counts as false.
        boolean useFileLoggers = (useFileLoggersString != null) ? Boolean.valueOf(useFileLoggersString) : false;
        
        if (useFileLoggers) {
            setupFileLoggers();
        }
    }

    private static void setupFileLoggers() {
        for (Map.Entry<String, String> e : fileMap.entrySet()) {
            setupFileLogger(e.getKey(), e.getValue());
        }
    }

    private static void setupFileLogger(String loggerName, String fileName) {
        try {
            Logger fileLogger = Logger.getLogger(loggerName);
            // FileHandler replaces %u with a unique number, so processes using the same pattern
            // write to separate files.
            FileHandler fh = new FileHandler(fileName);
            fh.setFormatter(new AsceticFormatter());
            fileLogger.addHandler(fh);
            fileLoggers.add(fileLogger);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            logger.log(Level.SEVERE, null, ex);
        }
    }

}
