/*
 * Exposes a single action, as a FunctionBase, to whoever asks for it.
 */
package unnamed;

public interface ActionProvider {
    FunctionBase getAction();
}
