// Stand-in for Kawa's gnu.mapping.WrongType: an argument refused by a procedure.
package gnu.mapping;

public class WrongType extends IllegalArgumentException {
   public WrongType(ClassCastException cause, String procedure, int position, Object value) {
      super(procedure + ": argument " + position + " has the wrong type: " + value, cause);
   }
}
