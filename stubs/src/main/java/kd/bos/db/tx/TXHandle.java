package kd.bos.db.tx;

/**
 * Stand-in for the platform's transaction handle: {@link #markRollback()} then {@link #close()}
 * undoes the store and SQL writes made inside it; otherwise close commits them.
 */
public class TXHandle implements AutoCloseable {

    final TXHandle joined;

    final boolean propagating;

    final java.util.List<Runnable> undo = new java.util.ArrayList<>();

    final java.util.Map<java.sql.Connection, java.sql.Savepoint> savepoints = new java.util.LinkedHashMap<>();

    boolean rollback;

    private boolean closed;

    TXHandle(TXHandle joined, boolean propagating) {
        this.joined = joined;
        this.propagating = propagating;
    }

    public void markRollback() {
        if (joined != null) {
            joined.markRollback();
        }
        rollback = true;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            TX.close(this);
        }
    }
}
