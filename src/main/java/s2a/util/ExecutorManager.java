package s2a.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Класс, управляющий пулом потоков для выполнения 
 * периодических и одноразовых задач.
 *
 */
public class ExecutorManager extends ScheduledThreadPoolExecutor {

    /**
     * One core thread per available processor.
     */
    private static final int DEFAULT_THREAD_POOL_SIZE = 
        Runtime.getRuntime().availableProcessors();
    
    private static final ExecutorManager instance = new ExecutorManager();

    /**
     * Возвращает единственный экземпляр.
     * 
     * @return единственный экземпляр.
     */
    public static ExecutorManager getInstance() {
        return instance;
    }

    /**
     * Конструктор по умолчанию. Закрытый.
     */
    private ExecutorManager() { 
        super(DEFAULT_THREAD_POOL_SIZE);
    }

    /**
     * Удаляет из очереди все ожидающие задания.
     */
    public void purgeQueue() {
        // Removes every task still waiting in the queue, then purge() clears any cancelled ones
        // left.
        BlockingQueue<Runnable> queue = getQueue();
        for (Runnable task : queue) {
            remove(task);
        }
        purge();
    }
}
