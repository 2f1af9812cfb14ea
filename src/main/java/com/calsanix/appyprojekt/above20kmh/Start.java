/*
 * Runs a speedometer screen that shows GPS speed in km/h and, while measuring, adds up the seconds
 * and metres spent above 20 km/h. $define first records the PROCEDURES, GLOBALS, COMPONENTS and
 * EVENTS tables, then builds the components by reflection, evaluates the global thunks, runs the
 * creation thunks, registers the events and runs the after-creation thunks. All counters live in
 * globalVarEnvironment and are shared through global and setGlobal by the instance handlers and by
 * the static lambda bodies, which reach the screen through the static Start field.
 */
package com.calsanix.appyprojekt.above20kmh;

import android.app.AlertDialog;
import android.util.Log;
import com.google.appinventor.components.runtime.AdvancedLocationSensor;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Start screen: "Above 20 km/h". Its procedures are ModuleMethods on a Start$frame, which
 * routes each selector back to a method here.
 */
public class Start extends Form {
   // The running screen; the static lambdaN bodies reach it through this field
   public static Start Start;

   /**
    * $define fills these by reflection on the names in COMPONENTS, so each must stay public and
    * keep exactly that name; otherwise getField throws and $define stops at that component.
    */
   public Label LabelSpeedCaption, LabelSpeed, LabelUnit, LabelLimit, LabelTimeCaption, LabelTime,
      LabelDistanceCaption, LabelDistance, LabelSatellites, LabelAccuracy, LabelPosition, LabelAltitude;
   public Button ButtonReset, ButtonStart, ButtonPause;
   public Clock Clock1, ClockZwieksz, ClockPomniejsz;
   public Notifier Notifier1;
   public AdvancedLocationSensor AdvancedLocationSensor1, AdvancedLocationSensor2;

   final Start$frame frame = new Start$frame();
   // Procedures that the globals' thunks hand out: pad, round, addDistance, setButtons
   final ModuleMethod lambda$Fn3 = new ModuleMethod(frame, 17, Symbol.valueOf("pad"), 2);
   final ModuleMethod lambda$Fn5 = new ModuleMethod(frame, 18, Symbol.valueOf("round"), 2);
   final ModuleMethod lambda$Fn14 = new ModuleMethod(frame, 28, Symbol.valueOf("addDistance"), 5);
   final ModuleMethod lambda$Fn16 = new ModuleMethod(frame, 29, Symbol.valueOf("setButtons"), 5);

   /**
    * Holds the screen, form procedures, components and event handlers by name; an unbound name
    * looks up as Boolean.FALSE, not null.
    */
   final Map<Symbol, Object> formEnvironment = new HashMap<>();
   /**
    * Current global values; a name never set reads as null through global, and setGlobal replaces
    * any earlier value.
    */
   final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
   /**
    * Filled in the first half of $define and consumed in the second: event rows hold component and
    * event, component rows hold container, type, name and creation thunk, and global rows hold
    * name and thunk.
    */
   final List<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
   final List<Object> formDoAfterCreation = new ArrayList<>();

   // The form's own procedures by selector (index + 1)
   static final String[] PROCEDURES = {"android-log-form", "add-to-form-environment", "lookup-in-form-environment", null,
      "is-bound-in-form-environment", "add-to-global-var-environment", "add-to-events", "add-to-components",
      "add-to-global-vars", "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
      "lookup-handler", null, "$define"};
   // Global name, thunk selector
   static final Object[][] GLOBALS = {{"pad", 15}, {"round", 19}, {"measuring", 20}, {"speed", 21}, {"shownSpeed", 22},
      {"secondsAbove", 23}, {"distanceAbove", 24}, {"lastLatitude", 25}, {"lastLongitude", 26}, {"addDistance", 27},
      {"setButtons", 30}};
   // Component name, type, creation thunk (its after-creation thunk is the next selector)
   static final Object[][] COMPONENTS = {{"LabelSpeedCaption", Label.class, 34}, {"LabelSpeed", Label.class, 36},
      {"LabelUnit", Label.class, 38}, {"LabelLimit", Label.class, 40}, {"LabelTimeCaption", Label.class, 42},
      {"LabelTime", Label.class, 44}, {"LabelDistanceCaption", Label.class, 46},
      {"LabelDistance", Label.class, 48}, {"LabelSatellites", Label.class, 50},
      {"LabelAccuracy", Label.class, 52}, {"LabelPosition", Label.class, 54},
      {"LabelAltitude", Label.class, 56}, {"ButtonReset", Button.class, 58},
      {"ButtonStart", Button.class, 61}, {"ButtonPause", Button.class, 64}, {"Clock1", Clock.class, 67},
      {"Notifier1", Notifier.class, 69}, {"AdvancedLocationSensor1", AdvancedLocationSensor.class, 73},
      {"AdvancedLocationSensor2", AdvancedLocationSensor.class, 77}, {"ClockZwieksz", Clock.class, 80},
      {"ClockPomniejsz", Clock.class, 83}};
   // Component, event, handler selector
   static final Object[][] EVENTS = {{"Start", "Initialize", 32}, {"Start", "BackPressed", 33},
      {"Notifier1", "AfterChoosing", 72}, {"ButtonStart", "Click", 63}, {"ButtonPause", "Click", 66},
      {"ButtonReset", "Click", 60}, {"Clock1", "Timer", 71}, {"AdvancedLocationSensor1", "LocationChanged", 75},
      {"AdvancedLocationSensor1", "LocationSatelliteStatus", 76}, {"AdvancedLocationSensor2", "LocationChanged", 79},
      {"ClockZwieksz", "Timer", 82}, {"ClockPomniejsz", "Timer", 85}};

   {
      frame.$main = this;
   }

   ModuleMethod procedure(int selector, Object name) {
      return new ModuleMethod(frame, selector, name, 0);
   }

   /**
    * Phase one only records names and thunks from the four tables; phase two builds, evaluates and
    * registers them, and each step relies on what the earlier ones made.
    */
   public void $define() {
      // Must come first, because the thunks and lambda bodies read components and globals through
      // this static field.
      Start = this;
      try {
         Symbol screen = Symbol.valueOf("Start");
         // Every component row uses this name as its container, and the build loop resolves it
         // back to this Form for the constructor.
         addToFormEnvironment(screen, this);
         for (int i = 0; i < PROCEDURES.length; i++) {
            // Null entries keep each selector equal to index + 1; selectors 4 and 15 get no form
            // binding, and 15 is the pad thunk in GLOBALS.
            if (PROCEDURES[i] != null) {
               addToFormEnvironment(Symbol.valueOf(PROCEDURES[i]), procedure(i + 1, PROCEDURES[i]));
            }
         }
         for (Object[] global : GLOBALS) {
            addToGlobalVars(Symbol.valueOf((String) global[0]), procedure((int) global[1], global[0]));
         }
         addToFormDoAfterCreation(procedure(31, screen));
         for (Object[] component : COMPONENTS) {
            addToComponents(screen, component[1], Symbol.valueOf((String) component[0]), procedure((int) component[2], component[0]));
            // Selectors run in sequence: LabelSpeed gets 36 and 37, and ButtonReset gets 58 and
            // 59, with the next one, 60, as its Click handler in EVENTS.
            addToFormDoAfterCreation(procedure((int) component[2] + 1, component[0]));
         }
         for (Object[] event : EVENTS) {
            addToEvents(Symbol.valueOf((String) event[0]), Symbol.valueOf((String) event[1]));
            // ButtonStart and Click give ButtonStart$Click, the same key that lookupHandler
            // rebuilds at dispatch.
            String name = event[0] + "$" + event[1];
            addToFormEnvironment(Symbol.valueOf(name), procedure((int) event[2], name));
         }

         for (Object[] component : components) {
            // Each type needs a public constructor that takes a Form, and the container symbol
            // resolves to this screen. The new object is stored in the field and bound under its
            // name, and dispatchEvent compares against that binding.
            Object made = ((Class<?>) component[1]).getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) component[0]));
            Start.class.getField(component[2].toString()).set(this, made);
            addToFormEnvironment((Symbol) component[2], made);
         }
         for (Object[] global : globalVars) {
            // Evaluated in GLOBALS order once all components exist; the pad, round, addDistance
            // and setButtons thunks give ModuleMethods, which call later casts and applies.
            addToGlobalVarEnvironment((Symbol) global[0], ((ModuleMethod) global[1]).apply0());
         }
         for (Object[] component : components) {
            ((ModuleMethod) component[3]).apply0();
         }
         // Events are registered only after the components and globals are ready, so no handler is
         // hooked up to a half-built screen.
         for (Object[] event : events) {
            registerEvent(event[0].toString(), event[1].toString());
         }
         for (Object thunk : formDoAfterCreation) {
            ((ModuleMethod) thunk).apply0();
         }
      } catch (Throwable ex) {
         // The first failure, such as a missing field or constructor, skips all later steps and is
         // shown as an error dialog; objects made before it stay in place.
         processException(ex);
      }
   }

   public void androidLogForm(Object message) {
      Log.i("Start", String.valueOf(message));
   }

   public void addToFormEnvironment(Symbol name, Object object) {
      formEnvironment.put(name, object);
   }

   public Object lookupInFormEnvironment(Symbol name) {
      // The one-argument form defaults to Boolean.FALSE; a name bound to null still gives null.
      return lookupInFormEnvironment(name, Boolean.FALSE);
   }

   public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
      return formEnvironment.getOrDefault(name, defaultValue);
   }

   public boolean isBoundInFormEnvironment(Symbol name) {
      return formEnvironment.containsKey(name);
   }

   public void addToGlobalVarEnvironment(Symbol name, Object object) {
      globalVarEnvironment.put(name, object);
   }

   public void addToEvents(Object componentName, Object eventName) {
      events.add(new Object[] {componentName, eventName});
   }

   public void addToComponents(Object container, Object type, Object name, Object thunk) {
      components.add(new Object[] {container, type, name, thunk});
   }

   public void addToGlobalVars(Object name, Object thunk) {
      globalVars.add(new Object[] {name, thunk});
   }

   public void addToFormDoAfterCreation(Object thunk) {
      formDoAfterCreation.add(thunk);
   }

   public void sendError(Object message) {
      androidLogForm(message);
      // The OK button has no listener, so it only closes the dialog; a null message shows as null.
      new AlertDialog.Builder(this).setTitle("Błąd").setMessage(String.valueOf(message)).setPositiveButton("OK", null).show();
   }

   public void processException(Object ex) {
      // The argument must be a Throwable or the cast throws; an exception without a message shows
      // null.
      sendError(((Throwable) ex).getMessage());
   }

   /**
    * Returns false without running anything when the object bound under componentName is not the
    * one that fired, so a ClockZwieksz tick offered as Clock1 is refused. Once matched it returns
    * true even if the handler fails, because the failure is reported through processException.
    */
   public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
      if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
         return false;
      }
      // An unbound handler looks up as Boolean.FALSE, whose cast to ModuleMethod fails here and is
      // reported like any other handler error.
      try {
         ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
      } catch (Throwable ex) {
         processException(ex);
      }
      return true;
   }

   public Object lookupHandler(Object componentName, Object eventName) {
      return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
   }

   Object global(String name) {
      return globalVarEnvironment.get(Symbol.valueOf(name));
   }

   void setGlobal(String name, Object value) {
      addToGlobalVarEnvironment(Symbol.valueOf(name), value);
   }

   // Applies the procedure bound to a global, as a block of the screen does
   Object call(String name, Object... args) throws Throwable {
      // The global must hold a procedure: call("speed") throws ClassCastException, because speed
      // holds a Double.
      return ((ModuleMethod) global(name)).applyN(args);
   }

   static double number(Object value) {
      // Any Number is accepted, so Integer 20 gives 20.0; text such as "north" throws
      // ClassCastException.
      return ((Number) value).doubleValue();
   }

   static Object lambda2() { return Start.lambda$Fn3; }

   // pad: a whole number with zeros in front up to width
   static Object lambda3(Object number, Object width) {
      // The cast to long drops any fraction, so pad(7.9, 2) gives "07"; text already as wide as
      // width comes back whole, so pad(125, 2) gives "125".
      String text = Long.toString((long) number(number));
      while (text.length() < number(width)) {
         text = "0" + text;
      }
      return text;
   }

   static Object lambda4() { return Start.lambda$Fn5; }

   // round: text with exactly that many decimals
   static Object lambda5(Object number, Object decimals) {
      // Locale.ROOT keeps a point as the decimal separator on any device, and Formatter rounds
      // half up: round(4.6, 0) gives "5" and round(52.2297, 5) gives "52.22970". decimals is cut
      // to an int first.
      return String.format(Locale.ROOT, "%." + (int) number(decimals) + "f", number(number));
   }

   static Object lambda6() { return Boolean.FALSE; }
   static Object lambda7() { return 0.0; }
   static Object lambda8() { return 0.0; }
   static Object lambda9() { return 0.0; }
   static Object lambda10() { return 0.0; }
   static Object lambda11() { return ""; }
   static Object lambda12() { return ""; }
   static Object lambda13() { return Start.lambda$Fn14; }

   // addDistance: metres between two points; above 20 km/h they count to distanceAbove
   static Object lambda14(Object lat1, Object lon1, Object lat2, Object lon2, Object speed) throws Throwable {
      double phi1 = Math.toRadians(number(lat1)), phi2 = Math.toRadians(number(lat2));
      double dLambda = Math.toRadians(number(lon2) - number(lon1));
      double a = Math.pow(Math.sin((phi2 - phi1) / 2), 2) + Math.cos(phi1) * Math.cos(phi2) * Math.pow(Math.sin(dLambda / 2), 2);
      // Haversine distance on a sphere of radius 6371000 m: from latitude 52.0 to 52.0045 at one
      // longitude the angle is 7.854e-5 rad, which gives about 500.4 m.
      double metres = 2 * 6371000 * Math.asin(Math.sqrt(a));
      // The test is strictly above 20 and uses the speed argument in km/h, not the global; at
      // exactly 20 the segment is not added, but its metres are still returned.
      if (number(speed) > 20) {
         double distance = number(Start.global("distanceAbove")) + metres;
         Start.setGlobal("distanceAbove", distance);
         // 500.4 m becomes 0.5004 km, shown as "0.50 km".
         Start.LabelDistance.Text(Start.call("round", distance / 1000, 2) + " km");
      }
      return metres;
   }

   static Object lambda15() { return Start.lambda$Fn16; }

   // setButtons
   static Object lambda16(Object measuring, Object start, Object pause, Object reset, Object startText) {
      // measuring also switches Clock1, so a pause stops the seconds count; the first four
      // arguments must be Booleans and the last a String, or the casts throw.
      Start.setGlobal("measuring", measuring);
      Start.Clock1.TimerEnabled((Boolean) measuring);
      Start.ButtonStart.Enabled((Boolean) start);
      Start.ButtonStart.Text((String) startText);
      Start.ButtonPause.Enabled((Boolean) pause);
      Start.ButtonReset.Enabled((Boolean) reset);
      return Values.empty;
   }

   static Object lambda17() { Start.Title("Powyżej 20 km/h"); return Values.empty; }
   static Object lambda18() { Start.LabelSpeedCaption.FontSize(18); return Values.empty; }
   static Object lambda19() { Start.LabelSpeedCaption.Text("Prędkość"); return Values.empty; }
   static Object lambda20() { Start.LabelSpeed.FontSize(72); return Values.empty; }
   static Object lambda21() { Start.LabelSpeed.Text("0"); return Values.empty; }
   static Object lambda22() { Start.LabelUnit.FontSize(18); return Values.empty; }
   static Object lambda23() { Start.LabelUnit.Text("km/h"); return Values.empty; }
   static Object lambda24() { Start.LabelLimit.FontSize(14); return Values.empty; }
   static Object lambda25() { Start.LabelLimit.Text("Limit: 20 km/h"); return Values.empty; }
   static Object lambda26() { Start.LabelTimeCaption.FontSize(18); return Values.empty; }
   static Object lambda27() { Start.LabelTimeCaption.Text("Czas powyżej 20 km/h"); return Values.empty; }
   static Object lambda28() { Start.LabelTime.FontSize(48); return Values.empty; }
   static Object lambda29() { Start.LabelTime.Text("00:00"); return Values.empty; }
   static Object lambda30() { Start.LabelDistanceCaption.FontSize(18); return Values.empty; }
   static Object lambda31() { Start.LabelDistanceCaption.Text("Dystans powyżej 20 km/h"); return Values.empty; }
   static Object lambda32() { Start.LabelDistance.FontSize(48); return Values.empty; }
   static Object lambda33() { Start.LabelDistance.Text("0.00 km"); return Values.empty; }
   static Object lambda34() { Start.LabelSatellites.FontSize(14); return Values.empty; }
   static Object lambda35() { Start.LabelSatellites.Text("GPS: 0/0"); return Values.empty; }
   static Object lambda36() { Start.LabelAccuracy.FontSize(14); return Values.empty; }
   static Object lambda37() { Start.LabelAccuracy.Text("Dokładność: -"); return Values.empty; }
   static Object lambda38() { Start.LabelPosition.FontSize(14); return Values.empty; }
   static Object lambda39() { Start.LabelPosition.Text("Pozycja: -"); return Values.empty; }
   static Object lambda40() { Start.LabelAltitude.FontSize(14); return Values.empty; }
   static Object lambda41() { Start.LabelAltitude.Text("Wysokość: -"); return Values.empty; }
   static Object lambda42() { Start.ButtonReset.Text("Reset"); return Values.empty; }
   static Object lambda43() { Start.ButtonReset.Enabled(false); return Values.empty; }
   static Object lambda44() { Start.ButtonStart.Text("Start"); return Values.empty; }
   static Object lambda45() { Start.ButtonStart.Enabled(true); return Values.empty; }
   static Object lambda46() { Start.ButtonPause.Text("Pauza"); return Values.empty; }
   static Object lambda47() { Start.ButtonPause.Enabled(false); return Values.empty; }
   /**
    * Each Timer adds one to secondsAbove, so this interval makes it count seconds.
    */
   static Object lambda48() { Start.Clock1.TimerInterval(1000); return Values.empty; }
   static Object lambda49() { Start.Clock1.TimerEnabled(false); return Values.empty; }
   static Object lambda50() { Start.Notifier1.BackgroundColor(0xFF444444); return Values.empty; }
   static Object lambda51() { Start.Notifier1.TextColor(0xFFFFFFFF); return Values.empty; }
   static Object lambda52() { Start.AdvancedLocationSensor1.ProviderName("gps"); return Values.empty; }
   static Object lambda53() { Start.AdvancedLocationSensor1.TimeInterval(1000); return Values.empty; }
   static Object lambda54() { Start.AdvancedLocationSensor2.ProviderName("network"); return Values.empty; }
   static Object lambda55() { Start.AdvancedLocationSensor2.TimeInterval(10000); return Values.empty; }
   /**
    * The speed moves one km/h per 50 ms, so reaching 25.2 km/h from 0 takes 26 steps, about 1.3 s.
    */
   static Object lambda56() { Start.ClockZwieksz.TimerInterval(50); return Values.empty; }
   static Object lambda57() { Start.ClockZwieksz.TimerEnabled(false); return Values.empty; }
   static Object lambda58() { Start.ClockPomniejsz.TimerInterval(50); return Values.empty; }
   static Object lambda59() { Start.ClockPomniejsz.TimerEnabled(false); return Values.empty; }

   public Object Start$Initialize() {
      AdvancedLocationSensor1.Enabled(true);
      AdvancedLocationSensor2.Enabled(true);
      return Values.empty;
   }

   public Object Start$BackPressed() {
      Notifier1.ShowChooseDialog("Zakończyć pomiar i zamknąć aplikację?", "Wyjście", "Tak", "Nie", false);
      return Values.empty;
   }

   public Object Notifier1$AfterChoosing(Object choice) {
      // Only the exact text Tak finishes the screen; Nie leaves it running.
      if ("Tak".equals(choice)) {
         finish();
      }
      return Values.empty;
   }

   public Object ButtonStart$Click() throws Throwable {
      // Measuring on, Start off, Pause on, Reset off; the text puts Start back after a pause
      // relabelled it.
      return call("setButtons", true, false, true, false, "Start");
   }

   public Object ButtonPause$Click() throws Throwable {
      // Counting stops, Start becomes Wznów to resume, and Reset becomes usable.
      return call("setButtons", false, true, false, true, "Wznów");
   }

   public Object ButtonReset$Click() throws Throwable {
      // lastLatitude and lastLongitude are kept; since every fix updates them even while paused,
      // the first fix after Start measures from the latest position.
      setGlobal("secondsAbove", 0.0);
      setGlobal("distanceAbove", 0.0);
      LabelTime.Text("00:00");
      LabelDistance.Text("0.00 km");
      return call("setButtons", false, true, false, false, "Start");
   }

   public Object Clock1$Timer() throws Throwable {
      // Counts only while measuring and strictly above 20 km/h, using the speed of the latest GPS
      // fix.
      if (Boolean.TRUE.equals(global("measuring")) && number(global("speed")) > 20) {
         double seconds = number(global("secondsAbove")) + 1;
         setGlobal("secondsAbove", seconds);
         // 65 seconds give pad(1, 2) and pad(5, 2), so "01:05"; past 99 minutes the minutes part
         // just grows wider.
         LabelTime.Text(call("pad", Math.floor(seconds / 60), 2) + ":" + call("pad", seconds % 60, 2));
      }
      return Values.empty;
   }

   public Object AdvancedLocationSensor1$LocationChanged(Object latitude, Object longitude, Object altitude, Object speed,
         Object bearing, Object accuracy) throws Throwable {
      // Converts m/s to km/h, so 7 m/s becomes 25.2; accuracy 4.6 shows below as 5 m.
      setGlobal("speed", number(speed) * 3.6);
      LabelAccuracy.Text("Dokładność: " + call("round", accuracy, 0) + " m");
      // The new speed is stored first, so it decides whether this segment counts. lastLatitude
      // starts as empty text, so the first fix after launch only records its position.
      if (Boolean.TRUE.equals(global("measuring")) && !"".equals(global("lastLatitude"))) {
         call("addDistance", global("lastLatitude"), global("lastLongitude"), latitude, longitude, global("speed"));
      }
      setGlobal("lastLatitude", latitude);
      setGlobal("lastLongitude", longitude);
      double target = number(global("speed")), shown = number(global("shownSpeed"));
      // At most one step clock runs, the one that moves toward the new speed; when the values are
      // equal both stop.
      ClockZwieksz.TimerEnabled(target > shown);
      ClockPomniejsz.TimerEnabled(target < shown);
      return Values.empty;
   }

   public Object AdvancedLocationSensor1$LocationSatelliteStatus(Object satellites, Object used, Object strongest, Object average) {
      // Shows the satellites used in the fix over all reported, for example GPS: 3/5; the signal
      // strengths are not shown.
      LabelSatellites.Text("GPS: " + used + "/" + satellites);
      return Values.empty;
   }

   public Object AdvancedLocationSensor2$LocationChanged(Object latitude, Object longitude, Object altitude, Object speed,
         Object bearing, Object accuracy) throws Throwable {
      LabelPosition.Text("Pozycja: " + call("round", latitude, 5) + ", " + call("round", longitude, 5));
      // An altitude of 110.4 m shows as 110.
      LabelAltitude.Text("Wysokość: " + call("round", altitude, 0) + " m");
      return Values.empty;
   }

   // Steps the number on screen one km/h up towards the GPS speed
   public Object ClockZwieksz$Timer() throws Throwable {
      // min keeps the step from passing the speed: shown 25 with speed 25.2 gives 25.2.
      return showSpeedStep(ClockZwieksz, Math.min(number(global("shownSpeed")) + 1, number(global("speed"))));
   }

   // Steps it one km/h down
   public Object ClockPomniejsz$Timer() throws Throwable {
      // Shown 25.2 with speed 14.4 gives 24.2, then 23.2, and so on down to 14.4.
      return showSpeedStep(ClockPomniejsz, Math.max(number(global("shownSpeed")) - 1, number(global("speed"))));
   }

   // The step never passes the speed, so the clock stops once it is reached
   Object showSpeedStep(Clock clock, double shown) throws Throwable {
      setGlobal("shownSpeed", shown);
      LabelSpeed.Text((String) call("round", shown, 0));
      // Exact equality holds because the last step is the speed value itself, returned by min or
      // max.
      if (shown == number(global("speed"))) {
         clock.TimerEnabled(false);
      }
      return Values.empty;
   }
}
