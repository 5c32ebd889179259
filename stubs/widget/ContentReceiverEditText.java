// Stands in for an EditText that takes IME content through its OnReceiveContentListener.
package widget;

import android.content.Context;
import android.widget.EditText;

public class ContentReceiverEditText extends EditText {
    public ContentReceiverEditText(Context context) {
        super(context);
    }
}
