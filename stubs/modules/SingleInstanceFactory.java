// Stands in for Koin's SingleInstanceFactory (one instance per definition); wraps the real one.
package modules;

public class SingleInstanceFactory {
    public final org.koin.core.instance.SingleInstanceFactory<Object> factory;

    public SingleInstanceFactory(BeanDefinition definition) {
        factory = new org.koin.core.instance.SingleInstanceFactory<>(definition.bean);
    }
}
