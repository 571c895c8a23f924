/*
 * Runs three upgrade services directly through afterExecuteSqlWithResult and checks both their
 * result and the data they leave. The first test uses raw SQL on the hr route to fill
 * t_hrpi_erfiletype, then reads t_hrpi_erfilelabtype. It checks that labour relation ids are
 * copied into link rows, that a repeat run adds no duplicates, and that a failing run keeps none
 * of its new rows. The other two tests seed records that have a status, with or without oristatus,
 * and check that a missing oristatus is filled from status and that the log reports the count.
 */
package kd.hrmp.hrpi.mservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.host.PlatformHost;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRDBUtil;
import kd.hrmp.hrpi.mservice.upgrade.HRPIBaseDataOriStatusUpgradeService;
import kd.hrmp.hrpi.mservice.upgrade.HRPIErfileUpgradeService;

class UpgradeServiceTest {

    private static final DBRoute HR = new DBRoute("hr");

    /**
     * Each row is rendered as "fid-fbasedataid", ordered by fid, so one list comparison checks
     * content and order. The expected values show that a link row reuses its file type's id as
     * fid.
     */
    private static List<String> labTypes() {
        List<String> rows = new ArrayList<>();
        HRDBUtil.queryDataSet("test", HR, "select fid, fbasedataid from t_hrpi_erfilelabtype order by fid", null)
                .forEach(row -> rows.add(row.get("fid") + "-" + row.get("fbasedataid")));
        return rows;
    }

    @Test
    void fileTypeLabourRelationsAreCopiedOnceAndRolledBackOnFailure() {
        // Clearing both tables first keeps rows from earlier runs out of the comparison.
        DB.execute(HR, "delete from t_hrpi_erfilelabtype", null);
        DB.execute(HR, "delete from t_hrpi_erfiletype", null);
        // File type 12 has labour relation 0, and the expected rows omit it.
        DB.execute(HR, "insert into t_hrpi_erfiletype (fid, flaborreltypeid) values (?, ?), (?, ?), (?, ?)",
                new Object[]{11L, 1101L, 12L, 0L, 13L, 1102L});
        HRPIERFileTypeUpgradeService service = new HRPIERFileTypeUpgradeService();

        assertTrue(service.afterExecuteSqlWithResult("1", "1", "hr", "x.sql").isSuccess());
        assertEquals(List.of("11-1101", "13-1102"), labTypes());
        // A second run over unchanged data must succeed and leave exactly the same two rows.
        assertTrue(service.afterExecuteSqlWithResult("1", "1", "hr", "x.sql").isSuccess());
        assertEquals(List.of("11-1101", "13-1102"), labTypes());

        DB.execute(HR, "insert into t_hrpi_erfiletype (fid, flaborreltypeid) values (?, ?), (?, ?)", new Object[]{14L, 1103L, 15L, 999L});
        // The check constraint makes inserting the link row for file type 15 (value 999) fail.
        DB.execute(HR, "alter table t_hrpi_erfilelabtype add constraint no999 check (fbasedataid <> 999)", null);
        try {
            // The run reports failure, and 14-1103 is absent even though 1103 is allowed, so no
            // row of the failed run is kept.
            assertFalse(service.afterExecuteSqlWithResult("1", "1", "hr", "x.sql").isSuccess());
            assertEquals(List.of("11-1101", "13-1102"), labTypes());
        } finally {
            // Dropping the constraint in finally lets later runs insert 999 again, even when an
            // assertion fails.
            DB.execute(HR, "alter table t_hrpi_erfilelabtype drop constraint no999", null);
        }
    }

    @Test
    void baseDataOriStatusIsFilledFromStatus() {
        // Record 91 lacks oristatus; record 92 already has A, which must not be replaced with its
        // status C.
        PlatformHost.loadSeed("{\"hbss_laborreltype\": [{\"id\": 91, \"number\": \"A\", \"status\": \"C\"},"
                + "{\"id\": 92, \"number\": \"B\", \"status\": \"C\", \"oristatus\": \"A\"}]}");
        UpgradeResult result = new HRPIBaseDataOriStatusUpgradeService().afterExecuteSqlWithResult("1", "1", "hr", "1");
        assertTrue(result.isSuccess());
        // The count is 1 because only record 91 needed filling. The log is passed as the failure
        // message.
        assertTrue(result.getLog().contains("hbss_laborreltype: 1"), result.getLog());
        HRBaseServiceHelper helper = new HRBaseServiceHelper("hbss_laborreltype");
        assertEquals("C", helper.loadSingle(91L).getString("oristatus"));
        assertEquals("A", helper.loadSingle(92L).getString("oristatus"));
    }

    @Test
    void erfileOriStatusIsFilledFromStatus() {
        // The file type has status B and no oristatus, so oristatus should become B.
        PlatformHost.loadSeed("{\"hrpi_erfiletype\": [{\"id\": 93, \"number\": \"F\", \"status\": \"B\"}]}");
        UpgradeResult result = new HRPIErfileUpgradeService().afterExecuteSqlWithResult("1", "1", "hr", "1");
        assertTrue(result.isSuccess());
        assertTrue(result.getLog().contains("hrpi_erfiletype: 1"), result.getLog());
        assertEquals("B", new HRBaseServiceHelper("hrpi_erfiletype").loadSingle(93L).getString("oristatus"));
    }
}
