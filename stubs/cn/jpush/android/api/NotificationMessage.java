// Stand-in for the JPush SDK (not served): a notification message.
package cn.jpush.android.api;

public class NotificationMessage {
    public String inAppExtras;

    @Override
    public String toString() {
        return "NotificationMessage{inAppExtras='" + inAppExtras + "'}";
    }
}
