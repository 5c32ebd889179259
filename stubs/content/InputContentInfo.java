// Stands in for androidx InputContentInfoCompat.
package content;

public final class InputContentInfo {
    public final inputcontent.InputContentInfoImpl impl;

    public InputContentInfo(inputcontent.InputContentInfoImpl impl) {
        this.impl = impl;
    }
}
