package kd.bos.db.tx;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import kd.bos.exception.KDBizException;

/**
 * Stand-in for the platform's transactions, per thread. {@link #required()} joins the running
 * transaction or starts one, {@link #requiresNew()} always starts one, {@link #notSupported()}
 * runs without one. The store journals its writes here and the SQL database takes a savepoint.
 */
public class TX {

    private static final ThreadLocal<Deque<TXHandle>> STACK = ThreadLocal.withInitial(ArrayDeque::new);

    public static TXHandle required() {
        TXHandle current = current();
        TXHandle handle = new TXHandle(current, true);
        STACK.get().push(handle);
        return handle;
    }

    public static TXHandle requiresNew() {
        TXHandle handle = new TXHandle(null, true);
        STACK.get().push(handle);
        return handle;
    }

    public static TXHandle notSupported() {
        TXHandle handle = new TXHandle(null, false);
        STACK.get().push(handle);
        return handle;
    }

    /** The transaction that writes of this thread belong to, or null. */
    private static TXHandle current() {
        TXHandle top = STACK.get().peek();
        return top == null || !top.propagating ? null : top;
    }

    /** Records how to undo a store write made now. */
    public static void journal(Runnable undo) {
        TXHandle current = current();
        if (current != null) {
            current.undo.add(undo);
        }
    }

    /** Whether SQL written now on this connection may still be rolled back; takes a savepoint. */
    public static boolean enlist(Connection connection) throws SQLException {
        TXHandle current = current();
        if (current == null) {
            return false;
        }
        if (!current.savepoints.containsKey(connection)) {
            current.savepoints.put(connection, connection.setSavepoint());
        }
        return true;
    }

    static void close(TXHandle handle) {
        Deque<TXHandle> stack = STACK.get();
        stack.remove(handle);
        try {
            if (handle.rollback) {
                List<Runnable> undo = handle.undo;
                for (int i = undo.size() - 1; i >= 0; i--) {
                    undo.get(i).run();
                }
                for (var entry : handle.savepoints.entrySet()) {
                    entry.getKey().rollback(entry.getValue());
                }
            } else if (handle.joined != null) {
                handle.joined.undo.addAll(handle.undo);
                handle.savepoints.forEach(handle.joined.savepoints::putIfAbsent);
            } else if (current() == null) {
                for (Connection connection : handle.savepoints.keySet()) {
                    connection.commit();
                }
            }
        } catch (SQLException e) {
            throw new KDBizException(e.getMessage());
        }
    }
}
