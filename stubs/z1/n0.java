// Stands in for the player library's media period queue: the analytics collector it reports to.
package z1;

public final class n0 {
    public final app.analytics.AnalyticsCollector c;

    public n0(app.analytics.AnalyticsCollector c) {
        this.c = c;
    }
}
