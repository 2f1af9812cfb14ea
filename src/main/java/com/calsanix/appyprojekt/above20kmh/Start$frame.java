/*
 * Routes calls on numbered procedures of the Start form to their bodies in the Kawa runtime, which
 * is used here for an App Inventor app. Each procedure object carries an integer selector. The
 * matchX methods check the arguments, store them and the procedure in a CallContext, and set pc to
 * the arity variant. The applyX methods then switch on the same selector and call either a static
 * Start.lambdaN helper or an instance handler on the shared $main form. Any selector not listed in
 * a switch is passed to ModuleBody's own implementation.
 */
package com.calsanix.appyprojekt.above20kmh;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatch frame for Start: every selector appears in exactly one apply/match pair, chosen by how
 * many arguments it takes (0, 1, 2, 4 or a variable count).
 */
public class Start$frame extends ModuleBody {
   // Form instance whose methods are dispatched by selector
   Start $main;

   /**
    * Runs a zero-argument procedure by its selector, such as form setup ($define), the Initialize
    * and BackPressed events, button clicks, clock timers, or one of the static lambda helpers.
    */
   public Object apply0(ModuleMethod method) throws Throwable {
      switch (method.selector) {
         case 15:
            return Start.lambda2();
         case 16:
            // $define returns nothing, so Values.empty is returned to give the Scheme side an
            // empty multiple-values result instead of null.
            this.$main.$define();
            return Values.empty;
         case 19:
            return Start.lambda4();
         case 20:
            return Start.lambda6();
         case 21:
            return Start.lambda7();
         case 22:
            return Start.lambda8();
         case 23:
            return Start.lambda9();
         case 24:
            return Start.lambda10();
         case 25:
            return Start.lambda11();
         case 26:
            return Start.lambda12();
         case 27:
            return Start.lambda13();
         case 30:
            return Start.lambda15();
         case 31:
            return Start.lambda17();
         case 32:
            // From here on, cases mix static lambdas with event handlers on the form instance;
            // those handlers return their own value, which is passed straight back.
            return this.$main.Start$Initialize();
         case 33:
            return this.$main.Start$BackPressed();
         case 34:
            return Start.lambda18();
         case 35:
            return Start.lambda19();
         case 36:
            return Start.lambda20();
         case 37:
            return Start.lambda21();
         case 38:
            return Start.lambda22();
         case 39:
            return Start.lambda23();
         case 40:
            return Start.lambda24();
         case 41:
            return Start.lambda25();
         case 42:
            return Start.lambda26();
         case 43:
            return Start.lambda27();
         case 44:
            return Start.lambda28();
         case 45:
            return Start.lambda29();
         case 46:
            return Start.lambda30();
         case 47:
            return Start.lambda31();
         case 48:
            return Start.lambda32();
         case 49:
            return Start.lambda33();
         case 50:
            return Start.lambda34();
         case 51:
            return Start.lambda35();
         case 52:
            return Start.lambda36();
         case 53:
            return Start.lambda37();
         case 54:
            return Start.lambda38();
         case 55:
            return Start.lambda39();
         case 56:
            return Start.lambda40();
         case 57:
            return Start.lambda41();
         case 58:
            return Start.lambda42();
         case 59:
            return Start.lambda43();
         case 60:
            return this.$main.ButtonReset$Click();
         case 61:
            return Start.lambda44();
         case 62:
            return Start.lambda45();
         case 63:
            return this.$main.ButtonStart$Click();
         case 64:
            return Start.lambda46();
         case 65:
            return Start.lambda47();
         case 66:
            return this.$main.ButtonPause$Click();
         case 67:
            return Start.lambda48();
         case 68:
            return Start.lambda49();
         case 69:
            return Start.lambda50();
         case 70:
            return Start.lambda51();
         case 71:
            return this.$main.Clock1$Timer();
         case 73:
            return Start.lambda52();
         case 74:
            return Start.lambda53();
         case 77:
            return Start.lambda54();
         case 78:
            return Start.lambda55();
         case 80:
            return Start.lambda56();
         case 81:
            return Start.lambda57();
         case 82:
            return this.$main.ClockZwieksz$Timer();
         case 83:
            return Start.lambda58();
         case 84:
            return Start.lambda59();
         case 85:
            return this.$main.ClockPomniejsz$Timer();
         // Selectors with no case here, for example 17, 18 or 28, take other arities and are
         // handled by ModuleBody's default.
         default:
            return super.apply0(method);
      }
   }

   /**
    * Accepts a zero-argument call for each selector apply0 handles. It records the procedure and
    * pc 0 in the context and returns 0 to signal a match, with no type checks because there are no
    * arguments.
    */
   public int match0(ModuleMethod proc, CallContext context) {
      switch (proc.selector) {
         // Every case below has the same body; the case list must be kept in step with apply0's,
         // or a selector either cannot be matched or matches with nothing to run.
         case 15:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 16:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 19:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 20:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 21:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 22:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 23:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 24:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 25:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 26:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 27:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 30:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 31:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 32:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 33:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 34:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 35:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 36:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 37:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 38:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 39:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 40:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 41:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 42:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 43:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 44:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 45:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 46:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 47:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 48:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 49:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 50:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 51:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 52:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 53:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 54:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 55:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 56:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 57:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 58:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 59:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 60:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 61:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 62:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 63:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 64:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 65:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 66:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 67:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 68:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 69:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 70:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 71:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 73:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 74:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 77:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 78:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 80:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 81:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 82:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 83:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 84:
            context.proc = proc;
            context.pc = 0;
            return 0;
         case 85:
            context.proc = proc;
            context.pc = 0;
            return 0;
         // Unknown selectors are passed to ModuleBody so the base class decides the match result.
         default:
            return super.match0(proc, context);
      }
   }

   /**
    * Runs a one-argument procedure: logging, form-environment lookup and bound-check, deferred
    * creation actions, error reporting, exception processing, and the Notifier1 AfterChoosing
    * event.
    */
   public Object apply1(ModuleMethod method, Object arg) throws Throwable {
      switch (method.selector) {
         case 1:
            this.$main.androidLogForm(arg);
            return Values.empty;
         // The cast turns a non-Symbol argument into a WrongType error that names the Scheme
         // procedure and argument position 1, instead of a bare ClassCastException.
         case 3: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, arg);
            }

            return this.$main.lookupInFormEnvironment(symbol);
         }
         case 5: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg;
            } catch (ClassCastException e) {
               throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
            }

            // The Java boolean is boxed to Boolean.TRUE or Boolean.FALSE so Scheme receives a
            // canonical boolean object.
            return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
         }
         // Cases 10, 11 and 12 call void form methods, so each returns Values.empty after the
         // call.
         case 10:
            this.$main.addToFormDoAfterCreation(arg);
            return Values.empty;
         case 11:
            this.$main.sendError(arg);
            return Values.empty;
         case 12:
            this.$main.processException(arg);
            return Values.empty;
         // The AfterChoosing handler receives the raw argument without a cast; its type is not
         // checked on this path.
         case 72:
            return this.$main.Notifier1$AfterChoosing(arg);
         default:
            return super.apply1(method, arg);
      }
   }

   /**
    * Checks one argument for each selector apply1 handles. On success it stores the value and
    * procedure, sets pc 1 and returns 0.
    */
   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      switch (proc.selector) {
         case 1:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 3:
            // Only Symbols match for selector 3, which keeps this check in line with the Symbol
            // cast apply1 performs for the same selector.
            if (value1 instanceof Symbol) {
               context.value1 = value1;
               context.proc = proc;
               context.pc = 1;
               return 0;
            }

            // On a failed type test the method returns this negative code without writing the
            // value into the context. The caller sees a non-match instead of an exception.
            return -786431;
         case 5:
            if (value1 instanceof Symbol) {
               context.value1 = value1;
               context.proc = proc;
               context.pc = 1;
               return 0;
            }

            return -786431;
         case 10:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 11:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         case 12:
            // Selector 12 matches only when the argument is a Start instance, although apply1
            // passes it on as a plain Object.
            if (value1 instanceof Start) {
               context.value1 = value1;
               context.proc = proc;
               context.pc = 1;
               return 0;
            }

            return -786431;
         case 72:
            context.value1 = value1;
            context.proc = proc;
            context.pc = 1;
            return 0;
         default:
            return super.match1(proc, value1, context);
      }
   }

   /**
    * Runs a two-argument procedure: adding to or looking up in the form environment, registering
    * global variables, events and globals, looking up handlers, and two static lambdas.
    */
   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      switch (method.selector) {
         // The first argument must be a Symbol key; the second is stored unchecked as its value.
         case 2: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }

            this.$main.addToFormEnvironment(symbol, arg2);
            return Values.empty;
         }
         // Selector 3 also appears in apply1. Here the two-argument overload of
         // lookupInFormEnvironment is used, with arg2 passed as its second parameter.
         case 3: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }

            return this.$main.lookupInFormEnvironment(symbol, arg2);
         }
         case 6: {
            Symbol symbol;
            try {
               symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }

            this.$main.addToGlobalVarEnvironment(symbol, arg2);
            return Values.empty;
         }
         // Cases 7 and 9 accept any objects and return Values.empty because their form methods are
         // void.
         case 7:
            this.$main.addToEvents(arg1, arg2);
            return Values.empty;
         case 9:
            this.$main.addToGlobalVars(arg1, arg2);
            return Values.empty;
         case 14:
            // lookupHandler's result is returned unchanged, so a caller can use whatever it finds.
            return this.$main.lookupHandler(arg1, arg2);
         case 17:
            return Start.lambda3(arg1, arg2);
         case 18:
            return Start.lambda5(arg1, arg2);
         default:
            return super.apply2(method, arg1, arg2);
      }
   }

   /**
    * Checks two arguments for each selector apply2 handles. It stores both values, sets pc 2 and
    * returns 0 on a match.
    */
   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      switch (proc.selector) {
         // For selectors 2, 3 and 6 only value1 is type-tested, as a Symbol. value2 is always
         // accepted, matching the single cast in apply2.
         case 2:
            if (value1 instanceof Symbol) {
               context.value1 = value1;
               context.value2 = value2;
               context.proc = proc;
               context.pc = 2;
               return 0;
            }

            // A non-Symbol first argument gives the mismatch code, and the context is left
            // untouched.
            return -786431;
         case 3:
            if (value1 instanceof Symbol) {
               context.value1 = value1;
               context.value2 = value2;
               context.proc = proc;
               context.pc = 2;
               return 0;
            }

            return -786431;
         case 6:
            if (value1 instanceof Symbol) {
               context.value1 = value1;
               context.value2 = value2;
               context.proc = proc;
               context.pc = 2;
               return 0;
            }

            return -786431;
         // Cases 7, 9, 14, 17 and 18 match any pair of values with no type tests.
         case 7:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 9:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 14:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 17:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         case 18:
            context.value1 = value1;
            context.value2 = value2;
            context.proc = proc;
            context.pc = 2;
            return 0;
         default:
            return super.match2(proc, value1, value2, context);
      }
   }

   /**
    * Runs a four-argument procedure: registering a component, dispatching a named event to a
    * component, and the AdvancedLocationSensor1 satellite-status event.
    */
   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      switch (method.selector) {
         case 8:
            this.$main.addToComponents(arg1, arg2, arg3, arg4);
            return Values.empty;
         // The four casts run in order, and the first that fails raises WrongType with that
         // argument's 1-based position. For example, a String passed as arg1 fails at position 1
         // before arg2 is looked at.
         case 13: {
            Component component;
            try {
               component = (Component)arg1;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 1, arg1);
            }

            String componentName;
            try {
               componentName = (String)arg2;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 2, arg2);
            }

            String eventName;
            try {
               eventName = (String)arg3;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 3, arg3);
            }

            Object[] args;
            try {
               args = (Object[])arg4;
            } catch (ClassCastException e) {
               throw new WrongType(e, "dispatchEvent", 4, arg4);
            }

            // The dispatch result is boxed to a canonical Boolean for the Scheme caller.
            return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
         }
         case 76:
            // The satellite-status handler takes all four values uncast and returns its own
            // result.
            return this.$main.AdvancedLocationSensor1$LocationSatelliteStatus(arg1, arg2, arg3, arg4);
         default:
            return super.apply4(method, arg1, arg2, arg3, arg4);
      }
   }

   /**
    * Checks four arguments for each selector apply4 handles. It sets pc 4 and returns 0 on a
    * match.
    */
   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      switch (proc.selector) {
         case 8:
            context.value1 = value1;
            context.value2 = value2;
            context.value3 = value3;
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         // Selector 13 tests the values one at a time and stores each before testing the next. If
         // a later test fails, earlier values are left in the context. Each failing position gives
         // its own code, rising by one from the first to the fourth: if value1 is a Start but
         // value2 is not a Component, value1 is kept and -786430 is returned.
         case 13:
            if (!(value1 instanceof Start)) {
               return -786431;
            }

            context.value1 = value1;
            if (!(value2 instanceof Component)) {
               return -786430;
            }

            context.value2 = value2;
            if (!(value3 instanceof String)) {
               return -786429;
            }

            context.value3 = value3;
            if (!(value4 instanceof String)) {
               return -786428;
            }

            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         // Selector 76 accepts any four values, as apply4 passes them through uncast.
         case 76:
            context.value1 = value1;
            context.value2 = value2;
            context.value3 = value3;
            context.value4 = value4;
            context.proc = proc;
            context.pc = 4;
            return 0;
         default:
            return super.match4(proc, value1, value2, value3, value4, context);
      }
   }

   /**
    * Runs procedures that take more than four arguments from the packed array. Each case reads
    * fixed indexes, so the array must hold at least that many elements, or an
    * ArrayIndexOutOfBoundsException is thrown.
    */
   public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
      switch (method.selector) {
         case 28:
            // Selectors 28 and 29 read args[0] to args[4]. A five-element array fits exactly, and
            // a four-element one fails on args[4].
            return Start.lambda14(args[0], args[1], args[2], args[3], args[4]);
         case 29:
            return Start.lambda16(args[0], args[1], args[2], args[3], args[4]);
         // The two location-changed handlers read six elements, args[0] to args[5], one per
         // position in order.
         case 75:
            return this.$main.AdvancedLocationSensor1$LocationChanged(args[0], args[1], args[2], args[3], args[4], args[5]);
         case 79:
            return this.$main.AdvancedLocationSensor2$LocationChanged(args[0], args[1], args[2], args[3], args[4], args[5]);
         default:
            return super.applyN(method, args);
      }
   }

   /**
    * Accepts a variable-length call for selectors 28, 29, 75 and 79 and stores the whole array.
    * The array length is not checked here, so a short array is only caught when applyN indexes
    * into it.
    */
   public int matchN(ModuleMethod proc, Object[] values, CallContext context) {
      switch (proc.selector) {
         case 28:
            context.values = values;
            context.proc = proc;
            // pc 5 marks the packed-array form, so the stored values array is what gets passed to
            // applyN rather than separate value fields.
            context.pc = 5;
            return 0;
         case 29:
            context.values = values;
            context.proc = proc;
            context.pc = 5;
            return 0;
         case 75:
            context.values = values;
            context.proc = proc;
            context.pc = 5;
            return 0;
         case 79:
            context.values = values;
            context.proc = proc;
            context.pc = 5;
            return 0;
         default:
            return super.matchN(proc, values, context);
      }
   }
}
