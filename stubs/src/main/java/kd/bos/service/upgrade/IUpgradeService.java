package kd.bos.service.upgrade;

/**
 * Stand-in for the platform's upgrade step, run after the upgrade's SQL scripts.
 */
public interface IUpgradeService {

    UpgradeResult afterExecuteSqlWithResult(String version, String localeIds, String dbKey, String sqlFileName);
}
