// Host stand-in: marks a protobuf-style bean's field with its tag, label and type.
package ctrip.business.handle.protobuf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProtoBufferField {
    int tag();

    Label label() default Label.OPTIONAL;

    Datatype type();

    enum Label { OPTIONAL, REPEATED }

    enum Datatype { STRING, INT32, BOOL, MESSAGE, Price }
}
