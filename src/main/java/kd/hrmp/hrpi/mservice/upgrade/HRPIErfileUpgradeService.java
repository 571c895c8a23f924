/*
 * Follows the same post-SQL flow as the base-data upgrade step but passes its own fixed id to
 * BaseDataOriStatusUpgradeService. Only dbKey goes on to that service. The returned log is stored
 * in the result, which is then marked successful at level "warning".
 */
package kd.hrmp.hrpi.mservice.upgrade;

import java.util.Locale;

import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.service.upgrade.IUpgradeService;
import kd.bos.service.upgrade.UpgradeResult;
import kd.hr.hbp.business.service.basedata.BaseDataOriStatusUpgradeService;

public class HRPIErfileUpgradeService implements IUpgradeService {
    private static final Log LOGGER = LogFactory.getLog(HRPIErfileUpgradeService.class);

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String version, String localeIds, String dbKey, String runTimeId) {
        UpgradeResult upgradeResult = new UpgradeResult();
        try {
            LOGGER.info("==HRPIErfileUpgradeService hrpi basedata begin==");

            //初始化
            BaseDataOriStatusUpgradeService upgradeService = new BaseDataOriStatusUpgradeService();
            // The upgrade is keyed only by dbKey and this constant, so running the step again
            // calls the shared service with identical input.
            String upgradeDataLog = upgradeService.upgrade(dbKey, 1774888159323210752L);
            upgradeResult.setLog("HRPIErfileUpgradeServicehrpi basedata oristatus upgrade success: \n" + upgradeDataLog);

            //成功
            upgradeResult.setSuccess(true);
            upgradeResult.setEl("warning");
            LOGGER.info("==HRPIErfileUpgradeService hrpi basedata success==");

        } catch (Exception e) {
            LOGGER.error("==HRPIErfileUpgradeService hrpi basedata success==", e);

            //失败
            upgradeResult.setErrorInfo(e.getMessage());
            upgradeResult.setSuccess(false);
            // Since this throw ends the method, the error info and success flag set just above
            // stay on a local result that is never returned.
            throw new KDException(e, BosErrorCode.sQL, new Object[]{String.format(Locale.ROOT, "Error:%s", e.getMessage())});

        }
        return upgradeResult;
    }
}
