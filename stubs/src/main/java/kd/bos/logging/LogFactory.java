package kd.bos.logging;

import java.util.Arrays;

/**
 * Stand-in for the platform's log factory: writes to stderr, "{}" taking the arguments in turn
 * and a trailing Throwable printed with its stack.
 */
public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new Log() {
            @Override
            public void info(String message, Object... args) {
                write("INFO", message, args);
            }

            @Override
            public void warn(String message, Object... args) {
                write("WARN", message, args);
            }

            @Override
            public void error(String message, Object... args) {
                write("ERROR", message, args);
            }

            // Debug messages are dropped in this stub, whereas the platform's logger writes them
            // when its debug level is enabled.
            @Override
            public void debug(String message, Object... args) {
            }

            private void write(String level, String message, Object[] args) {
                Throwable thrown = args.length > 0 && args[args.length - 1] instanceof Throwable ? (Throwable) args[args.length - 1] : null;
                StringBuilder text = new StringBuilder(String.valueOf(message));
                for (Object arg : thrown == null ? args : Arrays.copyOf(args, args.length - 1)) {
                    int at = text.indexOf("{}");
                    if (at < 0) {
                        break;
                    }
                    text.replace(at, at + 2, String.valueOf(arg));
                }
                System.err.println(level + " " + clazz.getSimpleName() + " - " + text);
                if (thrown != null) {
                    thrown.printStackTrace();
                }
            }
        };
    }
}
