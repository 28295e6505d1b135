// Host stand-in: marks a wire bean's field with its position and wire type.
package ctrip.business.handle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeField {
    int index();

    SerializeType type();

    String serverType() default "";

    boolean require() default false;

    int length() default 0;

    String format() default "";
}
