/*
 * Runs the Runnables in the list c of the given b on a default-priority thread, taking from the
 * front until the list is empty, and always calls b.queueDrained at the end, even when a task
 * throws.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.os.Process;

class c implements Runnable {
    final b a;

    c(b queue) {
        this.a = queue;
    }

    @Override
    public final void run() {
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

            // run the queued tasks one by one until the list is empty
            while(!this.a.c.isEmpty()) {
                // Each task is removed before it runs, so a task that throws is not run again.
                Runnable runnable = this.a.c.get(0);
                this.a.c.remove(0);
                if(runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception ignored) {

        } finally {
            b.queueDrained(this.a);
        }

    }
}
