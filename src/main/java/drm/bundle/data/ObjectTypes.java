package drm.bundle.data;

/**
 * The names of map object types (MapObject.type), read by reflection for MapObject.typeNames. No type is
 * named yet, so objects print their type number.
 */
public final class ObjectTypes {

    private ObjectTypes() {
    }
}
