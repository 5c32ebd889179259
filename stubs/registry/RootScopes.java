// Stands in for Koin's ScopeRegistry root scope qualifier.
package registry;

import qualifiers.ScopeQualifier;

public final class RootScopes {
    public static final ScopeQualifier rootQualifier = new ScopeQualifier("_root_");
}
