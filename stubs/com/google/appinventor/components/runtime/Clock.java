// Stand-in for App Inventor's Clock: fires Timer on the main looper every interval while enabled.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component {
   final Handler handler = new Handler(Looper.getMainLooper());
   final Runnable tick;
   int interval = 1000;
   boolean enabled;

   public Clock(Form form) {
      // The next tick is posted first, so a handler that stops or restarts the clock wins
      tick = new Runnable() {
         public void run() {
            handler.postDelayed(this, interval);
            form.fire(Clock.this, "Timer");
         }
      };
      TimerEnabled(true);
   }

   public void TimerInterval(int ms) {
      interval = ms;
      TimerEnabled(enabled);
   }

   public void TimerEnabled(boolean on) {
      handler.removeCallbacks(tick);
      enabled = on;
      if (on) {
         handler.postDelayed(tick, interval);
      }
   }
}
