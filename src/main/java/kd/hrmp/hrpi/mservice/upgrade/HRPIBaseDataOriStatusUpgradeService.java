/*
 * Runs after the upgrade SQL and passes only dbKey plus a fixed id to
 * BaseDataOriStatusUpgradeService, then copies the log text it returns into an UpgradeResult. The
 * version, localeIds and runTimeId arguments are not used. On success the result is marked
 * successful with level "warning". Any exception is logged and rethrown as a KDException with the
 * SQL error code, so a failure reaches the caller as an exception.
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

public class HRPIBaseDataOriStatusUpgradeService implements IUpgradeService {
    private static final Log LOGGER = LogFactory.getLog(HRPIBaseDataOriStatusUpgradeService.class);

    @Override
    public UpgradeResult afterExecuteSqlWithResult(String version, String localeIds, String dbKey, String runTimeId) {
        UpgradeResult upgradeResult = new UpgradeResult();
        try {
            LOGGER.info("==HRPIBaseDataOriStatusUpgradeService hrpi basedata begin==");

            //初始化
            BaseDataOriStatusUpgradeService upgradeService = new BaseDataOriStatusUpgradeService();
            // The long constant chooses what the shared service upgrades, and the erfile upgrade
            // step passes a different one.
            String upgradeDataLog = upgradeService.upgrade(dbKey, 1774569234446200832L);
            upgradeResult.setLog("HRPIBaseDataOriStatusUpgradeService hrpi basedata oristatus upgrade success: \n" + upgradeDataLog);

            //成功
            upgradeResult.setSuccess(true);
            upgradeResult.setEl("warning");
            LOGGER.info("==HRPIBaseDataOriStatusUpgradeService hrpi basedata success==");

        } catch (Exception e) {
            LOGGER.error("==HRPIBaseDataOriStatusUpgradeService hrpi basedata success==", e);

            //失败
            upgradeResult.setErrorInfo(e.getMessage());
            upgradeResult.setSuccess(false);
            // The original exception stays attached as the cause, and its message is formatted as
            // "Error:<message>".
            throw new KDException(e, BosErrorCode.sQL, new Object[]{String.format(Locale.ROOT, "Error:%s", e.getMessage())});

        }
        return upgradeResult;
    }
}
