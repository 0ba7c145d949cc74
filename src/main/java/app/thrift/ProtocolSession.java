/*
 * Base for Thrift server sessions. A Builder gathers the server transport plus separate input and
 * output protocol and transport factories, and the constructor copies these references into
 * protected fields for subclasses. The open flag starts false, is changed only through the
 * protected setOpen and is read by isOpen. getSession returns null at this level.
 */
package app.thrift;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportFactory;

public abstract class ProtocolSession {
    protected TProtocolFactory inputProtocol;
    protected TTransportFactory inputTransport;
    private boolean open;
    protected TProtocolFactory outputProtocol;
    protected TTransportFactory outputTransport;
    protected TServerTransport transport;

    public abstract static class Builder {
        /**
         * Each side gets its own default protocol and TTransportFactory instance, so only the transport must be
         * supplied.
         */
        TProtocolFactory inputProtocol = new TBinaryProtocol.Factory();
        TTransportFactory inputTransport = new TTransportFactory();
        TProtocolFactory outputProtocol = new TBinaryProtocol.Factory();
        TTransportFactory outputTransport = new TTransportFactory();
        /**
         * The transport has no default and is the only value the Builder constructor takes; null
         * is not rejected.
         */
        final TServerTransport transport;

        public Builder(TServerTransport transport) {
            this.transport = transport;
        }
    }

    /**
     * The builder's factory objects are shared by reference, so one builder used for two sessions
     * gives both the same instances.
     */
    protected ProtocolSession(Builder builder) {
        this.transport = builder.transport;
        this.inputTransport = builder.inputTransport;
        this.outputTransport = builder.outputTransport;
        this.inputProtocol = builder.inputProtocol;
        this.outputProtocol = builder.outputProtocol;
    }

    public boolean isOpen() {
        return this.open;
    }

    public SessionState getSession() {
        return null;
    }

    protected void setOpen(boolean open) {
        this.open = open;
    }
}
