/*
 * Holds seven entity-name string constants sharing the hrpi_ prefix; as interface fields they are
 * public static final compile-time constants.
 */
package kd.hrmp.hrpi.mservice.webapi.model.constants;

public interface PersonExtraEntityNameConstants {


    String HRPI_PERCRE = "hrpi_percre";

    String HRPI_PEREDUEXP = "hrpi_pereduexp";

    String HRPI_LANGUAGESKILLS = "hrpi_languageskills";

    String HRPI_PERCONTACT = "hrpi_percontact";

    String HRPI_PEROCPQUAL = "hrpi_perocpqual";

    String HRPI_PREWORKEXP = "hrpi_preworkexp";

    String HRPI_PERADDRESS = "hrpi_peraddress";


}
