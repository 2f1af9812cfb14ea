/*
 * Drives the Start screen under Robolectric: each test builds a fresh activity, feeds it simulated
 * GPS and network fixes, GNSS status, clicks and main-looper time, then checks the texts and
 * states of the views in its column. fix and click idle the looper at once, so the callbacks they
 * cause have run before any assertion, while idle(ms) advances the clocks' posted ticks. Some
 * tests call Start's members directly, such as dispatchEvent, call and global.
 */
package com.calsanix.appyprojekt.above20kmh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
   // Places of the views in the screen's column
   static final int SPEED = 1, TIME = 5, DISTANCE = 7, SATELLITES = 8, ACCURACY = 9, POSITION = 10, ALTITUDE = 11,
      RESET = 12, START = 13, PAUSE = 14;

   Start start;
   ShadowLocationManager location;

   @Before
   public void launch() {
      start = Robolectric.buildActivity(Start.class).setup().get();
      // The shadow both injects fixes and GNSS status and counts the registered listeners.
      location = shadowOf((LocationManager) start.getSystemService(Context.LOCATION_SERVICE));
   }

   /**
    * The indices in SPEED to PAUSE follow the order of the labels and buttons in Start's
    * COMPONENTS, since each view joins the column when its component is built.
    */
   TextView view(int index) {
      return (TextView) ((ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
   }

   String text(int index) {
      return view(index).getText().toString();
   }

   void idle(long ms) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
   }

   /**
    * speed is in m/s and Start multiplies it by 3.6, so 7 means 25.2 km/h.
    */
   void fix(String provider, double latitude, double longitude, double altitude, float speed, float accuracy) {
      Location fix = new Location(provider);
      fix.setLatitude(latitude);
      fix.setLongitude(longitude);
      fix.setAltitude(altitude);
      fix.setSpeed(speed);
      fix.setAccuracy(accuracy);
      fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      location.simulateLocation(fix);
      idle(0);
   }

   void click(int index) {
      view(index).performClick();
      idle(0);
   }

   // Start, then a first GPS fix at 25 km/h
   void measureAt25() {
      // 7 m/s is 25.2 km/h, above the limit; this first fix adds no distance, since no earlier
      // position exists.
      click(START);
      fix("gps", 52, 21, 100, 7, 5);
   }

   AlertDialog dialog() {
      return (AlertDialog) ShadowAlertDialog.getLatestDialog();
   }

   @Test
   public void launchShowsTheScreenAndListens() {
      assertEquals("Powyżej 20 km/h", start.getTitle().toString());
      assertEquals("0", text(SPEED));
      assertEquals("00:00", text(TIME));
      assertEquals("0.00 km", text(DISTANCE));
      assertTrue(view(START).isEnabled() && !view(PAUSE).isEnabled() && !view(RESET).isEnabled());
      // Initialize enabled each sensor once, each on its own provider.
      assertEquals(1, location.getLocationUpdateListeners("gps").size());
      assertEquals(1, location.getLocationUpdateListeners("network").size());
   }

   @Test
   public void liveSpeedStepsUpThenDown() {
      fix("gps", 52, 21, 100, 7, 4.6f);
      assertEquals("Dokładność: 5 m", text(ACCURACY));
      // Two 50 ms steps of ClockZwieksz.
      idle(100);
      assertEquals("2", text(SPEED));
      idle(2000);
      // Steps 1 to 25, then the last step lands on 25.2 itself, shown as 25, and stops the clock.
      assertEquals("25", text(SPEED));
      // Nothing is left queued, so both step clocks and Clock1 are off.
      assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
      fix("gps", 52, 21, 100, 4, 5);
      idle(50);
      // 4 m/s is 14.4 km/h; the first step down gives 24.2.
      assertEquals("24", text(SPEED));
      idle(2000);
      // The steps stop at 14.4.
      assertEquals("14", text(SPEED));
      assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
   }

   @Test
   public void measuringCountsTimeAndDistanceAboveTheLimit() {
      measureAt25();
      idle(1500);
      // Clock1's first tick comes 1000 ms after the Start click.
      assertEquals("00:01", text(TIME));
      fix("gps", 52.0045, 21, 100, 7, 5);
      // 0.0045 degrees of latitude is about 500.4 m, counted at 25.2 km/h.
      assertEquals("0.50 km", text(DISTANCE));
      idle(1500);
      // Ticks at 2000 and 3000 ms after the click.
      assertEquals("00:03", text(TIME));
      // At 14.4 km/h neither this segment nor the later ticks count, so both values stay.
      fix("gps", 52.009, 21, 100, 4, 5);
      idle(3000);
      assertEquals("00:03", text(TIME));
      assertEquals("0.50 km", text(DISTANCE));
   }

   @Test
   public void pauseStopsCounting() {
      measureAt25();
      idle(2000);
      click(PAUSE);
      idle(3000);
      // Clock1 stopped at the pause after two ticks.
      assertEquals("00:02", text(TIME));
      assertEquals("Wznów", text(START));
      assertTrue(view(START).isEnabled() && !view(PAUSE).isEnabled() && view(RESET).isEnabled());
   }

   @Test
   public void resetZeroes() {
      measureAt25();
      idle(1500);
      fix("gps", 52.0045, 21, 100, 7, 5);
      // Pausing first matches the screen, where Reset is enabled only while paused.
      click(PAUSE);
      click(RESET);
      assertEquals("00:00", text(TIME));
      assertEquals("0.00 km", text(DISTANCE));
      assertEquals("Start", text(START));
      assertTrue(view(START).isEnabled() && !view(PAUSE).isEnabled() && !view(RESET).isEnabled());
   }

   @Test
   public void satellitesShowUsedOfAll() {
      GnssStatus.Builder status = new GnssStatus.Builder();
      for (int i = 1; i <= 5; i++) {
         // Only the first three satellites are marked as used in the fix.
         status.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30 + i, 45, 90, true, true, i <= 3, false, 0, false, 0);
      }
      location.simulateGnssStatus(status.build());
      idle(0);
      assertEquals("GPS: 3/5", text(SATELLITES));
   }

   @Test
   public void secondSensorShowsPositionAndAltitude() {
      fix("network", 52.2297, 21.0122, 110.4, 0, 30);
      // round pads the coordinates to five decimals; an altitude of 110.4 rounds to 110.
      assertEquals("Pozycja: 52.22970, 21.01220", text(POSITION));
      assertEquals("Wysokość: 110 m", text(ALTITUDE));
   }

   @Test
   public void backAsksBeforeClosing() {
      start.onBackPressed();
      assertEquals("Wyjście", shadowOf(dialog()).getTitle().toString());
      dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
      idle(0);
      assertFalse(start.isFinishing());
      start.onBackPressed();
      dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle(0);
      assertTrue(start.isFinishing());
   }

   @Test
   public void aFailingHandlerShowsTheErrorAndTheAppGoesOn() {
      // A text latitude makes the handler's round call fail; the event still counts as handled,
      // and the failure appears as a Błąd dialog.
      assertTrue(start.dispatchEvent(start.AdvancedLocationSensor2, "AdvancedLocationSensor2", "LocationChanged",
         new Object[] {"north", 21.0, 110.0, 0.0, 0.0, 30.0}));
      assertEquals("Błąd", shadowOf(dialog()).getTitle().toString());
      assertTrue(shadowOf(dialog()).getMessage().toString().contains("String"));
      // The screen keeps responding after the error.
      click(START);
      assertEquals("Pauza", text(PAUSE));
      assertTrue(view(PAUSE).isEnabled());
   }

   @Test
   public void formProceduresBindAndLookUp() throws Throwable {
      ModuleMethod add = (ModuleMethod) start.lookupInFormEnvironment(Symbol.valueOf("add-to-form-environment"));
      ModuleMethod lookup = (ModuleMethod) start.lookupInFormEnvironment(Symbol.valueOf("lookup-in-form-environment"));
      ModuleMethod bound = (ModuleMethod) start.lookupInFormEnvironment(Symbol.valueOf("is-bound-in-form-environment"));
      add.apply2(Symbol.valueOf("limit"), 20);
      assertEquals(20, lookup.apply1(Symbol.valueOf("limit")));
      assertEquals(Boolean.TRUE, bound.apply1(Symbol.valueOf("limit")));
      // Unbound names give FALSE, or the default when one is passed.
      assertEquals(Boolean.FALSE, lookup.apply1(Symbol.valueOf("nothing")));
      assertEquals("none", lookup.apply2(Symbol.valueOf("nothing"), "none"));
      assertEquals(Boolean.FALSE, bound.apply1(Symbol.valueOf("nothing")));
      // lookup expects a Symbol, so a plain String is refused with WrongType for argument 1.
      WrongType refused = assertThrows(WrongType.class, () -> lookup.apply1("limit"));
      assertTrue(refused.getMessage().contains("argument 1"));
   }

   @Test
   public void rules() throws Throwable {
      assertEquals("125", start.call("pad", 125, 2));
      assertEquals("0.00", start.call("round", 0, 2));
      // 500.4 m is returned at 15 km/h but not added, so the label and the global stay at zero.
      assertEquals(500.4, (double) start.call("addDistance", 52.0, 21.0, 52.0045, 21.0, 15.0), 0.1);
      assertEquals("0.00 km", text(DISTANCE));
      assertEquals(0.0, start.global("distanceAbove"));
      // ClockZwieksz is not the object bound as Clock1, so dispatchEvent refuses it.
      assertFalse(start.dispatchEvent(start.ClockZwieksz, "Clock1", "Timer", new Object[0]));
   }
}
