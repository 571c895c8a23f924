package kd.bos.orm;

import kd.bos.dataentity.entity.DataStore;

/**
 * Stand-in for the platform's ORM: ids from the stand-in's one sequence.
 */
public class ORM {

    public static ORM create() {
        return new ORM();
    }

    public long genLongId(String entityName) {
        return DataStore.genId();
    }
}
