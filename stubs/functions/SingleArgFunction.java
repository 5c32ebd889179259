// Stands in for kotlin.jvm.functions.Function1.
package functions;

public interface SingleArgFunction {
    Object invoke(Object value);
}
