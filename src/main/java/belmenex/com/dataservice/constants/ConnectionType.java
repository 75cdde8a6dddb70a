/*
 * Lists five connection kinds, distinguished only by name and order.
 */
package belmenex.com.dataservice.constants;

public enum ConnectionType {
    TYPE1,
    TYPE2,
    TYPE3,
    TYPE4,
    TYPE5
}
