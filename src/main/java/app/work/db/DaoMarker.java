/*
 * Declares no methods, so any class can implement it without adding code.
 */
package app.work.db;

public interface DaoMarker {
}
