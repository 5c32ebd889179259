// Stands in for Koin's Module: its factories are indexed into the real Koin Module it wraps.
package modules;

import org.koin.core.module.Module;

public class DefinitionModule {
    public final Module module = new Module();

    public void addFactory(SingleInstanceFactory factory) {
        module.indexPrimaryType(factory.factory);
    }
}
