// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that its module routes by selector.
// Every call goes match, then apply, through a new CallContext.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Unlike Kawa's, this class drops numArgs, so arity is never checked here, and any non-zero match
 * code becomes WrongType, where Kawa raises WrongArguments for a wrong argument count.
 */
public class ModuleMethod {
   public final ModuleBody module;
   public final int selector;
   final Object name;

   public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
      this.module = module;
      this.selector = selector;
      this.name = name;
   }

   public Object apply0() throws Throwable {
      CallContext context = new CallContext();
      return apply(module.match0(this, context), context);
   }

   public Object apply1(Object a) throws Throwable {
      CallContext context = new CallContext();
      return apply(module.match1(this, a, context), context, a);
   }

   public Object apply2(Object a, Object b) throws Throwable {
      CallContext context = new CallContext();
      return apply(module.match2(this, a, b, context), context, a, b);
   }

   public Object apply4(Object a, Object b, Object c, Object d) throws Throwable {
      CallContext context = new CallContext();
      return apply(module.match4(this, a, b, c, d, context), context, a, b, c, d);
   }

   // The fixed arities go to their own match; any other count to matchN
   public Object applyN(Object[] args) throws Throwable {
      switch (args.length) {
         case 0:
            return apply0();
         case 1:
            return apply1(args[0]);
         case 2:
            return apply2(args[0], args[1]);
         case 4:
            return apply4(args[0], args[1], args[2], args[3]);
         default:
            CallContext context = new CallContext();
            return apply(module.matchN(this, args, context), context, args);
      }
   }

   // A non-zero match code names the refused argument in its low 16 bits
   Object apply(int code, CallContext context, Object... args) throws Throwable {
      if (code != 0) {
         int position = code & 0xffff;
         throw new WrongType(null, String.valueOf(name), position, position > 0 && position <= args.length ? args[position - 1] : null);
      }
      switch (context.pc) {
         case 0:
            return module.apply0(this);
         case 1:
            return module.apply1(this, context.value1);
         case 2:
            return module.apply2(this, context.value1, context.value2);
         case 4:
            return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
         default:
            return module.applyN(this, context.values);
      }
   }
}
