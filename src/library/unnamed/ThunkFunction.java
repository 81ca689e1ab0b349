/*
 * Function that takes no arguments and returns an Object.
 */
package unnamed;

public interface ThunkFunction extends FunctionBase {
    Object invoke();
}
