// Stand-in for the AdvancedLocationSensor extension: fixes and GNSS status of one provider of
// Android's LocationManager, fired as LocationChanged and LocationSatelliteStatus.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Enabled drops both the fix listener and the satellite callback and, if on, registers them again
 * on the main looper, so ProviderName and TimeInterval take effect only at the next Enabled(true).
 */
public class AdvancedLocationSensor implements Component {
   final LocationManager manager;
   final LocationListener listener;
   final GnssStatus.Callback status;
   String provider = LocationManager.GPS_PROVIDER;
   int interval = 60000;

   public AdvancedLocationSensor(Form form) {
      manager = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
      listener = fix -> form.fire(this, "LocationChanged", fix.getLatitude(), fix.getLongitude(), fix.getAltitude(),
         (double) fix.getSpeed(), (double) fix.getBearing(), (double) fix.getAccuracy());
      status = new GnssStatus.Callback() {
         public void onSatelliteStatusChanged(GnssStatus gnss) {
            int count = gnss.getSatelliteCount(), used = 0;
            float strongest = 0, sum = 0;
            for (int i = 0; i < count; i++) {
               used += gnss.usedInFix(i) ? 1 : 0;
               strongest = Math.max(strongest, gnss.getCn0DbHz(i));
               sum += gnss.getCn0DbHz(i);
            }
            form.fire(AdvancedLocationSensor.this, "LocationSatelliteStatus", count, used, (double) strongest,
               count == 0 ? 0.0 : (double) sum / count);
         }
      };
   }

   public void ProviderName(String name) {
      provider = name;
   }

   public void TimeInterval(int ms) {
      interval = ms;
   }

   public void Enabled(boolean on) {
      manager.removeUpdates(listener);
      manager.unregisterGnssStatusCallback(status);
      if (on) {
         manager.requestLocationUpdates(provider, interval, 0f, listener, Looper.getMainLooper());
         manager.registerGnssStatusCallback(status, new Handler(Looper.getMainLooper()));
      }
   }
}
