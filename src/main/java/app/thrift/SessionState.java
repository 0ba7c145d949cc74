/*
 * Marker interface with no members; ProtocolSession.getSession is declared to return it.
 */
package app.thrift;

public interface SessionState {
}
