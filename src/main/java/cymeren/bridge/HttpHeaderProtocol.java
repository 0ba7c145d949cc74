/*
 * Thrift protocol base that only moves raw HTTP header text. J() writes a string as UTF-8 bytes
 * with no length prefix. s() reads a whole header, from the first line through the blank line, and
 * returns it as UTF-8 text. Subclasses read the first line via readFirstLine and return the state
 * from which readHeaderEnd continues scanning. Number, boolean, byte and binary operations throw
 * NOT_IMPLEMENTED, and container and message markers do nothing or return null.
 */
package cymeren.bridge;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.d_2;
import org.apache.thrift.protocol.f_2;
import org.apache.thrift.protocol.g_2;
import org.apache.thrift.protocol.h_2;
import org.apache.thrift.protocol.l_2;
import org.apache.thrift.protocol.m_2;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public abstract class HttpHeaderProtocol extends TProtocol {
	protected static final int BUFFER_SIZE = 8;

	/**
	 * Per-instance scratch space shared with subclasses; single-byte steps use buffer[0], and
	 * subclasses also fill all eight bytes at once.
	 */
	protected final byte[] buffer = new byte[BUFFER_SIZE];

	public HttpHeaderProtocol(TTransport trans) {
		super(trans);
	}

	protected abstract int readFirstLine(ByteArrayOutputStream buff)
			throws TProtocolException, TTransportException;

	/**
	 * States count how much of \r\n\r\n has been seen: 0 none, 1 \r, 2 \r\n, 3 \r\n\r. Starting at
	 * 2, as after a response's first line, the input \r\n ends the header two bytes later.
	 */
	private void readHeaderEnd(ByteArrayOutputStream buff, int state)
			throws TException {
		// we use this state machine to look for the \r\n\r\n at the end of the
		// HTTP header
		for (int i = 0; i < 8192; i++) {
			a.l(buffer, 0, 1);
			// Every byte is also kept in buff, so the returned header includes the terminating
			// \r\n\r\n.
			buff.write(buffer, 0, 1);
			switch (state) {
			case 0:
				if (buffer[0] == '\r')
					state = 1;
				break;
			case 1:
				if (buffer[0] == '\n')
					state = 2;
				else
					state = 0;
				break;
			case 2:
				if (buffer[0] == '\r')
					state = 3;
				else
					state = 0;
				break;
			case 3:
				if (buffer[0] == '\n')
					return;
				else
					state = 0;
				break;
			default:
				throw new TException("Unknown state reading header");// should
																		// never
																		// happen
			}
		}
		// Reached after 8192 bytes without the terminator; the limit counts only bytes after the
		// first line.
		throw new TProtocolException(TProtocolException.INVALID_DATA,
				"Header data too long.");
	}

	public void A(short i16) throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot write i16 to headers");
	}

	public void B(int i32) throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot write i32 to headers");
	}

	public void C(long i64) throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot write i64 to headers");
	}

	public void D(f_2 map) {
	}

	public void E() {
	}

	public void F(g_2 list) {
	}

	public void G() {
	}

	public void H(h_2 set) {
	}

	public void I() {
	}

	public void J(String string) throws TException {
		try {
			// The limit is on UTF-16 chars before encoding, so the written UTF-8 bytes can exceed
			// 8192.
			if (string.length() > 8192) {
				throw new TException(
						"String write contains more than max chars. Size:"
								+ string.length() + ". Max:8192");
			} else {
				byte[] s = string.getBytes("UTF-8");
				a.n(s, 0, s.length);
			}
		} catch (UnsupportedEncodingException e) {
			throw new TException("JVM does not support UTF-8");
		}
	}

	public void K(m_2 message) {
	}

	public void L() {
	}

	public byte[] b() throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot read binary data from headers");
	}

	public boolean c() throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot read boolean from headers");
	}

	public byte d() throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot read byte from headers");
	}

	public double e() throws TProtocolException {
		// Goes through j(), which throws, so doubles cannot be read either.
		return Double.longBitsToDouble(j());
	}

	public d_2 f() {
		return null;
	}

	public void g() {
	}

	public short h() throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot read i16 from headers");
	}

	public int i() throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot read i32 from headers");
	}

	public long j() throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot read i64 from headers");
	}

	public f_2 k() {
		return null;
	}

	public void l() {
	}

	public g_2 m() {
		return null;
	}

	public void n() {
	}

	public h_2 o() {
		return null;
	}

	public void p() {
	}

	public l_2 q() {
		return null;
	}

	public void r() {
	}

	public String s() throws TException {
		try {
			ByteArrayOutputStream data = new ByteArrayOutputStream(200);
			// readFirstLine fills data and returns the starting state for the end-of-header scan
			// on the same stream, for example 2 from HttpResponseProtocol.
			readHeaderEnd(data, readFirstLine(data));
			return data.toString("UTF-8");
		} catch (UnsupportedEncodingException x) {
			throw new TException("JVM does not support UTF-8");
		}
	}

	public m_2 t() {
		// Unlike the other methods here that return objects, returns a new m_2 on each call rather
		// than null.
		return new m_2();
	}

	public void u() {
	}

	public void v(boolean b) throws TProtocolException {
		throw new TProtocolException(TProtocolException.NOT_IMPLEMENTED,
				"Cannot write boolean to headers");
	}

	public void w(double dub) throws TProtocolException {
		this.C(Double.doubleToLongBits(dub));
	}

	public void x(d_2 b) {
	}

	public void y() {
	}

	public void z() {
	}
}
