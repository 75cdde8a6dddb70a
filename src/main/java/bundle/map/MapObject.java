/*
 * Models one map object as an integer type plus a mutable map from field ids to FieldValue
 * entries, which callers fill through getFields after construction. A static table, filled by
 * reflection over ObjectTypes, turns type numbers into constant names for toString and falls back
 * to the number itself. Equality and hashing combine the type with the field map, so objects
 * decoded separately from the same bytes compare equal.
 */
package bundle.map;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import drm.bundle.data.ObjectTypes;
import veldefen.alerts.map.Fields;

/**
 * A single map object with a set of fields.
 *
 */
@SuppressWarnings("ReflectionForUnavailableAnnotation")
public class MapObject {
    public final int type;
    /**
     * The reference is final but the map is not: readMapObject adds entries to it directly, and a
     * repeated id replaces the earlier value.
     */
    public final HashMap<Integer, FieldValue> fields;
    public static HashMap<Integer, String> typeNames = new HashMap<>();

    static {
        try {
            Field[] fields = ObjectTypes.class.getDeclaredFields();
            for (Field field : fields) {
                // Reads each declared field as a static int; if any read throws, the loop stops
                // and the table keeps only the names added before it.
                int value = field.getInt(null);
                typeNames.put(value, field.getName());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Create a map object.
     *
     * @param type type id of the object
     */
    public MapObject(int type) {
        this.type = type;
        fields = new HashMap<>();
    }

    /**
     * Type of this object.
     */
    public int getType() {
        return type;
    }

    /**
     * Set of fields in this object.
     */
    public HashMap<Integer, FieldValue> getFields() {
        return fields;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (MapObject.class != obj.getClass())
            return false;
        MapObject other = (MapObject) obj;
        if (fields == null) {
            if (other.fields != null)
                return false;
        } else if (!fields.equals(other.fields))
            return false;
        return type == other.type;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // HashMap.hashCode sums entry hashes, and each FieldValue hash follows its array contents,
        // so this stays consistent with equals.
        result = prime * result + (fields == null ? 0 : fields.hashCode());
        result = prime * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "MapObject{" +
                "type=" + MapObject.typeName(type) +
                ", fields=" + describeFields(fields) +
                '}';
    }

    public static String typeName(int type) {
        try {
            String name = typeNames.get(type);
            if (name == null) {
                // A missing name goes through the catch below, so an unknown type such as 42
                // renders as "42".
                throw new Exception();
            }
            return name;
        } catch (Exception e) {
            return String.valueOf(type);
        }
    }

    public final String describeFields(HashMap<Integer, FieldValue> fields) {
        Iterator<Map.Entry<Integer, FieldValue>> it = fields.entrySet().iterator();
        if (!it.hasNext())
            return "{}";
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        for (; ; ) {
            Map.Entry<Integer, FieldValue> e = it.next();
            Integer key = e.getKey();
            FieldValue value = e.getValue();
            sb.append(Fields.nameAt(key));
            sb.append('=');
            sb.append(value);
            if (!it.hasNext()) {
                return sb.append('}').toString();
            }
            sb.append(',').append(' ');
        }
    }
}
