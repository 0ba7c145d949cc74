/*
 * Reads an HTTP response status line for HttpHeaderProtocol. It requires the first byte to be 'H',
 * takes the next eight bytes in one read, then scans byte by byte for \r\n and returns 2, so the
 * header scan resumes in the state that follows a CRLF.
 */
package cymeren.bridge;

import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class HttpResponseProtocol extends HttpHeaderProtocol {
	public HttpResponseProtocol(TTransport trans) {
		super(trans);
	}

	protected int readFirstLine(ByteArrayOutputStream buff)
			throws TProtocolException, TTransportException {
		int j = 1;
		// look for HTTP
		a.l(buffer, 0, 1);
		if (buffer[0] != 'H')
			throw new TWPProtocolException(
					buffer[0], TProtocolException.INVALID_DATA, "Response header must start with HTTP");
		buff.write(buffer, 0, 1);
		// For "HTTP/1.1 200 OK" these eight bytes are "TTP/1.1 ".
		a.l(buffer, 0, BUFFER_SIZE);
		buff.write(buffer, 0, BUFFER_SIZE);
		// read the rest of the line into // the buffer
		for (int state = 0; j < 8192; j++) {
			a.l(buffer, 0, 1);
			buff.write(buffer, 0, 1);
			switch (state) {
			case 0:
				if (buffer[0] == '\r')
					state = 1;
				break;
			case 1:
				if (buffer[0] == '\n') {
					state = 2;
				} else
					state = 0;
				break;
			default:
				throw new TProtocolException(TProtocolException.INVALID_DATA,
						"Unknown state reading header.");
			}
			if (state == 2)
				return 2;
		}
		// Thrown once j reaches 8192 without a line end.
		throw new TProtocolException(TProtocolException.INVALID_DATA, 
				"Response header text too long");
	}
}
