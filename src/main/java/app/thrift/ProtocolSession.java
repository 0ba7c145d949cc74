package app.thrift;

import org.apache.thrift.protocol.j_2;
import org.apache.thrift.transport.c_2;
import org.apache.thrift.transport.f_2;

/**
 * Base for a Thrift session. Subclasses take the transport and both protocol sides from a Builder.
 * The open flag starts false until a subclass calls setOpen.
 */
public abstract class ProtocolSession {
    protected j_2 inputProtocol;
    protected f_2 inputTransport;
    private boolean open;
    protected j_2 outputProtocol;
    protected f_2 outputTransport;
    protected c_2 transport;

    public abstract static class Builder {
        /**
         * Each side gets its own default protocol and f_2 instance, so only the transport must be
         * supplied.
         */
        j_2 inputProtocol = new org.apache.thrift.protocol.b_2.a_2();
        f_2 inputTransport = new f_2();
        j_2 outputProtocol = new org.apache.thrift.protocol.b_2.a_2();
        f_2 outputTransport = new f_2();
        final c_2 transport;

        public Builder(c_2 transport) {
            this.transport = transport;
        }
    }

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

    /**
     * Always returns null unless a subclass overrides it.
     */
    public SessionState getSession() {
        return null;
    }

    protected void setOpen(boolean open) {
        this.open = open;
    }
}
