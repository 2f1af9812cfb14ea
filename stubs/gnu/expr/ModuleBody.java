// Stand-in for Kawa's gnu.expr.ModuleBody: the module whose matchK/applyK a ModuleMethod calls.
// A subclass (the frame) answers the selectors it knows; these answer the rest.
package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Each default match returns NO_MATCH whatever the argument count, where Kawa's defaults work out
 * an arity error from the method's numArgs.
 */
public abstract class ModuleBody {
   // Code for "no match" (argument position 0)
   static final int NO_MATCH = -786432;

   public int match0(ModuleMethod proc, CallContext context) {
      return NO_MATCH;
   }

   public int match1(ModuleMethod proc, Object value1, CallContext context) {
      return NO_MATCH;
   }

   public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
      return NO_MATCH;
   }

   public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
      return NO_MATCH;
   }

   public int matchN(ModuleMethod proc, Object[] values, CallContext context) {
      return NO_MATCH;
   }

   public Object apply0(ModuleMethod method) throws Throwable {
      throw unknown(method);
   }

   public Object apply1(ModuleMethod method, Object arg) throws Throwable {
      throw unknown(method);
   }

   public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
      throw unknown(method);
   }

   public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
      throw unknown(method);
   }

   public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
      throw unknown(method);
   }

   static RuntimeException unknown(ModuleMethod method) {
      return new UnsupportedOperationException(String.valueOf(method.name));
   }
}
