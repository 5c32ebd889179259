// Stands in for the player library's shared utilities.
package shared;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.media3.common.ParserException;
import java.io.IOException;

public final class Utils {
    public static int getBottomInset(androidx.core.view.WindowInsetsCompat insets) {
        return insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()).bottom;
    }

    public static Bitmap decodeBitmap(int length, byte[] data) throws IOException {
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, length);
        if (b == null) throw ParserException.createForMalformedContainer("Could not decode image data", null);
        return b;
    }
}
