// Stands in for Koin's SingleInstanceFactory (obfuscated name): one instance per definition.
package org.koin.core.instance;

public class a_2 {
    public final SingleInstanceFactory<Object> factory;

    public a_2(org.koin.core.definition.a_2 definition) {
        factory = new SingleInstanceFactory<>(definition.bean);
    }
}
