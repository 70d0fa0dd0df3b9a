/*
 * Builds one component for a component container, chosen by registrarIndex. Indexes 0 and 2 and
 * any index not in 0 to 3 run the factory of the first component of a new AbtRegistrar,
 * TransportRegistrar or FirebaseSessionsRegistrar. Index 1 returns MainThreadExecutor.INSTANCE,
 * and 3 builds a UserAgentPublisherImpl.
 */
package com.ixvonix.lib;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Set;

public final class ComponentRegistrarFactory implements ComponentCreator {
    public final int registrarIndex;

    public ComponentRegistrarFactory(int registrarIndex) {
        this.registrarIndex = registrarIndex;
    }

    @Override
    public final Object create(ComponentLookup componentContainer) {
        int index = this.registrarIndex;
        if (index == 0) {
            return new AbtRegistrar().getComponents().get(0).getFactory().create(componentContainer);
        }
        if (index == 1) {
            return MainThreadExecutor.INSTANCE;
        }
        if (index == 2) {
            return new TransportRegistrar().getComponents().get(0).getFactory().create(componentContainer);
        }
        if (index == 3) {
            Set set = componentContainer.getSet(QualifiedKey.of(LibraryVersionInfo.class));
            LibraryVersionRegistry obj = LibraryVersionRegistry.instance;
            // Creates the shared registry at most once: the unlocked check skips the lock once it
            // is set, and the check inside the lock stops two threads from each creating one.
            if (obj == null) {
                synchronized (LibraryVersionRegistry.class) {
                    if (LibraryVersionRegistry.instance == null) {
                        LibraryVersionRegistry.instance = new LibraryVersionRegistry();
                    }
                    obj = LibraryVersionRegistry.instance;
                }
            }
            return new UserAgentPublisherImpl(set, obj);
        }
        return new FirebaseSessionsRegistrar().getComponents().get(0).getFactory().create(componentContainer);
    }
}
