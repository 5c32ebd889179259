/*
 * A Koin definition function whose result depends on the kind fixed at construction.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import service.AppService;

/** Koin definition lambdas picked by kind; kind 7 builds the AppService singleton. */
public final class DefinitionFactory implements Function2<Scope, ParametersHolder, Object> {
    public final int kind;

    public DefinitionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Scope scope, ParametersHolder params) {
        // Each invoke builds a fresh AppService; any other kind throws an exception that names the
        // kind.
        if (kind == 7) return new AppService();
        throw new IllegalStateException("No definition of kind " + kind);
    }
}
