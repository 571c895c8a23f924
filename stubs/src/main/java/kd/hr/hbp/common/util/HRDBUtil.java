package kd.hr.hbp.common.util;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;

/**
 * Stand-in for the platform's SQL helper of the HR suite.
 */
public class HRDBUtil {

    public static DataSet queryDataSet(String algoKey, DBRoute dbRoute, String sql, Object[] params) {
        return new DataSet(DB.query(dbRoute, sql, params));
    }
}
