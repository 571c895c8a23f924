package kd.bos.inte.api;

import java.util.List;

/**
 * Stand-in for the platform's internationalisation service.
 */
public interface IInteService {

    List<EnabledLang> getEnabledLang();
}
