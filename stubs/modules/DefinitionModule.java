// Stands in for Koin's Module: its factories are indexed into the real Koin Module it wraps.
package modules;

import org.koin.core.module.Module;

public class DefinitionModule {
    public final Module module = new Module();

    public void addFactory(org.koin.core.instance.a_2 factory) {
        module.indexPrimaryType(factory.factory);
    }
}
