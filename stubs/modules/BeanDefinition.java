// Stands in for Koin's BeanDefinition; builds the real one.
package modules;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.definition.Kind;
import qualifiers.ScopeQualifier;
import reflection.KotlinClass;

public class BeanDefinition {
    public final org.koin.core.definition.BeanDefinition<Object> bean;

    public BeanDefinition(ScopeQualifier scopeQualifier, KotlinClass primaryType, app.di.DefinitionFactory definition, Kind kind, List secondaryTypes) {
        bean = new org.koin.core.definition.BeanDefinition<>(scopeQualifier, JvmClassMappingKt.getKotlinClass(primaryType.jClass), null, definition, kind, secondaryTypes);
    }
}
