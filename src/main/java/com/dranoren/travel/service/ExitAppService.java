/*
 * A bound service that answers over a Messenger. A client sends a message with what 1 and a
 * replyTo, and the reply's what carries the decision. Any other message is ignored. The time of
 * the last unanswered press stays in the service between messages.
 */
package com.dranoren.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

/**
 * Decides on a back press of the main screen: a first press answers 0 (show the quit hint), a
 * second press within EXIT_WINDOW answers 1 (exit the app).
 */
public class ExitAppService extends Service {

    static final long EXIT_WINDOW = 2000;
    private long lastBackTime;

    private final Messenger messenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1 || msg.replyTo == null) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            // For example, presses at 5000 and 6500 ms are 1500 ms apart, under 2000, so the
            // answer is 1.
            int answer = lastBackTime != 0 && now - lastBackTime < EXIT_WINDOW ? 1 : 0;
            // Reset to 0 after an exit answer, so a third quick press starts over and answers 0.
            lastBackTime = answer == 1 ? 0 : now;
            try {
                msg.replyTo.send(Message.obtain(null, answer));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
