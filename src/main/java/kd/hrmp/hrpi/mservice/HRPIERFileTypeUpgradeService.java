/*
 * Copies each file type's labor relation type id from t_hrpi_erfiletype into t_hrpi_erfilelabtype
 * on the "hr" database route as an upgrade step. Existing link rows are loaded first into a set of
 * "fid_basedataid" keys. The file type rows are then walked inside one required transaction: a row
 * is skipped when its type id is 0 or its key is already in the set, and otherwise one link row is
 * inserted under a newly generated primary key. Any exception rolls the whole run back and reports
 * failure.
 */
package kd.hrmp.hrpi.mservice;

import java.util.HashSet;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.tx.TX;
import kd.bos.db.tx.TXHandle;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.common.util.HRDBUtil;

public class HRPIERFileTypeUpgradeService implements IUpgradeService {
    private static final Log logger = LogFactory.getLog(HRPIERFileTypeUpgradeService.class);

    public UpgradeResult afterExecuteSqlWithResult(String ver, String iteration, String dbKey, String sqlFileName) {
        logger.info("Start HRPIERFileTypeUpgradeService");
        UpgradeResult result = new UpgradeResult();
        DBRoute dbRouteHR = new DBRoute("hr");
        String sql = "select fid, flaborreltypeid from t_hrpi_erfiletype;";
        DataSet dataSet = HRDBUtil.queryDataSet("HRPIERFileTypeUpgradeService", dbRouteHR, sql, null);
        // With no file type rows there is nothing to copy, so this data set is closed and the
        // result is returned before the link table is read.
        if (dataSet.isEmpty()) {
            dataSet.close();
            return result;
        }
        String sqlERFilelabtype = "select fpkid, fid, fbasedataid from t_hrpi_erfilelabtype;";
        DataSet fileLabTypeDataSet = HRDBUtil.queryDataSet("HRPIERFileTypeUpgradeService", dbRouteHR, sqlERFilelabtype, null);
        Set<String> fileLabTypeIds = new HashSet<>(100);
        fileLabTypeDataSet.forEach(dataRow -> {
            // The existence key is fid and base-data id joined by "_", and it is built the same
            // way for the lookup below; for example fid 12 with id 345 gives "12_345".
            fileLabTypeIds.add(dataRow.get("fid").toString() + "_" + dataRow.get("fbasedataid").toString());
        });
        fileLabTypeDataSet.close();
        // All inserts share this transaction, so marking it for rollback on failure keeps any link
        // rows from this run from being committed.
        try (TXHandle txHandle = TX.required()) {
            try {
                dataSet.forEach(dataRow -> {
                    String flaborreltypeidStr = dataRow.get("flaborreltypeid").toString();
                    long flaborreltypeid = Long.parseLong(flaborreltypeidStr);
                    // A type id that parses to 0 is skipped, so no link row with base-data id 0 is
                    // created.
                    if (0 == flaborreltypeid) {
                        return;
                    }
                    String fidStr = dataRow.get("fid").toString();
                    // skip relations that already exist
                    if (fileLabTypeIds.contains(fidStr + "_" + flaborreltypeidStr)) {
                        return;
                    }
                    long fid = Long.parseLong(fidStr);
                    // Each inserted link row gets its own key from the table's id generator;
                    // duplicates within one run are not checked, because the key set is read once
                    // before the loop.
                    long fpkid = DB.genLongId("t_hrpi_erfilelabtype");
                    String insertSql = "INSERT INTO T_HRPI_ERFILELABTYPE (FPKID, FID, FBASEDATAID) VALUES (?, ?, ?);";
                    DB.execute(dbRouteHR, insertSql, new Object[]{fpkid, fid, flaborreltypeid});
                });
            } catch (Exception e) {
                // A non-numeric id from Long.parseLong or a failed insert ends the loop here; the
                // finally block still closes the file type data set on both the failure and the
                // success path.
                logger.error("", e);
                txHandle.markRollback();
                result.setSuccess(false);
                return result;
            } finally {
                dataSet.close();
            }
        }
        result.setSuccess(true);
        return result;
    }


}
