package kd.bos.algo;

import java.util.Map;

/**
 * Stand-in for the platform's data-set row: column values by name, without regard to case.
 */
public class Row {

    private final Map<String, Object> values;

    public Row(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String column) {
        return values.get(column);
    }
}
