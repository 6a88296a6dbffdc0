/*
 * A callback with no arguments and no result, run by ActionCommand.execute.
 */
package binding.command;

public interface VoidAction {
    void call();
}
