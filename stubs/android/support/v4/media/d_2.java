// Placeholder for the first commit's android/support/v4/media/d_2.kt until that file is joined (delete this then): the fields DispatchTask reads.
package android.support.v4.media;

public class d_2 {
    public Object k;
    public Object l;
}
