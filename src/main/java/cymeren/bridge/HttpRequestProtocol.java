package cymeren.bridge;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.transport.TWPProtocolException;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class HttpRequestProtocol extends HttpHeaderProtocol {
	public HttpRequestProtocol(TTransport trans) {
		super(trans);
	}

	/**
	 * Only the first byte is checked, for 'P' or 'G'. Method and URI are read up to the second
	 * space, then BUFFER_SIZE bytes of version. It returns 0 because the line's CRLF is left to
	 * readHeaderEnd.
	 */
	protected int readFirstLine(ByteArrayOutputStream buff)
			throws TWPProtocolException, TTransportException {
		// read the first part of the request line
		// read until two spaces have been read
		a.l(buffer, 0, 1);
		if (buffer[0] != 'P' && buffer[0] != 'G')
			throw new TWPProtocolException(buffer[0], TProtocolException.INVALID_DATA,
					"HTTP request must start with POST or GET");
		buff.write(buffer, 0, 1);
		for (int state = 0, j = 0; state != 2; j++) {
			a.l(buffer, 0, 1);
			if (buffer[0] == ' ')
				state++;
			buff.write(buffer, 0, 1);
			// Reading the 265th byte after the first always throws 414, even when that byte is the
			// second space.
			if (j >= 264) {
				// Issue a 414 when the URI is too large to process.
				throw new WPTException(414,
						"URI too long when reading HTTP header");
			}
		}
		// read the protocol version of the request line
		a.l(buffer, 0, BUFFER_SIZE);
		buff.write(buffer, 0, BUFFER_SIZE);
		return 0;
	}
}
