// Host stand-in: the wire types of SerializeField.
package ctrip.business.handle.annotation;

public enum SerializeType {
    Default, Dynamic, Int4, Int10, Int20, Boolean, Price, Decimal, DateTime, List, NullableClass
}
