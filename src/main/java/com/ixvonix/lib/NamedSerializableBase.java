package com.ixvonix.lib;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class NamedSerializableBase implements NamedElement, Serializable {
    /**
     * Changing this value makes earlier serialized streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    @Override
    public String getName() {
        // Unless a subclass overrides this, readResolve looks up a null name.
        return null;
    }

    // on deserialization, resolve to the element registered under this name
    public Object readResolve() throws ObjectStreamException {
        return NamedElements.forName(getName());
    }
}
