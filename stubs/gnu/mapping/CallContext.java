// Stand-in for Kawa's gnu.mapping.CallContext: what a match stores for the apply that follows.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext {
   public ModuleMethod proc;
   // 0, 1, 2 or 4 for the fixed arities, 5 for applyN
   public int pc;
   public Object value1, value2, value3, value4;
   public Object[] values;
}
