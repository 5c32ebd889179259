// Stands in for Koin's named scope qualifier.
package qualifiers;

import org.koin.core.qualifier.Qualifier;

/**
 * Equality by identity, unlike Koin's StringQualifier.
 */
public final class ScopeQualifier implements Qualifier {
    public final String value;

    public ScopeQualifier(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
