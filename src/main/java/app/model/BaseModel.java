/*
 * Abstract root model type that adds nothing beyond the ActionHandler contract.
 */
package app.model;

import action.ActionHandler;

public abstract class BaseModel implements ActionHandler {}
