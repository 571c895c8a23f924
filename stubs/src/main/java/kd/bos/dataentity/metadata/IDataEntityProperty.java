package kd.bos.dataentity.metadata;

/**
 * Stand-in for the platform's entity property: a field name and its type as written in the
 * entity's metadata file.
 */
public interface IDataEntityProperty {

    String getName();

    /**
     * One of String Long Integer Boolean Date BigDecimal LocaleString, or the name of the
     * referenced entity.
     */
    String getTypeName();

    default boolean isReference() {
        return !MetaTypes.BASIC.contains(getTypeName());
    }

    /** The basic field types of the stand-in's metadata. */
    final class MetaTypes {
        public static final java.util.Set<String> BASIC = java.util.Set.of("String", "Long", "Integer", "Boolean",
                "Date", "BigDecimal", "LocaleString");

        private MetaTypes() {
        }
    }
}
