package kd.bos.logging;

/**
 * Stand-in for the platform's logger.
 */
public interface Log {

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);

    void debug(String message, Object... args);
}
