/*
 * A broadcast receiver that checks the active network through ConnectivityManager on each
 * broadcast it receives. It reports to the listener given at construction whether a connected
 * network exists. It does nothing when that listener is null. Registration and the broadcast
 * action are left to the caller.
 */
package cn.com.alledex.brocastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播
 */
public class NetChangeReceiver extends BroadcastReceiver {
    private OnNetChangeListener onNetChangeListener;

    public NetChangeReceiver(OnNetChangeListener onNetChangeListener) {
        this.onNetChangeListener = onNetChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onNetChangeListener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both fall through to the error callback.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Passes the network's type name, such as "WIFI" or "MOBILE".
            onNetChangeListener.netConnectSuccess(info.getTypeName());
        } else {
            onNetChangeListener.netConnectError();
        }
    }

    public interface OnNetChangeListener {
        void netConnectSuccess(String message);

        void netConnectError();
    }
}
