/*
 * Builds, once during class initialization, the list of six definition modules exposed through
 * modules. Five of them start empty and are filled by a ModuleDeclaration created with its own
 * number. The sixth, moduleA, is filled directly with a single singleton definition for AppService
 * in the root scope. The list order differs from the build order, so readers of modules see them
 * in array order, not in the order they were configured.
 */
package app.di;

import collections.ArrayHelpers;

import declarations.ModuleDeclaration;

import java.util.List;

import kotlin.collections.EmptyList;

import modules.BeanDefinition;
import modules.DefinitionModule;
import modules.SingleInstanceFactory;

import org.koin.core.definition.Kind;

import qualifiers.ScopeQualifier;

import registry.RootScopes;

import reflection.KotlinClass;
import runtime.ClassRefs;

import service.AppService;

public abstract class KoinModules {

    static {
        ModuleDeclaration declaration1 = new ModuleDeclaration(17);
        DefinitionModule[] moduleArray = new DefinitionModule[6];
        DefinitionModule module0 = new DefinitionModule();
        declaration1.applyTo(module0);
        ModuleDeclaration declaration2 = new ModuleDeclaration(18);
        DefinitionModule module1 = new DefinitionModule();
        declaration2.applyTo(module1);
        DefinitionModule moduleA = new DefinitionModule();
        DefinitionFactory definitionFactory = new DefinitionFactory(7);
        Kind kind = Kind.Singleton;
        List list = EmptyList.INSTANCE;
        KotlinClass primaryType = ClassRefs.classOf(AppService.class);
        ScopeQualifier scopeQualifier = RootScopes.rootQualifier;
        // The definition ties AppService to factory 7 under the root qualifier, as a singleton,
        // with an empty list as its last argument.
        BeanDefinition definition = new BeanDefinition(scopeQualifier, primaryType, definitionFactory, kind, list);
        moduleA.addFactory(new SingleInstanceFactory(definition));
        ModuleDeclaration declaration3 = new ModuleDeclaration(19);
        moduleArray[0] = new DefinitionModule();
        declaration3.applyTo(moduleArray[0]);
        ModuleDeclaration declaration4 = new ModuleDeclaration(20);
        DefinitionModule module3 = new DefinitionModule();
        moduleArray[1] = module3;
        // Resulting list order: the modules for declarations 19 and 20, then the AppService
        // module, then declaration 21, then declarations 17 and 18.
        moduleArray[2] = moduleA;
        declaration4.applyTo(module3);
        ModuleDeclaration declaration5 = new ModuleDeclaration(21);
        DefinitionModule module4 = new DefinitionModule();
        moduleArray[3] = module4;
        moduleArray[4] = module0;
        moduleArray[5] = module1;
        declaration5.applyTo(module4);
        modules = ArrayHelpers.listOf(moduleArray);
    }
    public static final List modules;
}
