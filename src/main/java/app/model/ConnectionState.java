/*
 * Abstract model that adds a primary id, two Integer bounds and a Color4f source to the value kept
 * by NumberHolder; all are plain mutable fields behind final accessors.
 */
package app.model;

import graphics.Color4f;

public abstract class ConnectionState extends NumberHolder {

	private Integer lowerBound;
	private Integer upperBound;
	private Color4f source;
	private Integer primaryId;

	/**
	 * Only primaryId and value are set here; the bounds and source stay null until their setters
	 * run.
	 */
	public ConnectionState(Integer primaryId, Integer value) {
		super(value);
		this.primaryId = primaryId;
	}

	public final Integer getPrimaryId() {
		return primaryId;
	}

	public final Color4f getSource() {
		return source;
	}

	public final Integer getUpperBound() {
		return upperBound;
	}

	public final Integer getLowerBound() {
		return lowerBound;
	}

	public final void setPrimaryId(Integer primaryId) {
		this.primaryId = primaryId;
	}

	public final void setSource(Color4f source) {
		this.source = source;
	}

	public final void setUpperBound(Integer upperBound) {
		this.upperBound = upperBound;
	}

	public final void setLowerBound(Integer lowerBound) {
		this.lowerBound = lowerBound;
	}

}
