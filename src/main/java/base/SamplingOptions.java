/*
 * Declares an abstract class that implements ActionHandler and adds no members of its own.
 */
package base;

import actions.ActionHandler;

public abstract class SamplingOptions implements ActionHandler {
}
