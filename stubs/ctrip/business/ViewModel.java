// Host stand-in: the base of the host's view-list models.
package ctrip.business;

import java.io.Serializable;

public class ViewModel implements Cloneable, Serializable {
    @Override
    public ViewModel clone() {
        try {
            return (ViewModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
