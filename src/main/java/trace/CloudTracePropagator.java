/*
 * Writes a span context into a carrier through a TextFormat setter as the X-Cloud-Trace-Context
 * header. The header is the trace id in hex, a slash, and the span id's first eight bytes read as
 * a long and formatted by UnsignedLongs.toString, then ";o=1" when sampled or ";o=0" otherwise.
 */
package trace;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import lc.UnsignedLongs;

import ul.SpanContext;
import ul.SpanId;
import ul.TraceOptions;
import ul.Tracestate;

import wl.TextFormat;

final class CloudTracePropagator extends TextFormat {
  static final List CLOUD_TRACE_HEADERS = Collections.singletonList("X-Cloud-Trace-Context");
  static final TraceOptions SAMPLED = TraceOptions.builder().setIsSampled(true).build();
  static final TraceOptions DEFAULT_TRACE_OPTIONS = TraceOptions.DEFAULT;
  static final int SUPPORTED_VERSION = 3;
  private static final Tracestate EMPTY_TRACE_STATE = Tracestate.builder().build();

  // Reads the first eight bytes of the span id as a long.
  private static long toLong(SpanId spanId) {
    // ByteBuffer is big-endian by default, so bytes 00 00 00 00 00 00 01 02 yield 258. getLong(0)
    // reads from index 0 regardless of the position that put advanced, and put throws
    // BufferOverflowException if the id exceeds eight bytes.
    ByteBuffer buffer = ByteBuffer.allocate(8);
    buffer.put(spanId.getBytes());
    return buffer.getLong(0);
  }

  @Override
  public void inject(SpanContext spanContext, Object carrier, TextFormat.Setter setter) {
    // Guava's null checks throw NullPointerException naming the argument before any header is set.
    Preconditions.checkNotNull(spanContext, "spanContext");
    Preconditions.checkNotNull(setter, "setter");
    Preconditions.checkNotNull(carrier, "carrier");
    setter.set(carrier, "X-Cloud-Trace-Context",
        new StringBuilder().append(spanContext.getTraceId().toHexString()).append('/')
            .append(UnsignedLongs.toString(toLong(spanContext.getSpanId()))).append(";o=")
            .append(spanContext.getTraceOptions().isSampled() ? "1" : "0").toString());
  }
}
