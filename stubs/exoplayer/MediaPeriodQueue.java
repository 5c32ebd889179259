// Stands in for the player library's media period queue: the analytics collector it reports to.
package exoplayer;

public final class MediaPeriodQueue {
    public final app.analytics.AnalyticsCollector analyticsCollector;

    public MediaPeriodQueue(app.analytics.AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }
}
