// Stands in for the player library's DRM session listener.
package drm;

public interface DrmEventListener {
}
