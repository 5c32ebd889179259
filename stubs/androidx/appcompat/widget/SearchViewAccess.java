// Accessor for SearchView.SearchAutoComplete's package-private showSoftInputIfNecessary (its pending flag is private).
package androidx.appcompat.widget;

public final class SearchViewAccess {
    public static void showSoftInputIfNecessary(SearchView.SearchAutoComplete s) {
        s.showSoftInputIfNecessary();
    }
}
