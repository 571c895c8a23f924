package kd.bos.entity;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;

/**
 * Stand-in for the platform's entity type: the fields of one entity, read from
 * {@code metadata/<name>.json} by {@link EntityMetadataCache}.
 */
public class MainEntityType {

    private final String name;

    private final Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();

    public MainEntityType(String name, Map<String, String> fieldTypes) {
        this.name = name;
        fields.put("id", new Field("id", "Long"));
        fieldTypes.forEach((field, type) -> fields.put(field, new Field(field, type)));
    }

    public String getName() {
        return name;
    }

    public Map<String, IDataEntityProperty> getFields() {
        return Collections.unmodifiableMap(fields);
    }

    public IDataEntityProperty findProperty(String propertyName) {
        return fields.get(propertyName);
    }

    public Object createInstance() {
        return new DynamicObject(this);
    }

    /**
     * The type of a query result: the same entity, with only the selected fields.
     */
    public MainEntityType subType(Collection<String> selected) {
        Map<String, String> types = new LinkedHashMap<>();
        selected.forEach(field -> {
            IDataEntityProperty property = fields.get(field);
            if (property != null && !"id".equals(field)) {
                types.put(field, property.getTypeName());
            }
        });
        return new MainEntityType(name, types);
    }

    private static final class Field implements IDataEntityProperty {
        private final String name;
        private final String typeName;

        private Field(String name, String typeName) {
            this.name = name;
            this.typeName = typeName;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getTypeName() {
            return typeName;
        }
    }
}
