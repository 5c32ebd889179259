// Stands in for Koin's BeanDefinition (obfuscated name); builds the real one.
package org.koin.core.definition;

import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import qualifiers.ScopeQualifier;
import reflection.KotlinClass;

public class a_2 {
    public final BeanDefinition<Object> bean;

    public a_2(ScopeQualifier scopeQualifier, KotlinClass primaryType, app.di.DefinitionFactory definition, Kind kind, List secondaryTypes) {
        bean = new BeanDefinition<>(scopeQualifier, JvmClassMappingKt.getKotlinClass(primaryType.jClass), null, definition, kind, secondaryTypes);
    }
}
