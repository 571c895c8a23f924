package kd.bos.dataentity.resource;

/**
 * Stand-in for the platform's resource manager: answers the given text, {0}, {1}... replaced by
 * the arguments.
 */
public class ResManager {

    public static String loadKDString(String text, String key, String resource, Object... args) {
        String result = text;
        for (int i = 0; args != null && i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }
}
