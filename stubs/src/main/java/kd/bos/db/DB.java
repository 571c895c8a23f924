package kd.bos.db;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DataStore;
import kd.bos.db.tx.TX;
import kd.bos.exception.KDBizException;

/**
 * Stand-in for the platform's SQL access: one in-memory H2 database per route, which runs the
 * classpath schema {@code sql/<route>.sql} on first use. Writes inside a transaction of
 * {@link TX} are rolled back with it.
 */
public class DB {

    private static final Map<String, Connection> CONNECTIONS = new ConcurrentHashMap<>();

    public static long genLongId(String tableName) {
        return DataStore.genId();
    }

    public static boolean execute(DBRoute route, String sql, Object[] params) {
        Connection connection = connection(route);
        synchronized (connection) {
            try (PreparedStatement statement = prepare(connection, sql, params)) {
                boolean inTx = TX.enlist(connection);
                statement.execute();
                if (!inTx) {
                    connection.commit();
                }
                return true;
            } catch (SQLException e) {
                throw new KDBizException(e.getMessage());
            }
        }
    }

    /** Rows of a query, column names matched without regard to case. */
    public static List<Map<String, Object>> query(DBRoute route, String sql, Object[] params) {
        Connection connection = connection(route);
        synchronized (connection) {
            try (PreparedStatement statement = prepare(connection, sql, params); ResultSet rs = statement.executeQuery()) {
                ResultSetMetaData meta = rs.getMetaData();
                List<Map<String, Object>> rows = new ArrayList<>();
                while (rs.next()) {
                    Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (int i = 1; i <= meta.getColumnCount(); i++) {
                        row.put(meta.getColumnLabel(i), rs.getObject(i));
                    }
                    rows.add(row);
                }
                return rows;
            } catch (SQLException e) {
                throw new KDBizException(e.getMessage());
            }
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object[] params) throws SQLException {
        String text = sql.trim();
        PreparedStatement statement = connection.prepareStatement(text.endsWith(";") ? text.substring(0, text.length() - 1) : text);
        for (int i = 0; params != null && i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }

    private static Connection connection(DBRoute route) {
        return CONNECTIONS.computeIfAbsent(route.getRouteKey(), DB::open);
    }

    private static Connection open(String routeKey) {
        try {
            Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + routeKey + ";DB_CLOSE_DELAY=-1");
            connection.setAutoCommit(false);
            try (InputStream in = DB.class.getClassLoader().getResourceAsStream("sql/" + routeKey + ".sql")) {
                if (in != null) {
                    runScript(connection, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            return connection;
        } catch (SQLException | IOException e) {
            throw new KDBizException(e.getMessage());
        }
    }

    /** Runs a script of statements separated by ";" on the route, as a deploy runs its SQL file. */
    public static void executeScript(DBRoute route, String script) {
        Connection connection = connection(route);
        synchronized (connection) {
            try {
                runScript(connection, script);
            } catch (SQLException e) {
                throw new KDBizException(e.getMessage());
            }
        }
    }

    private static void runScript(Connection connection, String script) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            for (String sql : script.split(";")) {
                if (!sql.isBlank()) {
                    statement.execute(sql);
                }
            }
            connection.commit();
        } catch (SQLException e) {
            connection.rollback();
            throw e;
        }
    }
}
