// Stands in for OkHttp's Call.Factory.
package net;

public interface CallFactory {
    netcall.HttpCall newCall(app.analytics.MediaPeriodQueueTracker request);
}
